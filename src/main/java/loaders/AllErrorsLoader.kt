/*
 * Runs a prepared soup query and publishes into the `ErrorLog` only the entries that carry a last
 * sync error. The previous list is replaced on each run.
 */
package loaders

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import errors.ErrorLog
import exceptions.RepoRefreshException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs [querySpec] (one soup entry per row) and publishes the entries whose last sync to the org
 * failed (a non-empty __last_error__) into [replica].
 */
class AllErrorsLoader(
    private val querySpec: QuerySpec,
    private val db: GetDataFromLocalDB,
    private val replica: ErrorLog,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val rows = try {
            // The query is read through `db.store`. Nothing is caught here except what the next
            // block wraps.
            db.store.query(querySpec, 0)
        } catch (e: Exception) {
            // Any failure in the query is rethrown as `RepoRefreshException`, with the original
            // error as its cause.
            throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
        }
        val errors = ArrayList<JSONObject>()
        for (i in 0 until rows.length()) {
            val row = rows.get(i)
            // A row may come back as an array, in which case its first column is taken, or as the
            // entry itself. Anything that is not a JSON object is skipped.
            val entry = (if (row is JSONArray) row.opt(0) else row) as? JSONObject ?: continue
            // `isNull` is checked as well, so a JSON null error is not counted, whatever text
            // `optString` gives for it.
            if (entry.optString("__last_error__").isNotEmpty() && !entry.isNull("__last_error__")) errors.add(entry)
        }
        // When no entry has an error, this publishes an empty list, not null.
        replica.value = errors
    }
}
