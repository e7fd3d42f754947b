package v

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.dairy.tasks.TreatmentViewModel

/**
 * The end of a paddock's history on screen (kind 11, ElrinexLazyListBuilder's effect): its history is forgotten
 * and a message not shown yet is dropped.
 */
class n0_2(private val kind: Int, private val viewModel: TreatmentViewModel, private val errorState: MutableState<String>) :
    DisposableEffectResult {
    override fun dispose() {
        viewModel.historyElrinex = null
        viewModel.elrinexHistoryState.value = emptyList()
        errorState.value = ""
    }
}
