/*
 * Publishes the stored documents of one type, as a list of records.
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the stored documents of the given type. */
class DocumentIdLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val type: String,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        // A result that is neither parsed records nor a list publishes an empty list. The cast to
        // T is unchecked.
        replica.value = recordsOf(db.runDocumentIdQuery(scope, type)) as T
    }
}
