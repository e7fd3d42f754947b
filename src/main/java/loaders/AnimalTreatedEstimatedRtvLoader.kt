package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the estimated return-to-vat of the given treatments with a drug of a manufacturer (or custom manufacturer) and batch, inside the access dates. */
class AnimalTreatedEstimatedRtvLoader<T>(
    private val treatmentIds: ArrayList<String>,
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val manufacturer: String,
    private val customManufacturer: String,
    private val dates: List<AccessDateRangeData>,
    private val batchName: String,
    private val replica: MutableState<T>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        replica.value = db.runEstimatedRTVQuery(scope, treatmentIds, manufacturer, customManufacturer, dates, batchName) as T
    }
}
