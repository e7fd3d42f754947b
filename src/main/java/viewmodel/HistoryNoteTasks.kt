/*
 * Records a paddock note as an agrichemical application linked to its block, in two chained
 * suspend tasks. UpdateHistoryNotesTask finds the picked farm, converts the note's date to a UTC
 * timestamp, builds an ApplicationRequest and runs SubmitApplicationTask in the same coroutine.
 * That task stores the application and its Application_to_Block__c link locally, sharing one GUID.
 * It then syncs the application up, copies the org Id it received into the link, and syncs the
 * link. The link has to go up after the application, because it needs that Id.
 */
package viewmodel

import app.dairy.tasks.TreatmentViewModel
import app.farm.navigation.AddElrinexViewModel
import app.land.ElrinexApplication
import app.land.FeedApplication
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import repository.LandRecordRepository
import request.ApplicationRequest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Saves a note of the paddock [model] dated [date] (dd/MM/yyyy, "(Today)" allowed): a Miscellaneous Agricultural
 * Application of the picked farm on the paddock, which its history then lists.
 */
class UpdateHistoryNotesTask(
    private val viewModel: TreatmentViewModel,
    private val model: PaddockHistoryModel,
    private val date: String,
    private val notes: String,
    private val onSaved: Function0<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If no farm sits at the selected index, the task returns without saving and onSaved is
        // never called.
        val farm = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value) ?: return
        // The date is parsed as local midnight in the device's default zone and then written in
        // UTC. On a device ahead of UTC, the timestamp therefore falls on the previous day.
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(date.replace("(Today)", "").trim())!!)
        val request = ApplicationRequest(model.elrinexId, "true", time, "Elrinex", notes,
            JSONObject().put("Name", "Miscellaneous Agricultural Application"), JSONObject().put("Aspire_ID__c", farm.aspireId))
        // This runs inline in the same coroutine, so the note task finishes only when the submit
        // task does.
        SubmitApplicationTask(viewModel, request, onSaved).invoke(scope)
    }
}

/**
 * Stores [application] as an Agrichemical_Application__c with its Application_to_Block__c link to the paddock, then
 * sends the application and, pointing at the org's id, the link to the org; [onSaved] runs on the main thread.
 */
class SubmitApplicationTask(
    private val viewModel: TreatmentViewModel,
    private val application: ApplicationRequest,
    private val onSaved: Function0<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a signed-in user, nothing is stored and onSaved is not called.
        val user = viewModel.currentUser ?: return
        val type = application.recordType?.optString("Name").orEmpty()
        // The lookup gets the user and the farm's Aspire id, which it needs to resolve the record
        // type ids and the farm record id used below.
        val lookup = AddElrinexViewModel().apply { currentUser = user; aspireId = application.farm?.optString("Aspire_ID__c").orEmpty() }
        val applications = LandRecordRepository(user, FeedApplication.PARSER, "Agrichemical_Application__c", "AgrichemicalApplication")
        val links = LandRecordRepository(user, ElrinexApplication.PARSER, "Application_to_Block__c", "ApplicationToBlock")
        // This GUID is the application's External_GUID__c. The link carries it too, and after the
        // sync it is the key used to find the stored application.
        val guid = UUID.randomUUID().toString()
        // Both records are created locally on the IO dispatcher; the block returns the stored link
        // so it can be patched later.
        val link = withContext(Dispatchers.IO) {
            applications.createRecord(FeedApplication(
                name = type, externalGUID = guid, active = application.active, recordTypeName = type,
                recordTypeId = lookup.recordTypeId("Agrichemical_Application__c", type), applicationDate = application.applicationDate,
                location = application.location, notes = application.notes, farm = lookup.farmRecordId(),
                recordType = application.recordType, farm2 = application.farm,
            ))
            links.createRecord(ElrinexApplication(
                externalGUID = UUID.randomUUID().toString(), active = application.active, recordTypeName = "Application to Block",
                recordTypeId = lookup.recordTypeId("Application_to_Block__c", "Application to Block"), itemId = application.elrinexId,
                externalData = JSONObject().put("External_GUID__c", guid), recordType = JSONObject().put("Name", "Application to Block"),
                itemExternalData = JSONObject().put("Id", application.elrinexId),
            )).sObject as ElrinexApplication
        }
        // A failure anywhere in the sync and patch steps is caught and dropped. Both records stay
        // in the store, and onSaved still runs.
        runCatching {
            // The application goes up first so the org gives it an Id that the link can then point
            // at.
            applications.syncUpOnly()
            withContext(Dispatchers.IO) {
                val store = applications.store
                val entry = store.lookupSoupEntryId(applications.soupName(), "External_GUID__c", guid)
                // The org's Id is read from the application's stored entry; optString returns an
                // empty string when the field is absent.
                link.applicationId = store.retrieve(applications.soupName(), entry).getJSONObject(0).optString("Id")
                links.updateById(link.id!!, link)
            }
            // The link is sent only after its applicationId has been set locally.
            links.syncUpOnly()
        }
        // onSaved is called on the main thread whether or not the sync succeeded.
        withContext(Dispatchers.Main) { onSaved() }
    }
}
