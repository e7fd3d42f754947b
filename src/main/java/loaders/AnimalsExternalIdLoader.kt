/*
 * Publishes the diagnosis records that share the external GUID `externalId`.
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the stored diagnoses (animals diagnosed together) with the external GUID [externalId]. */
class AnimalsExternalIdLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val externalId: String,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        // `recordsOf` keeps parsed records, or the `SObjectRecord` items of a list. Any other
        // result, null included, gives an empty list. The cast to T is unchecked.
        replica.value = recordsOf(db.runDiagnosticstQuery(scope, externalId)) as T
    }
}
