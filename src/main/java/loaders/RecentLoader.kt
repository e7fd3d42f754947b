/*
 * Runs a land application query on the given dispatcher and puts its result, unconverted, into the
 * Compose state [replica].
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm's recent land application treatments for the reason [reason]. */
class RecentLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val farmId: String?,
    private val reason: String?,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        // A null farm id or reason is sent as an empty string; because the cast is unchecked, T
        // must match the query's result type.
        replica.value = db.runLATreatmentQuery(scope, farmId.orEmpty(), reason.orEmpty()) as T
    }
}
