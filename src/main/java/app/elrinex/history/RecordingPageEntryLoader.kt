/*
 * Queries SmartStore for Recording_Page_Entry__c soup entries whose Entry_ID__c equals one entry
 * ID and that are not marked locally deleted. It unwraps each result row, parses it with
 * VatRecord.PARSER and merges the per-row results through AppUtils.collectResults.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import exceptions.RepoRefreshException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import app.sync.VatRecord
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import app.dairy.util2.AppUtils

class RecordingPageEntryLoader(
    private val db: GetDataFromLocalDB,
    private val entryID:String
) {

    suspend fun load(scope: CoroutineScope) =
        run {
            // An entry ID such as a'b becomes the literal 'a''b', so the quote cannot end the
            // string early. Rows whose __locally_deleted__ is 'false' or NULL are kept and any
            // other value is excluded.
            val rows: JSONArray = try {
                // Quotes are doubled so the id stays inside the SQL string literal
                val query = "select {Recording_Page_Entry__c:_soup} from {Recording_Page_Entry__c} where {Recording_Page_Entry__c:Entry_ID__c} ='" +
                        entryID.replace("'", "''") +
                        "' and ({Recording_Page_Entry__c:__locally_deleted__}='false' OR {Recording_Page_Entry__c:__locally_deleted__} IS NULL)"
                // Only page 0 with page size 10000 is read, so matches beyond the first 10000 are
                // not returned.
                db.store.query(QuerySpec(query, 10000), 0)
            } catch (e: Exception) {
                // Failures while running the query surface as RepoRefreshException carrying the
                // original cause.
                throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
            }

            val parser = VatRecord.PARSER

            // Each result row is an array holding the soup element at index 0
            val soups = JSONArray()
            for (i in 0 until rows.length()) {
                soups.put((rows.get(i) as JSONArray).get(0))
            }

            val results = (0 until soups.length()).map { i ->
                val json = soups.getJSONObject(i)
                // Each parse is wrapped in runCatching, so one malformed entry yields a failed
                // Result instead of aborting the loop.
                runCatching { parser.parse(json) }
            }

            AppUtils.collectResults(results)
        }
}
