package queries

import app.sync.VatRecord
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import kotlinx.coroutines.CoroutineScope

/**
 * The entries (vat readings) of the recording page [pageId], in sequence order; only the entry with
 * Entry_ID__c [entryId] when that is not empty.
 */
class RecordPageEntryQuery(private val db: GetDataFromLocalDB, private val pageId: String, private val entryId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s = "Recording_Page_Entry__c"
        return db.querySoup(
            "SELECT {$s:_soup} FROM {$s} WHERE {$s:Recording_Page__c} = ${sqlValue(pageId)} " +
                (if (entryId.isEmpty()) "" else "AND {$s:Entry_ID__c} = ${sqlValue(entryId)} ") +
                "AND ({$s:__locally_deleted__} = 'false' OR {$s:__locally_deleted__} IS NULL) ORDER BY {$s:Seq__c}",
            VatRecord.PARSER
        )
    }
}
