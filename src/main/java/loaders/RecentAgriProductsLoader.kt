/*
 * Publishes the farm's recently used products, as a map of product id to name, into the `replica`
 * state.
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the products the farm applied recently (inside the access dates), as product id to name. */
class RecentAgriProductsLoader(
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val farmId: String?,
    private val recordType: String?,
    private val applicationType: String,
    private val dates: List<AccessDateRangeData>,
    private val replica: MutableState<HashMap<String, String>?>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope passed in is not used.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // A null `farmId` or `recordType` is passed as "". `objectMapOf` gives an empty map for
        // null or empty text, so the state never gets null from this loader.
        replica.value = objectMapOf(db.runAgriRecentProductEntryQuery(scope, applicationType, farmId.orEmpty(), recordType.orEmpty(), dates))
    }
}
