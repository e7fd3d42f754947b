/*
 * Fetches the season's recording pages on the given dispatcher, groups them by month and stores
 * the resulting map in [replica].
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm's recording pages of the season [seasonId], grouped by their related month. */
class RecordsListLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val farmId: String?,
    private val seasonId: String?,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        val pages = recordsOf(db.runRecordPageQuery(scope, farmId.orEmpty(), seasonId.orEmpty()))
        // Pages without an MpcRecordInfo or a month fall under the empty key; each month keeps
        // query order, but the HashMap copy loses month order.
        replica.value = HashMap(pages.groupBy { (it.sObject as? records.MpcRecordInfo)?.relatedMonth ?: "" }) as T
    }
}
