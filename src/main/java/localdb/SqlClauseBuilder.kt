package localdb

import com.application.dairy.diary.utils.AccessDateRangeData
import com.application.dairy.diary.utils.DataManagerUtil
import com.salesforce.androidsdk.smartstore.store.SmartStore

/**
 * The base of the animal treatment queries of the lists, to-do sections and reports: one row per
 * treatment of the farm and dose of it, as [treatment, dose or null, diagnosis or null] (the rows
 * GetDataFromLocalDB.getAllTreatmentsFromQuery reads), the treatment table named `at`. Only active
 * treatments not deleted on the device, of the record type given (a name such as General, or a
 * parenthesised list of quoted names; null for every type), started inside the user's access
 * dates. Callers append further conditions, each starting with AND.
 */
object SqlClauseBuilder {
    @JvmStatic
    fun buildAccessClause(farmId: String?, accessDates: List<AccessDateRangeData>, recordType: String?): String {
        val typeClause = when {
            recordType.isNullOrEmpty() -> ""
            recordType.startsWith("(") -> "AND at.{Animal_Treatment__c:RecordType.Name} IN $recordType "
            else -> "AND at.{Animal_Treatment__c:RecordType.Name} = ${SmartStore.quote(recordType)} "
        }
        return "SELECT at.{Animal_Treatment__c:_soup}, td.{Treatment_Dose__c:_soup}, dg.{Diagnosis__c:_soup} " +
            "FROM {Animal_Treatment__c} at " +
            "LEFT JOIN {Treatment_Dose__c} td ON td.{Treatment_Dose__c:Treatment_ID__c} = at.{Animal_Treatment__c:Id} " +
            "LEFT JOIN {Diagnosis__c} dg ON dg.{Diagnosis__c:Id} = at.{Animal_Treatment__c:Diagnosis__c} " +
            "WHERE at.{Animal_Treatment__c:Farm__r.Aspire_ID__c} = ${SmartStore.quote(farmId ?: "")} " +
            "AND at.{Animal_Treatment__c:Active__c} = 'true' " +
            "AND (at.{Animal_Treatment__c:__locally_deleted__} = 'false' OR at.{Animal_Treatment__c:__locally_deleted__} IS NULL) " +
            typeClause +
            DataManagerUtil.accessDateRangeQuery("at.{Animal_Treatment__c:Treatment_Start_Date_Time__c}", accessDates) + " "
    }
}
