package viewmodel

import app.dairy.tasks.TreatmentViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** MNActivity's refresh on each resume: reads the month's numbers from the store again. */
class RefreshViewModelSuspend(private val viewModel: TreatmentViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val label = viewModel.monthlyLabel ?: return
        viewModel.loadMonthlyNumber(label, viewModel.navMonth ?: "", viewModel.navSeason)
    }
}
