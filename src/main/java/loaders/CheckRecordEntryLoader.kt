/*
 * Publishes the record entries for `entryId`, as a list of records.
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the recording page entries (hygiene check readings) with the entry id [entryId]. */
class CheckRecordEntryLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val entryId: String,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        // `recordsOf` keeps parsed records, or the `SObjectRecord` items of a list. Any other
        // result, null included, gives an empty list. The cast to T is unchecked.
        replica.value = recordsOf(db.runRecordEntryQuery(scope, entryId)) as T
    }
}
