package loaders

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Publishes the farm's recent treatments that name a drug (inside the access dates, of one animal when [animalId] is not empty), grouped by drug name in order of first use. */
class RecentAnimalTreatmentDrugsLoader<T>(
    private val replica: MutableState<T>,
    private val db: GetDataFromLocalDB,
    private val farmId: String,
    private val animalId: String,
    private val dates: List<AccessDateRangeData>,
    continuation: Continuation<*>?,
    private val scope: CoroutineDispatcher,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) {
        val byDrug = LinkedHashMap<String, ArrayList<sobject.SObjectRecord>>()
        for (record in recordsOf(db.runRecentDrugAnimalTreatmentQuery(scope, farmId, animalId, dates))) {
            val treatment = record.sObject as? treatment.TreatmentRecord ?: continue
            val drug = treatment.drugName.takeUnless { it.isNullOrEmpty() } ?: treatment.productName ?: ""
            byDrug.getOrPut(drug) { ArrayList() }.add(record)
        }
        replica.value = LinkedHashMap(byDrug) as T
    }
}
