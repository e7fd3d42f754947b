/*
 * Runs the store's photo document query for one farm and writes the result into a Compose state.
 * Anything reading that state recomposes once the load ends. Each invocation does one load.
 */
package app.elrinex.history

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the photo documents stored for the farm [farmId]. */
class PhotoDocumentLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        // The query runs on the dispatcher given to the constructor; the scope argument is not
        // used. The cast to T is unchecked, so T must match what the query returns.
        replica.value = db.runPhotoDocumentIdQuery(scope, farmId) as T
    }
}
