package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm's recent treatments inside the access dates, of one animal when [animalId] is not empty, sick and diseased records only when [isSick]. */
class RecentAnimalTreatmentLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val animalId: String,
    private val farmId: String?,
    private val dates: List<AccessDateRangeData>,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
    private val isSick: Boolean,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        replica.value = recordsOf(db.runRecentAnimalTreatmentQuery(scope, farmId.orEmpty(), animalId, dates, isSick)) as T
    }
}
