package loaders

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.salesforce.androidsdk.smartstore.store.SmartStore
import cp.i_2
import exceptions.RepoRefreshException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The active products of the farm [farmId] of record type [recordType] (every type when empty)
 * whose name contains [name] (every name when empty), as a JSON object of product id to name.
 */
class AgriProductEntryQuery(
    private val db: GetDataFromLocalDB,
    private val farmId: String?,
    private val recordType: String?,
    private val name: String?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(p1: CoroutineScope): String? {
        val s = "Agricultural_Product__c"
        val rows = try {
            db.store.q(i_2(
                "SELECT {$s:Id}, {$s:Name} FROM {$s} WHERE ({$s:Farm__r.Aspire_ID__c} = ${SmartStore.quote(farmId ?: "")} OR {$s:Type__c} = 'Global') " +
                    "AND {$s:Active__c} = 'true' AND ({$s:__locally_deleted__} = 'false' OR {$s:__locally_deleted__} IS NULL) " +
                    (if (recordType.isNullOrEmpty()) "" else "AND {$s:RecordType.Name} = ${SmartStore.quote(recordType)} ") +
                    (if (name.isNullOrEmpty()) "" else "AND {$s:Name} LIKE ${SmartStore.quote("%$name%")} ") +
                    "ORDER BY {$s:Name}", 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
        }
        return productNames(rows)
    }
}

/** Rows of [id, name] as a JSON object of id to name. */
internal fun productNames(rows: org.json.JSONArray): String {
    val result = JSONObject()
    for (i in 0 until rows.length()) {
        val row = rows.getJSONArray(i)
        result.put(row.optString(0), row.optString(1))
    }
    return result.toString()
}
