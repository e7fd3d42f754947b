/*
 * While the view model reports loading, calls a() on the sheet, then clears isLoading so that
 * later runs skip the call.
 */
package app.dialog

import androidx.compose.material.BottomSheetState
import g0.*
import app.dairy.tasks.TreatmentViewModel

suspend fun LoadingResetEffect(
    repository: TreatmentViewModel,
    drawerState: BottomSheetState
) {
    if (repository.isLoading.value) {
        drawerState.a()
        repository.isLoading.value = false
    }
}
