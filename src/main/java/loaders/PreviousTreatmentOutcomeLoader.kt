package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the animal's treatments still treating or withholding, started on or before [fromDate], on the farm [farmId]; the animal is matched by animal id, else by birth id. */
class PreviousTreatmentOutcomeLoader<T>(
    private val db: GetDataFromLocalDB,
    private val scope: CoroutineDispatcher,
    private val animalId: String,
    private val farmId: String,
    private val isUsingAnimalId: Boolean,
    private val fromDate: String,
    private val replica: MutableState<T>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        replica.value = recordsOf(db.runPreviousTreatmentForOutcomeQuery(scope, animalId, farmId, isUsingAnimalId, fromDate)) as T
    }
}
