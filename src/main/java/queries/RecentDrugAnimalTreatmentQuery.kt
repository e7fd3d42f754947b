package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/**
 * The farm's recent active treatments that name a drug, inside the access dates, latest first; only
 * those of the animal [animalId] (animal or birth id) when it is not empty.
 */
class RecentDrugAnimalTreatmentQuery(
    private val animalId: String,
    private val farmId: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val db: GetDataFromLocalDB,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Animal_Treatment__c"
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause(s)} " +
                (if (animalId.isEmpty()) "" else "AND ({$s:Animal_ID__c} = ${sqlValue(animalId)} OR {$s:Birth_ID__c} = ${sqlValue(animalId)}) ") +
                "AND ({$s:Drug_Name__c} IS NOT NULL OR {$s:Drug_Name_DD_App__c} IS NOT NULL) " +
                DataManagerUtil.accessDateRangeQuery("{$s:Treatment_Start_Date_Time__c}", dateRanges) +
                " ORDER BY {$s:Treatment_Start_Date_Time__c} DESC",
            TreatmentRecord.PARSER
        )
    }
}
