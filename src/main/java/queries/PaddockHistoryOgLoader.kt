package queries

import app.land.ElrinexApplication
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlinx.coroutines.CoroutineScope

/**
 * The paddock history of a farm block by block: the active applications to blocks of the farm's
 * land applications inside the access dates, newest application first.
 */
class PaddockHistoryOgLoader(
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val dates: List<AccessDateRangeData>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(blockApplicationsSql(farmId, "", "", dates), ElrinexApplication.PARSER)
}
