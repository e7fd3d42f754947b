package refresh

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Whether a pull-to-refresh list is refreshing. */
enum class RefreshStatus { Idle, Refreshing }

/** The state of a pull-to-refresh list. */
class RefreshState {
    @JvmField val status: MutableState<RefreshStatus> = mutableStateOf(RefreshStatus.Idle)
}
