/*
 * Saves a paddock history entry from the notes and date states and launches the work in
 * ve.c_2.s0(viewModel). Kind 0 sends trimmed notes and the raw date string to
 * UpdateHistoryNotesTask. Any other kind builds an ApplicationRequest for model.elrinexId, with a
 * UTC timestamp and the selected farm's aspireId, and hands it to SubmitApplicationTask. Each path
 * passes a NavigationCallback on scope, with 25 or 26 as its second argument.
 */
package com.application.dairy.diary.paddock.presentation

import com.application.dairy.diary.customproduct.NavigationCallback
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONObject
import request.ApplicationRequest
import viewmodel.SubmitApplicationTask
import app.dairy.tasks.TreatmentViewModel
import viewmodel.UpdateHistoryNotesTask
import kotlinx.coroutines.launch
import k0.*
import a2.*
import u1.*
import i4.*

class ElrinexHistorySave(
    val viewModel: TreatmentViewModel,
    val model: PaddockHistoryModel,
    val notesState: k0.a1_2<*>,
    val dateState: k0.a1_2<*>,
    val scope: i4.z_2,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Only this branch trims the notes; the other branch sends them as typed.
                val notes = (notesState.value as a2.f0_2).a.d.trim()
                val value2 = dateState.value as String
                val onSaved = NavigationCallback(scope, 25)
                ve.c_2.s0(viewModel).launch(block = UpdateHistoryNotesTask(viewModel, model, value2, notes, onSaved))
            }

            else -> {
                val notes = (notesState.value as a2.f0_2).a.d
                val value2 = dateState.value as String
                val onSaved = NavigationCallback(scope, 26)
                val elrinexId = model.elrinexId
                // Strips any "(Today)" marker and then trims, so the parser sees only the
                // dd/MM/yyyy text.
                val fetchedDate = value2.replace("(Today)", "", false).trim()
                // Converts the picked dd/MM/yyyy date to a UTC timestamp
                var requiredDate: String
                try {
                    // Parsing uses the device's default time zone, so the date becomes local
                    // midnight. In a zone twelve hours ahead of UTC, the formatted result falls at
                    // 12:00 on the previous day.
                    val date = SimpleDateFormat("dd/MM/yyyy").parse(fetchedDate)
                    val calendar = Calendar.getInstance()
                    calendar.time = date!!
                    val requiredFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000")
                    requiredFormat.timeZone = TimeZone.getTimeZone("UTC")
                    requiredDate = requiredFormat.format(calendar.time)
                } catch (e: Exception) {
                    e.printStackTrace()
                    requiredDate = ""
                }
                // selectedIndex must lie within farmList, or this throws.
                val farmRecord = viewModel.farmList.value[viewModel.selectedIndex.value]
                val aspire = JSONObject().put("Aspire_ID__c", farmRecord.aspireId)
                val applicationType = JSONObject().put("Name", "Miscellaneous Agricultural Application")
                val application = ApplicationRequest(
                    elrinexId, "false", requiredDate, "Elrinex", notes = notes, recordType = applicationType, farm = aspire
                )
                // Unlike kind 0, this launch names kotlinx.coroutines.k0_2.b as its coroutine
                // context.
                ve.c_2.s0(viewModel).launch(kotlinx.coroutines.k0_2.b, block = SubmitApplicationTask(viewModel, application, onSaved))
            }
        }
    }
}
