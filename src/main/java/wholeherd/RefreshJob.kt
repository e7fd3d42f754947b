package wholeherd

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** WholeHerdTreatmentActivity's refresh on each resume: the farm's herd treatments from the store again. */
class RefreshJob(private val viewModel: Canvas2, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadRecent()
    }
}
