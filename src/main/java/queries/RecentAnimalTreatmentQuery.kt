package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/**
 * The recent active treatments of the farm [farmId] inside the access dates, latest first; only
 * those of the animal [animalId] (animal or birth id) when it is not empty, and only sick and
 * diseased records (with an observed date) when [isSick].
 */
class RecentAnimalTreatmentQuery(
    private val db: GetDataFromLocalDB,
    private val animalId: String,
    private val farmId: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val isSick: Boolean,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Animal_Treatment__c"
        val date = if (isSick) "{$s:Sick_and_Diseased_Observed_Date__c}" else "{$s:Treatment_Start_Date_Time__c}"
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause(s)} " +
                (if (animalId.isEmpty()) "" else "AND ({$s:Animal_ID__c} = ${sqlValue(animalId)} OR {$s:Birth_ID__c} = ${sqlValue(animalId)}) ") +
                (if (isSick) "AND $date IS NOT NULL " else "") +
                DataManagerUtil.accessDateRangeQuery(date, dateRanges) + " ORDER BY $date DESC",
            TreatmentRecord.PARSER
        )
    }
}
