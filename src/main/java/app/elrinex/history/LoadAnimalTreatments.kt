/*
 * Reads the Animal_Treatment__c soup for one parent GUID and turns each matching entry into an
 * SObjectRecord. The query keeps only rows that are active, not locally deleted and inside the
 * given date ranges. It has two shapes: "General" takes every record type and can filter on the
 * observed-sick date, while any other category keeps four record types and filters on the
 * treatment start date. A failure while building or running the query is rethrown as
 * RepoRefreshException. Each row is parsed on its own, so one bad entry does not stop the others.
 */
package app.elrinex.history

import sobject.SObjectRecord
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import com.application.dairy.diary.utils.DataManagerUtil
import cp.i_2
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import app.dairy.util2.AppUtils
import treatment.TreatmentRecord
import exceptions.RepoRefreshException

internal class LoadAnimalTreatments(
    private val localDb: GetDataFromLocalDB,
    private val category: String,
    private val parentGuid: String,
    private val dateRanges: List<com.application.dairy.diary.utils.AccessDateRangeData>,
    private val isSickObserved: Boolean,
    private val scope: CoroutineScope
) {
    fun load(): List<SObjectRecord> {
        val animalTreatmentRecords: JSONArray
        try {
            // Only the General branch uses this field; the other branch always filters on
            // Treatment_Start_Date_Time__c, whatever isSickObserved is.
            val soupDateField = if (isSickObserved)
                "Sick_and_Diseased_Observed_Date__c"
            else
                "Treatment_Start_Date_Time__c"
            val isGeneral = category == "General"
            // Single quotes in parentGuid are doubled before being placed inside the SQL literal,
            // so a GUID containing O'B becomes O''B and cannot close the string early.
            val animalTreatmentQuery = if (isGeneral) {
                "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} WHERE {Animal_Treatment__c:Parent_GUID__c} ='${parentGuid.replace("'", "''")}'  AND {Animal_Treatment__c:Active__c} = 'true'  " +
                    DataManagerUtil.accessDateRangeQuery("{Animal_Treatment__c:${soupDateField}}", dateRanges) +
                    "AND ({Animal_Treatment__c:__locally_deleted__} ='false' OR {Animal_Treatment__c:__locally_deleted__} IS NULL)"
            } else {
                "SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} WHERE {Animal_Treatment__c:Parent_GUID__c} ='${parentGuid.replace("'", "''")}' AND {Animal_Treatment__c:RecordType.Name} in ('Drench','Dry Cow Treatment','Vaccine','WHT') AND {Animal_Treatment__c:Active__c} = 'true' " +
                    DataManagerUtil.accessDateRangeQuery("{Animal_Treatment__c:Treatment_Start_Date_Time__c}", dateRanges) +
                    "AND ({Animal_Treatment__c:__locally_deleted__} ='false' or {Animal_Treatment__c:__locally_deleted__} IS NULL)"
            }
            animalTreatmentRecords = localDb.store.q(i_2(animalTreatmentQuery, 10000), 0)
        } catch (e: Exception) {
            // The original exception is kept as the cause, and the caller gets no partial result.
            throw RepoRefreshException("Failed to refresh the repo objects list. The objects list may be out of date with SmartStore.", e)
        }

        val animalTreatmentAdapter = TreatmentRecord.Companion.parser
        // Each result row is an array whose first element is the soup entry
        val soupEntries = JSONArray()
        // This unwrapping runs outside the try, so a row that is not a JSONArray throws
        // ClassCastException rather than RepoRefreshException.
        for (i in 0 until animalTreatmentRecords.length()) {
            soupEntries.put((animalTreatmentRecords.get(i) as JSONArray).get(0))
        }
        val animalTreatmentList = ArrayList<Result<SObjectRecord>>()
        for (i in 0 until soupEntries.length()) {
            val row = soupEntries.getJSONObject(i)
            // runCatching stores a parse failure as a failed Result instead of throwing, so the
            // loop always visits every entry.
            animalTreatmentList.add(runCatching { animalTreatmentAdapter.parse(row) })
        }
        return AppUtils.partitionResults(animalTreatmentList).records
    }

}
