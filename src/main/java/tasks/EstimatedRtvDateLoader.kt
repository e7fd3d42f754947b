package tasks

import androidx.compose.runtime.MutableState
import app.dairy.tasks.TreatmentViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The estimated return to vat of the animal treatment page (the page's $5 observer, TreatmentListLoader): into [state]
 * from the treatments the page holds ([animalId] and [externalGuid] name the page's animal and treatment).
 */
class EstimatedRtvDateLoader(
    private val state: MutableState<Long?>,
    private val viewModel: TreatmentViewModel,
    private val animalId: String?,
    private val externalGuid: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.value = viewModel.estimatedReturnToVat()
    }
}
