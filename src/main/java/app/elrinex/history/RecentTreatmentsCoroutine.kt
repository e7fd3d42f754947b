/*
 * Loads recently treated records for a farm and animal, excluding the dead animals it looks up
 * first. It keeps only TreatmentRecord entries, optionally filters them by checklist and by a
 * second animal id, and writes the list to Compose state.
 */
package app.elrinex.history

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import sobject.SObjectRecord
import treatment.TreatmentRecord
import app.dairy.util2.AppUtils
import com.application.dairy.diary.utils.AccessDateRangeData

suspend fun recentTreatments(
    localData: GetDataFromLocalDB,
    aspId: String,
    hId: List<AccessDateRangeData>,
    animalID: String,
    dispatcher: kotlinx.coroutines.x_2,
    filterIds: List<String>,
    treatmentID: String,
    activeTr: Boolean,
    checkListAvod: String?,
    records: MutableState<List<SObjectRecord>>,
    checkListCondition: Boolean,
    animalID2: String?,
) {
    // The dead-animal result is an input to the next query, so this call has to come first.
    val deadAnimals = localData.fetchDeadAnimalsById(aspId, hId.toMutableList(), animalID)
    // The cast expects AppUtils.ParsedRecords; any other returned type throws ClassCastException.
    val dataResponse =
        localData.runRecentlyTreatmentQuery(dispatcher, animalID, filterIds, aspId, treatmentID, hId, activeTr, deadAnimals) as AppUtils.ParsedRecords
    var recordList: MutableList<SObjectRecord> = arrayListOf()
    dataResponse.records.forEachIndexed { index, it ->
        if (it.sObject is TreatmentRecord) {
            recordList.add(it)
        }
    }

    try {
        // With a non-empty checklist id, only records with a different checkListId and a farm
        // matching aspId are kept; e.g. checkListAvod "C1" drops every record whose checkListId is
        // "C1".
        if (!checkListAvod.isNullOrEmpty()) {
            val recordListRecord = mutableListOf<SObjectRecord>()
            recordList.forEach {
                val treatmentRecord = (it.sObject as TreatmentRecord)
                if (treatmentRecord.checkListId != checkListAvod && treatmentRecord.farmAspireId == aspId) {
                    recordListRecord.add(it)
                }
            }
            recordList = recordListRecord
        }
    } catch (e: Exception) {
    }

    // The animalID2 filter applies only when checkListCondition is true and animalID2 is
    // non-empty; otherwise the list passes through unchanged.
    if (checkListCondition && !animalID2.isNullOrEmpty()) {
        val recordListR = mutableListOf<SObjectRecord>()
        recordList.forEach {
            if ((it.sObject as TreatmentRecord).animalId == animalID2)
                recordListR.add(it)
        }
        recordList = recordListR
    }
    records.value = recordList
}
