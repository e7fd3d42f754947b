package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope
import treatment.Diagnostic

/** The stored diagnosis with the org id or external GUID [id], unless deleted on the device. */
class DiagnosticsByIdLoader(private val db: GetDataFromLocalDB, private val id: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.querySoup(
            "SELECT {Diagnosis__c:_soup} FROM {Diagnosis__c} " +
                "WHERE ({Diagnosis__c:Id} = ${sqlValue(id)} OR {Diagnosis__c:External_GUID__c} = ${sqlValue(id)}) " +
                "AND ({Diagnosis__c:__locally_deleted__} = 'false' OR {Diagnosis__c:__locally_deleted__} IS NULL)",
            Diagnostic.PARSER
        )
}
