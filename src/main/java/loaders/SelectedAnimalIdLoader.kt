package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the first active treatment recorded under the diagnosis [diagnosticId] (its animal), of the tab [category], inside the access dates, or null. */
class SelectedAnimalIdLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val diagnosticId: String,
    private val category: String?,
    private val dates: List<AccessDateRangeData>,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
    private val isSickObserved: Boolean,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        replica.value = recordsOf(db.runDiagnosticsTreatmentQuery(scope, category.orEmpty(), diagnosticId, dates, isSickObserved)).firstOrNull() as T
    }
}
