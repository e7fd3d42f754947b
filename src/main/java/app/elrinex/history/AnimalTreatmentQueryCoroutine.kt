/*
 * Queries the local store for one farm's active treatments that started on or before a given date
 * and are still Treating or Withholding, matching the animal by Animal_ID or Birth_ID. Each result
 * row is unwrapped to its soup entry, and each entry is parsed into a TreatmentRecord on its own.
 * A row that fails to parse is captured by runCatching, and AppUtils.partitionResults then sets it
 * aside, so only successfully parsed records are returned.
 */
package app.elrinex.history

import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import exceptions.RepoRefreshException
import org.json.JSONArray
import sobject.SObjectRecord
import treatment.TreatmentRecord
import app.dairy.util2.AppUtils

suspend fun animalTreatmentQuery(animalID: String, treatmentFromDate: String,
                                 isUsingAnimalId: Boolean, animalType: String,
                                 recordRegistry: GetDataFromLocalDB): List<SObjectRecord> {
    // Execute Animal_Treatment__c query for one animal, by Animal_ID or Birth_ID
    var animalTreatmentFilterQuery = "SELECT {Animal_Treatment__c:_soup} " +
            "FROM {Animal_Treatment__c} WHERE  {Animal_Treatment__c:Farm__r.Aspire_ID__c} = '${animalType.replace("'", "''")}' " +
            "AND {Animal_Treatment__c:Treatment_Start_Date_Time__c} <= '${treatmentFromDate.replace("'", "''")}' "

    // isUsingAnimalId only picks the column that the same escaped animalID is compared against.
    animalTreatmentFilterQuery = if(isUsingAnimalId)
    animalTreatmentFilterQuery.plus("AND {Animal_Treatment__c:Animal_ID__c} = '${animalID.replace("'", "''")}' ")
    else
    animalTreatmentFilterQuery.plus("AND {Animal_Treatment__c:Birth_ID__c} = '${animalID.replace("'", "''")}' ")

    // Entries with no __locally_deleted__ value count as not deleted, so the IS NULL branch is
    // needed to include them.
    animalTreatmentFilterQuery = animalTreatmentFilterQuery + "AND ({Animal_Treatment__c:Status__c} = 'Treating' " +
            "OR {Animal_Treatment__c:Status__c} = 'Withholding') AND {Animal_Treatment__c:Active__c} = 'true' " +
            "AND ({Animal_Treatment__c:__locally_deleted__} = 'false' " +
            "OR {Animal_Treatment__c:__locally_deleted__} IS NULL)"


    // Any exception from the store call is rethrown as RepoRefreshException, with the original
    // kept as the cause.
    val response = try {
        recordRegistry.store.q(cp.i_2(animalTreatmentFilterQuery, 10_000), 0)
    } catch (e: Exception) {
        throw RepoRefreshException("Failed to refresh the repo objects list." +
                " The objects list may be out of date with SmartStore.", e)
    }

    val deserializer = TreatmentRecord.deserializer
    // Each result row holds the soup entry at index 0
    val rows = JSONArray()
    for (i in 0 until response.length()) {
        rows.put((response.get(i) as JSONArray).get(0))
    }

    val animalTransferRecords = mutableListOf<Result<SObjectRecord>>()
    for (i in 0 until rows.length()) {
        val jsonObject = rows.getJSONObject(i)
        // A parse failure becomes a failed Result instead of ending the loop.
        animalTransferRecords.add(runCatching { deserializer.parse(jsonObject) })
    }

    return AppUtils.partitionResults(animalTransferRecords).records
}
