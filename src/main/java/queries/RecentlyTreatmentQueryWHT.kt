/*
 * Selects the farm's treatments whose record type is one of four fixed names and that pass
 * activeClause, sorted by start time, with no date window.
 */
package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/** The farm's recent active whole-herd treatments (Drench, Dry Cow Treatment, Vaccine, WHT), latest first. */
class RecentlyTreatmentQueryWHT(private val db: GetDataFromLocalDB, private val farmId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Animal_Treatment__c"
        // The IN list is compared exactly with RecordType.Name, so a type stored under any other
        // spelling is not returned.
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause(s)} " +
                "AND {$s:RecordType.Name} IN ('Drench','Dry Cow Treatment','Vaccine','WHT') " +
                "ORDER BY {$s:Treatment_Start_Date_Time__c} DESC",
            TreatmentRecord.PARSER
        )
    }
}
