/*
 * Copies the sheet value read through a.f() into the view model's isSheetExpanded flag. Expanded
 * sets it true, and Collapsed sets it false after the im.a_2.D call.
 */
package app.dialog

import androidx.compose.material.BottomSheetState
import g0.*
import androidx.compose.material.BottomSheetValue
import app.dairy.tasks.TreatmentViewModel
import app.ui.nutrient.z2_2
import app.ui.nutrient.g

suspend fun DrawerAutoCloseEffect(
    drawerState: BottomSheetState,
    repository: TreatmentViewModel,
    sheetState: z2_2
) {
    if (drawerState.a.f() == BottomSheetValue.Expanded) {
        repository.isSheetExpanded.value = true
    } else {
        // The second argument is the negation of sheetState.g(), so a g() of 120 passes -120.
        if (drawerState.a.f() == BottomSheetValue.Collapsed) {
            // scroll back to the start before marking the sheet as collapsed
            im.a_2.D(sheetState, 0 - sheetState.g())
            repository.isSheetExpanded.value = false
        }
    }
}
