package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the applications to blocks that the filter selects, one map of fields (with Id) per application. */
class BlockApplicationLoader(
    private val replica: MutableState<ArrayList<HashMap<String, String>>?>,
    private val db: GetDataFromLocalDB,
    private val filter: String,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        replica.value = fieldMapsOf(recordsOf(db.runBlockApplicationEntryQuery(scope, filter)))
    }
}
