package queries

import app.sync.VatRecord
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope

/** The entries of the farm dairy record (FDR) with FDR id [fdrId], by category and sequence. */
class RecordPageEntryFDRQuery(private val db: GetDataFromLocalDB, private val fdrId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Recording_Page_Entry__c"
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:FDRID__c} = ${sqlValue(fdrId)} " +
                "AND ({$s:__locally_deleted__} = 'false' OR {$s:__locally_deleted__} IS NULL) ORDER BY {$s:FDR_Category__c}, {$s:Seq__c}",
            VatRecord.PARSER
        )
    }
}
