package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm's completed recording pages of the season [seasonId], grouped by month number (1 to 12; 0 when the month is not known). */
class SummaryPageCompletedLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val seasonId: String,
    private val farmId: String?,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        val completed = recordsOf(db.runRecordPageQuery(scope, farmId.orEmpty(), seasonId)).filter {
            (it.sObject as? records.MpcRecordInfo)?.monthlyStatus.equals("Completed", ignoreCase = true)
        }
        replica.value = HashMap(completed.groupBy { monthNumber((it.sObject as records.MpcRecordInfo).date) }) as T
    }
}

/** The month (1 to 12) of a yyyy-MM-dd date, or 0. */
private fun monthNumber(date: String?): Int = date?.takeIf { it.length >= 7 }?.substring(5, 7)?.toIntOrNull() ?: 0
