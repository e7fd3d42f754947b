/*
 * Lists the farm's treatments whose Source_System__c is exactly 'MINDA Live' and that pass
 * activeClause, newest Treatment_Start_Date_Time__c first, parsed as TreatmentRecord.
 */
package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/** The farm's active treatments imported from MINDA Live, latest start first. */
class MindaAnimalTreatmentListQuery(private val db: GetDataFromLocalDB, private val farmId: String) : suspend (CoroutineScope) -> Any? {
    /**
     * No access date range is applied here, so every matching treatment of the farm is returned
     * whatever its date.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} " +
                "WHERE {Animal_Treatment__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause("Animal_Treatment__c")} " +
                "AND {Animal_Treatment__c:Source_System__c} = 'MINDA Live' " +
                "ORDER BY {Animal_Treatment__c:Treatment_Start_Date_Time__c} DESC",
            TreatmentRecord.PARSER
        )
}
