/*
 * Loads the blocks of one land application and publishes them into the `replica` state as a list
 * of string maps, one map per block. The runner returns the blocks as JSON text, and that text is
 * turned into the maps.
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the blocks of the land application [applicationId], one map of fields per block. */
class AgriChemicalBlockLoader(
    private val replica: MutableState<ArrayList<HashMap<String, String>>?>,
    private val db: GetDataFromLocalDB,
    private val applicationId: String,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope passed in is not used. The query runs through `db` on the dispatcher
     * held in `scope`.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // `rowMapsOf` gives an empty list for null or empty text, so this loader never publishes
        // null. Fields whose JSON value is null are dropped, and numbers become text, so an area
        // of 2.5 is stored as "2.5".
        replica.value = rowMapsOf(db.runAgriChemicalBlockQuery(scope, applicationId))
    }
}
