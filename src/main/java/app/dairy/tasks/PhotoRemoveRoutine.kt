package app.dairy.tasks

import kotlinx.coroutines.CoroutineScope

/**
 * Removes a photo of the photo evidence ([rensaTor], with the evidence record's [externalId] and [sfid]).
 * Brought in with ActionLambda (kind 13) as far as it compiles: the photo evidence job (issue 19) writes its work.
 */
class PhotoRemoveRoutine(
    private val viewModel: TreatmentViewModel,
    private val rensaTor: Any?,
    private val externalId: String?,
    private val sfid: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
