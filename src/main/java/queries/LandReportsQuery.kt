package queries

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlinx.coroutines.CoroutineScope

/**
 * The land reports lists of a farm between [start] and [end] (yyyy-MM-dd; [overall] bounds both
 * ends), of report type [type] (0 grazed, 1 harvested and stored, 2 brought onto farm, 3
 * fertiliser): runs GetDataFromLocalDB.runLandReportsListsQuery, which writes the application ids
 * into [ids] and returns the total with the report.
 */
class LandReportsQuery(
    private val start: String,
    private val end: String,
    private val overall: Boolean,
    private val db: GetDataFromLocalDB,
    private val activeFarmId: String,
    private val dateTime: MutableState<Long>,
    private val state: Int,
    private val dateRanges: List<AccessDateRangeData>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.runLandReportsListsQuery(activeFarmId, start, end, overall, state, dateTime, dateRanges)
}
