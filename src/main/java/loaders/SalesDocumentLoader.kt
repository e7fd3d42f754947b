/*
 * Runs the sales document query for the farm and access dates on the given dispatcher and
 * publishes the records into [replica].
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm's sales documents (feed dockets) invoiced inside the access dates, newest first. */
class SalesDocumentLoader<T>(
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val farmId: String,
    private val dates: List<AccessDateRangeData>,
    private val replica: MutableState<T>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        // The records are cast to T without a runtime check, so the caller's state must be typed
        // to what recordsOf returns.
        replica.value = recordsOf(db.runSalesforceDocument(scope, farmId, dates)) as T
    }
}
