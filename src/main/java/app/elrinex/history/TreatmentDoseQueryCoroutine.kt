/*
 * Loads the active dose entries that are not locally deleted for a set of treatments, matching
 * each dose by parent GUID or treatment id, ordered by administration date. Each pair in rList
 * supplies a treatment id as first and a GUID as second, and these become quoted, comma-separated
 * IN lists. Rows are unwrapped to their soup entry and parsed one by one with TreatmentRequest's
 * deserializer, and only successful parses are returned.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import request.TreatmentRequest
import exceptions.RepoRefreshException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import sobject.SObjectRecord
import app.dairy.util2.AppUtils

suspend fun treatmentDoseQuery(treatmentCoroutineScope: CoroutineScope, rList: List<Pair<String, String>>,
                               recordRegistry: GetDataFromLocalDB): List<SObjectRecord> {
    // Single quotes are doubled so each id stays one SQL literal; e.g. pairs ("T1","G1") and
    // ("T2","G2") give treatmentIds 'T1','T2' and treatmentGuid 'G1','G2'.
    val treatmentIds = rList.map { item -> "'${item.first.replace("'", "''")}'"}.joinToString(",")
    val treatmentGuid = rList.map { item -> "'${item.second.replace("'", "''")}'"}.joinToString(",")

    // Execute Treatment_Dose__c query with Parent_GUID or Treatment_ID in list
    val response = try {
        recordRegistry.store.q(
            cp.i_2(
                "select {Treatment_Dose__c:_soup} " +
                        "from {Treatment_Dose__c} " +
                        "where ({Treatment_Dose__c:Parent_GUID__c} in (${treatmentGuid}) " +
                        "or {Treatment_Dose__c:Treatment_ID__c} in (${treatmentIds})) " +
                        "and ({Treatment_Dose__c:__locally_deleted__} ='false' " +
                        "or {Treatment_Dose__c:__locally_deleted__} IS NULL) and {Treatment_Dose__c:Active__c} = 'true' " +
                        "order by {Treatment_Dose__c:Date_Administered__c}", 10_000
            ), 0
        )
    } catch (e: Exception) {
        // The store failure is kept as the cause of the RepoRefreshException.
        throw RepoRefreshException("Failed to refresh the repo objects list." +
                " The objects list may be out of date with SmartStore.", e)
    }

    val deserializer = TreatmentRequest.deserializer
    // Each result row holds the soup entry at index 0
    val rows = JSONArray()
    for (i in 0 until response.length()) {
        rows.put((response.get(i) as JSONArray).get(0))
    }

    val records = mutableListOf<Result<SObjectRecord>>()
    for (i in 0 until rows.length()) {
        val jsonObject = rows.getJSONObject(i)
        // A failed parse stays a failed Result, and partitionResults leaves it out of the returned
        // list.
        records.add(runCatching { deserializer.parse(jsonObject) })
    }

    return AppUtils.partitionResults(records).records
}
