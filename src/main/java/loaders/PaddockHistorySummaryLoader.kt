package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the latest application to the block (by org id or external GUID) of the farm's land applications inside the access dates, or null. */
class PaddockHistorySummaryLoader<T>(
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val farmId: String?,
    private val blockId: String?,
    private val blockGuid: String?,
    private val dates: List<AccessDateRangeData>,
    private val replica: MutableState<T>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        replica.value = recordsOf(db.runElrinexHistorySummary(scope, farmId.orEmpty(), blockGuid.orEmpty(), blockId.orEmpty(), dates)).firstOrNull() as T
    }
}
