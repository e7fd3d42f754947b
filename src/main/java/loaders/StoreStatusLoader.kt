package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import cp.i_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the state of the local store, one map per soup in name order: "soup" (its name),
 * "total" (its entries) and "pending" (entries changed on the device and not yet synced up).
 */
class StoreStatusLoader(
    private val stateList: MutableState<List<HashMap<String, Any>>?>,
    private val db: GetDataFromLocalDB,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        stateList.value = db.store.getAllSoupNames().sorted().map { soup ->
            hashMapOf<String, Any>(
                "soup" to soup,
                "total" to db.store.countQuery(i_2("SELECT {$soup:_soupEntryId} FROM {$soup}", 10000)),
                "pending" to db.store.countQuery(i_2("SELECT {$soup:_soupEntryId} FROM {$soup} WHERE {$soup:__local__} = 'true'", 10000)),
            )
        }
    }
}
