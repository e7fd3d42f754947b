package selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** A list's picked option (CompositeLambda 16 sets it from the picked index). */
class SelectionViewModel : ViewModel() {
    @JvmField val selectedOption: MutableState<Any?> = mutableStateOf(null)
}
