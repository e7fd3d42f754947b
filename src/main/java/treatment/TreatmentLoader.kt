package treatment

import app.sync.AnimalTreatmentViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The load of the drug selection (RefreshTreatments launches it): the farm's drugs into the view model's groups. */
class TreatmentLoader(
    private val viewModel: AnimalTreatmentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadTreatments()
    }
}
