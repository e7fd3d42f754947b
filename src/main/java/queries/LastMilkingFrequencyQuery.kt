package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/**
 * The farm's latest active treatment with the drug [rvm] inside the access dates, whose milking
 * frequency a new treatment with that drug starts from (at most one record).
 */
class LastMilkingFrequencyQuery(
    private val rvm: String,
    private val farmId: String,
    private val dateRanges: List<AccessDateRangeData>,
    private val db: GetDataFromLocalDB,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} " +
                "WHERE {Animal_Treatment__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause("Animal_Treatment__c")} " +
                "AND ({Animal_Treatment__c:Drug_Name__c} = ${sqlValue(rvm)} OR {Animal_Treatment__c:Drug_Name_DD_App__c} = ${sqlValue(rvm)}) " +
                "AND {Animal_Treatment__c:Milking_Frequency__c} IS NOT NULL " +
                DataManagerUtil.accessDateRangeQuery("{Animal_Treatment__c:Treatment_Start_Date_Time__c}", dateRanges) +
                " ORDER BY {Animal_Treatment__c:Treatment_Start_Date_Time__c} DESC LIMIT 1",
            TreatmentRecord.PARSER
        )
}
