package queries

import app.elrinex.history.AllaLixQueries
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The farm's land applications with their products and blocks, narrowed by [condition] (further
 * conditions starting with AND, on the aliases of AllaLixQueries), inside the access dates; the
 * AllaLix list is written into [productApplicationEntry].
 */
class ProductApplicationEntryQuery(
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val condition: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val productApplicationEntry: Ref.ObjectRef<List<Any?>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        productApplicationEntry.element = db.getAllaLixModelList(AllaLixQueries.filterClause(farmId, dateRanges) + condition)
    }
}
