/*
 * Builds a SmartStore SQL join that finds the active, not locally deleted links between one land
 * application and its blocks. It runs the query and reshapes each result row into a named JSON
 * object, then returns the whole result as JSON array text.
 */
package loaders

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.salesforce.androidsdk.smartstore.store.SmartStore
import cp.i_2
import exceptions.RepoRefreshException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * The blocks of the land application with org id or external GUID [applicationId], as a JSON array
 * of objects (Id, Name, Block_Area__c of the block; Area_Grazed__c, Area_Type__c, Elrinex_Covered__c
 * of its application to the block), by block name; null for no id.
 */
class AgriChemicalBlockQuery(
    private val db: GetDataFromLocalDB,
    private val applicationId: String?,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(p1: CoroutineScope): String? {
        // A null or empty id returns null at once, without touching the store.
        if (applicationId.isNullOrEmpty()) return null
        // The id is quoted once and used in both comparisons of the WHERE clause, so the
        // application matches by its org id or by its external GUID.
        val id = SmartStore.quote(applicationId)
        // A block joins a link by either its org id or its external GUID. A link is left out when
        // Active__c is 'false' or when it is flagged as locally deleted. Rows come back sorted by
        // block name.
        val rows = try {
            db.store.q(i_2(
                "SELECT b.{Block__c:Id}, b.{Block__c:Name}, b.{Block__c:Block_Area__c}, atb.{Application_to_Block__c:Area_Grazed__c}, " +
                    "atb.{Application_to_Block__c:Area_Type__c}, atb.{Application_to_Block__c:Elrinex_Covered__c} " +
                    "FROM {Application_to_Block__c} atb JOIN {Block__c} b ON (b.{Block__c:Id} = atb.{Application_to_Block__c:Block__c} " +
                    "OR b.{Block__c:External_GUID__c} = atb.{Application_to_Block__c:Block__r.External_GUID__c}) " +
                    "WHERE (atb.{Application_to_Block__c:Product_Application__c} = $id OR atb.{Application_to_Block__c:Product_Application__r.External_GUID__c} = $id) " +
                    "AND atb.{Application_to_Block__c:Active__c} != 'false' " +
                    "AND (atb.{Application_to_Block__c:__locally_deleted__} = 'false' OR atb.{Application_to_Block__c:__locally_deleted__} IS NULL) " +
                    "ORDER BY b.{Block__c:Name}", 10000), 0)
        } catch (e: Exception) {
            // Any failure in the query is rethrown as `RepoRefreshException`, with the original
            // error as its cause.
            throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
        }
        // These names must keep the SELECT's column order, because column c of each row is stored
        // under `names[c]`.
        val names = listOf("Id", "Name", "Block_Area__c", "Area_Grazed__c", "Area_Type__c", "Elrinex_Covered__c")
        val result = JSONArray()
        // When there are no rows, the loop does not run and the method returns "[]", not null.
        for (i in 0 until rows.length()) {
            val row = rows.getJSONArray(i)
            val item = JSONObject()
            // If `opt` finds nothing for a column, that key is left out of the object, because
            // `put` with a null value stores nothing.
            names.forEachIndexed { c, name -> item.put(name, row.opt(c)) }
            result.put(item)
        }
        return result.toString()
    }
}
