package app.elrinex.history

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import sobject.SObjectRecord

/**
 * Fetches one page of a farm's treatments through loadTreatmentPage on loadScope and publishes it
 * to Compose state.
 */
suspend fun loadTreatments(
    loadScope: CoroutineScope,
    treatmentRecords: MutableState<List<SObjectRecord>>,
    localData: GetDataFromLocalDB,
    dispatcher: kotlinx.coroutines.x_2,
    aspireId: String, statusList: List<String>, limit: Int,
) {
    val job = loadScope.async {
        localData.loadTreatmentPage(dispatcher, aspireId, limit, statusList)
    }
    // await suspends until the page is loaded, so the state is written once, after loading
    // finishes; if loading throws, await rethrows and the state keeps its old value.
    treatmentRecords.value = job.await()
}
