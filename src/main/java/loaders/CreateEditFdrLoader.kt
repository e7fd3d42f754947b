package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm dairy record (FDR) recording page of the farm season [farmSeasonRecordId] that the create or edit screen opens, or null. */
class CreateEditFdrLoader<T>(
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val farmName: String,
    private val farmId: Any?,
    private val farmSeasonRecordId: String,
    private val replica: MutableState<T>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        replica.value = recordsOf(db.runRecordPageFDRQuery(scope, farmSeasonRecordId)).firstOrNull() as T
    }
}
