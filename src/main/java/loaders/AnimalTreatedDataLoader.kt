/*
 * Publishes the treatment data of one tab type and filter, limited to the access dates, into the
 * `replica` state.
 */
package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the animal treatment data of one tab (type) and filter, inside the access dates. */
class AnimalTreatedDataLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val type: String,
    private val filter: String?,
    private val dates: List<AccessDateRangeData>,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
    private val isListToRepoDiagnosis: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast to T is unchecked. Because of generic erasure, a wrong type shows up only where the
     * value is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        // A null filter is passed on as "".
        replica.value = db.runAnimalTreatmentDataQuery(scope, type, filter.orEmpty(), dates, isListToRepoDiagnosis) as T
    }
}
