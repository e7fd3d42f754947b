package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/**
 * The farm's sick and diseased animal records (General treatments with an observed date) inside the
 * access dates, latest observation first; only those of the animal [animalId] (animal or birth id)
 * when it is not empty.
 */
class SickAndMortalityQuery(
    private val animalId: String,
    private val farmId: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val db: GetDataFromLocalDB,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Animal_Treatment__c"
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause(s)} " +
                "AND {$s:RecordType.Name} = 'General' AND {$s:Sick_and_Diseased_Observed_Date__c} IS NOT NULL " +
                (if (animalId.isEmpty()) "" else "AND ({$s:Animal_ID__c} = ${sqlValue(animalId)} OR {$s:Birth_ID__c} = ${sqlValue(animalId)}) ") +
                DataManagerUtil.accessDateRangeQuery("{$s:Sick_and_Diseased_Observed_Date__c}", dateRanges) +
                " ORDER BY {$s:Sick_and_Diseased_Observed_Date__c} DESC",
            TreatmentRecord.PARSER
        )
    }
}
