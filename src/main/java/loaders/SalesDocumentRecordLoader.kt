/*
 * Looks up one sales document by id, farm, category and access dates on the given dispatcher and
 * stores it in [replica].
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes one sales document of a farm and category, or null. */
class SalesDocumentRecordLoader<T>(
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val documentId: String,
    private val farmId: String,
    private val category: String,
    private val dates: List<AccessDateRangeData>,
    private val replica: MutableState<T>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        // Only the first matching record is kept and any further ones are ignored; with no match
        // firstOrNull yields null, so T must allow null.
        replica.value = recordsOf(db.runGetRensaTorRecord(scope, documentId, farmId, category, dates)).firstOrNull() as T
    }
}
