package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm's products of a record type whose name contains [name], as product id to name. */
class AgriProductsLoader(
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val farmId: String?,
    private val recordType: String?,
    private val name: String,
    private val replica: MutableState<HashMap<String, String>?>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        replica.value = objectMapOf(db.runAgriProductEntryQuery(scope, name, farmId, recordType))
    }
}
