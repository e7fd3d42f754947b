package sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The breed change dialog's confirm (Add Mob): the breed picked stays; the dialog and the breed sheet close. */
@OptIn(ExperimentalMaterialApi::class)
class CloseBreedPickerAction(
    private val scope: CoroutineScope,
    private val showDialog: MutableState<Boolean>,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        scope.launch { sheetState.hide() }
    }
}
