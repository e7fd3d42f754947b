/*
 * Reads Farms soup entries from SmartStore and unwraps each result row to its soup object. It then
 * parses each one with the FARMS parser and passes the per-row results to AppUtils.collectResults.
 * The scope argument is not read.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import exceptions.RepoRefreshException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import app.sync.ElrinexItem
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import app.dairy.util2.AppUtils

class FarmsLoader(
    private val db: GetDataFromLocalDB
) {

    suspend fun load(scope: CoroutineScope) =
        run {
            // Any failure while querying is rethrown as RepoRefreshException, with the original
            // exception as its cause.
            val rows: JSONArray = try {
                // Only page 0 with a page size of 10000 is requested, so at most 10000 farms come
                // back.
                db.store.query(QuerySpec("select {Farms:_soup} from {Farms} ", 10000), 0)
            } catch (e: Exception) {
                throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
            }

            val parser = ElrinexItem.FARMS

            // Each result row is an array holding the soup element at index 0
            val soups = JSONArray()
            for (i in 0 until rows.length()) {
                soups.put((rows.get(i) as JSONArray).get(0))
            }

            val results = (0 until soups.length()).map { i ->
                val json = soups.getJSONObject(i)
                // runCatching turns a failed parse into a failed Result, so one malformed farm
                // does not stop the others from being parsed.
                runCatching { parser.parse(json) }
            }

            AppUtils.collectResults(results)
        }
}
