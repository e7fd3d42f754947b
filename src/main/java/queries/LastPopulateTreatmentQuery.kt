package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/**
 * The latest active treatment of the farm that a new treatment is filled in from: of the animal
 * [animalId] (animal or birth id), the record type [recordType], the drug [drugName] and the reason
 * for use [reasonForUse]; an empty value does not filter. Inside the access dates; at most one record.
 */
class LastPopulateTreatmentQuery(
    private val animalId: String,
    private val farmId: String,
    private val recordType: String,
    private val drugName: String,
    private val reasonForUse: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val db: GetDataFromLocalDB,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Animal_Treatment__c"
        val filters = StringBuilder()
        if (animalId.isNotEmpty()) filters.append("AND ({$s:Animal_ID__c} = ${sqlValue(animalId)} OR {$s:Birth_ID__c} = ${sqlValue(animalId)}) ")
        if (recordType.isNotEmpty()) filters.append("AND {$s:RecordType.Name} = ${sqlValue(recordType)} ")
        if (drugName.isNotEmpty()) filters.append("AND {$s:Drug_Name__c} = ${sqlValue(drugName)} ")
        if (reasonForUse.isNotEmpty()) filters.append("AND {$s:Reason_for_Use__c} = ${sqlValue(reasonForUse)} ")
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause(s)} " +
                filters + DataManagerUtil.accessDateRangeQuery("{$s:Treatment_Start_Date_Time__c}", dateRanges) +
                " ORDER BY {$s:Treatment_Start_Date_Time__c} DESC LIMIT 1",
            TreatmentRecord.PARSER
        )
    }
}
