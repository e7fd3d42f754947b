/*
 * Builds a distinct, sorted list of non-blank mob names from the farm's treatments. queryNames
 * then turns each result row into the text of its first column.
 */
package queries

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import cp.i_2
import exceptions.RepoRefreshException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

/** The mob names used on the farm's active treatments, each once, in name order. */
class MobListQuery(private val db: GetDataFromLocalDB, private val farmId: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        db.queryNames(
            "SELECT DISTINCT {Animal_Treatment__c:Mob_Name__c} FROM {Animal_Treatment__c} " +
                "WHERE {Animal_Treatment__c:Farm__r.Aspire_ID__c} = ${sqlValue(farmId)} AND ${activeClause("Animal_Treatment__c")} " +
                "AND {Animal_Treatment__c:Mob_Name__c} IS NOT NULL AND {Animal_Treatment__c:Mob_Name__c} != '' " +
                "ORDER BY {Animal_Treatment__c:Mob_Name__c}"
        )
}

/** The first column of every row of [smartSql], as text. */
internal fun GetDataFromLocalDB.queryNames(smartSql: String): List<String> {
    // Any failure in the store is rethrown as RepoRefreshException with the cause attached, so
    // callers deal with a single exception type.
    val rows = try {
        store.q(i_2(smartSql, 10000), 0)
    } catch (e: Exception) {
        throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
    }
    // Each row comes back as a JSONArray whose first element is the selected column. If no rows
    // come back, the result is an empty list.
    return (0 until rows.length()).map { (rows.get(it) as JSONArray).optString(0) }
}
