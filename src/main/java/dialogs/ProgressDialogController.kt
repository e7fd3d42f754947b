package dialogs

import androidx.compose.runtime.mutableStateOf

/** Whether a progress dialog shows ([visible]); MenuDismissAction hides it. */
class ProgressDialogController {
    @JvmField val visible = mutableStateOf(false)

    fun setVisible(value: Boolean) {
        visible.value = value
    }
}
