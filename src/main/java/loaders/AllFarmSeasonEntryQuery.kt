package loaders

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import cp.i_2
import exceptions.RepoRefreshException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

/** Every stored farm season entry not deleted on the device, as a JSON array of the entries. */
class AllFarmSeasonEntryQuery(private val db: GetDataFromLocalDB, continuation: Continuation<*>?) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(p1: CoroutineScope): String? =
        db.soupEntriesJson("SELECT {Farm_Season__c:_soup} FROM {Farm_Season__c} " +
            "WHERE ({Farm_Season__c:__locally_deleted__} = 'false' OR {Farm_Season__c:__locally_deleted__} IS NULL)")
}

/** The entries that [smartSql] selects (one soup entry per row) as the text of a JSON array. */
internal fun GetDataFromLocalDB.soupEntriesJson(smartSql: String): String {
    val rows = try {
        store.q(i_2(smartSql, 10000), 0)
    } catch (e: Exception) {
        throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
    }
    val entries = JSONArray()
    for (i in 0 until rows.length()) entries.put(rows.getJSONArray(i).get(0))
    return entries.toString()
}
