/*
 * Resets the view model's screen state, calls a() on the sheet only when a.f() reads Expanded, and
 * then calls a.b() on sheetPeek in every case.
 */
package app.dialog

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import app.dairy.tasks.TreatmentViewModel
import g0.f5_2
import g0.*

suspend fun SheetExpansionSequence(
    repository: TreatmentViewModel,
    drawerState: BottomSheetState,
    sheetPeek: f5_2
) {
    repository.resetScreenState()
    if (drawerState.a.f() == BottomSheetValue.Expanded) {
        drawerState.a()
    }
    sheetPeek.a.b()
}
