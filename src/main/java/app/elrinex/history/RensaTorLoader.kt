/*
 * Builds one IN query over the given ids and runs it through querySoup with the RensaTor
 * companion. The block returns whatever that call yields.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.salesforce.androidsdk.smartstore.store.SmartStore
import kotlinx.coroutines.CoroutineScope
import queries.querySoup
import rensator.RensaTor

/** The stored sales documents with the org ids [recordIds] that are not deleted on the device. */
class RensaTorLoader(
    private val recordIds: List<String>,
    private val db: GetDataFromLocalDB,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Each id goes through SmartStore.quote before the ids are joined with commas. The ids a
        // and b thus become two quoted literals inside the IN list.
        val ids = recordIds.joinToString(",") { SmartStore.quote(it) }
        // Rows whose __locally_deleted__ flag is 'true' are left out. A null flag counts as not
        // deleted, so entries never marked still match.
        return db.querySoup(
            "SELECT {Sales_Document__c:_soup} FROM {Sales_Document__c} WHERE {Sales_Document__c:Id} IN ($ids) " +
                "AND ({Sales_Document__c:__locally_deleted__} = 'false' OR {Sales_Document__c:__locally_deleted__} IS NULL)",
            RensaTor.companion
        )
    }
}
