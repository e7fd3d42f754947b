package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.salesforce.androidsdk.smartstore.store.SmartStore
import cp.i_2
import exceptions.RepoRefreshException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

/**
 * The active treatments of one animal (matched by animal id or birth id) on the farm [farmId],
 * latest start first, as the text of a JSON array of the stored entries; null for no animal.
 */
class AnimalTreatmentLoader(
    private val db: GetDataFromLocalDB,
    private val farmId: String?,
    private val animalId: String?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        if (animalId.isNullOrEmpty()) return null
        val s = "Animal_Treatment__c"
        val rows = try {
            db.store.q(i_2(
                "SELECT {$s:_soup} FROM {$s} WHERE {$s:Farm__r.Aspire_ID__c} = ${SmartStore.quote(farmId ?: "")} " +
                    "AND ({$s:Animal_ID__c} = ${SmartStore.quote(animalId)} OR {$s:Birth_ID__c} = ${SmartStore.quote(animalId)}) " +
                    "AND {$s:Active__c} = 'true' AND ({$s:__locally_deleted__} = 'false' OR {$s:__locally_deleted__} IS NULL) " +
                    "ORDER BY {$s:Treatment_Start_Date_Time__c} DESC", 10000), 0)
        } catch (e: Exception) {
            throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
        }
        val entries = JSONArray()
        for (i in 0 until rows.length()) entries.put(rows.getJSONArray(i).get(0))
        return entries.toString()
    }
}
