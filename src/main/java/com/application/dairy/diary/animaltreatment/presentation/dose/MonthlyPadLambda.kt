/*
 * Runs one save-and-navigate action, chosen by branch. Branch 0 reads a comment, a date, an animal
 * group and an id from the four states. It then saves an outcome for copies of the selected or all
 * treatment records on a coroutine and calls navigator.m() without waiting. Each pad branch logs
 * an analytics event and writes a PadEntry under its own section key when the answer is "Yes" or
 * "No". It then saves that section with a matching callback and moves on to the next route:
 * stand-off pad, then wintering barn, then mixed aged cows.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose

import a2.f0_2
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.montlynumber.presentation.FeedPadNoCallback
import com.application.dairy.diary.montlynumber.presentation.FeedPadYesCallback
import com.application.dairy.diary.montlynumber.presentation.HousingNoCallback
import com.application.dairy.diary.montlynumber.presentation.HousingYesCallback
import com.application.dairy.diary.montlynumber.presentation.StandOffPadNoCallback
import com.application.dairy.diary.montlynumber.presentation.StandOffPadYesCallback
import com.google.firebase.analytics.FirebaseAnalytics
import i4.o_2
import i4.z_2
import java.text.SimpleDateFormat
import java.util.Calendar
import app.ui.state.a1_2
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.launch
import monthly.MonthlyNumbers
import monthly.PadEntry
import sobject.SObjectRecord
import treatment.TreatmentRecord
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.TreatmentViewModel
import a2.*
import u1.*
import i4.*
import app.ui.state.*

/**
 * Branch 0 saves another outcome of a treatment (OTHER_OUTCOME_DOSE), 1 the feed pad, 2 the stand-off pad, and any
 * other value housing.
 */
class MonthlyPadLambda(
    private val branch: Int,
    private val primaryState: a1_2<*>,
    private val secondaryState: a1_2<*>,
    private val tertiaryState: a1_2<*>,
    private val quaternaryState: a1_2<*>,
    private val navigator: z_2,
    private val viewModel: TreatmentViewModel
) : () -> Unit {
    // Fixes branch 0 and takes viewModel before navigator, the reverse of the primary constructor.
    constructor(
        primaryState: a1_2<*>,
        secondaryState: a1_2<*>,
        tertiaryState: a1_2<*>,
        quaternaryState: a1_2<*>,
        viewModel: TreatmentViewModel,
        navigator: z_2
    ) : this(0, primaryState, secondaryState, tertiaryState, quaternaryState, navigator, viewModel)

    override fun invoke() {
        when (branch) {
            0 -> {
                val comment = primaryState.value as String
                val milkingDate = secondaryState.value as String

                var dateString = ""
                // An empty date leaves dateString empty. Otherwise the dd/MM/yyyy text becomes a
                // full timestamp at midnight, with the device's offset.
                if (milkingDate != "") {
                    val inputFormat = SimpleDateFormat("dd/MM/yyyy")
                    val parsedDate = inputFormat.parse(milkingDate)
                    val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                    val formatted = SimpleDateFormat(pattern).format(parsedDate)
                    dateString = formatted
                }
                // Map the animal group to its age range label; unknown groups give an empty string.
                val capacity = when (tertiaryState.value as String) {
                    "Milker" -> "24 Months +"
                    "Calf" -> "Up to Weaning"
                    "Rising 1 Year" -> "Weaned - 12 Months"
                    "Rising 2 Year" -> "12 - 24 Months"
                    else -> ""
                }
                // The id is the text held in the fourth state's f0_2 value.
                val id = (quaternaryState.value as f0_2).a.d
                val fetchedDate: String = secondaryState.value as String
                // Reformats the same date as yyyy-MM-dd. Any parse failure, including an empty
                // string, prints the stack trace and gives an empty string.
                val formattedDate = try {
                    val inputPattern = "dd/MM/yyyy"
                    val parsed = SimpleDateFormat(inputPattern).parse(fetchedDate)
                    val outputPattern = "yyyy-MM-dd"
                    val calendar = Calendar.getInstance()
                    calendar.time = parsed
                    SimpleDateFormat(outputPattern).format(calendar.time)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                // With an empty selection, the outcome is recorded against every treatment.
                val source = if ((viewModel.selectedTreatments.value as Collection<*>).isEmpty()) viewModel.treatments else viewModel.selectedTreatments
                val items = source.value as List<SObjectRecord>
                // Each copy keeps recordId and syncState and replaces only the sObject with its
                // copy(). saveOutcome receives both the copies and the original list.
                val copies = items.map { item -> SObjectRecord(item.recordId, item.syncState, (item.sObject as TreatmentRecord).copy()) }
                viewModel.viewModelScope.launch(k0_2.b) {
                    viewModel.saveOutcome(copies, items, formattedDate, comment, dateString, "local", capacity, id)
                }
                // Called straight after launch, so navigation does not wait for saveOutcome.
                navigator.m()
            }

            1 -> {
                val params = Bundle()
                val label = TreatmentUtils.cachedLabel
                // A null or empty cached label is sent as "Unknown".
                params.putString("Farm_Source_ID", if (label.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext()).logEvent("FDR_FeedPadComplete", params)
                // "Yes" stores a PadEntry with flag 1. The second and fourth texts must parse as
                // Int, and the third becomes null when it is not a number. A null monthlyNumbers
                // or a missing details or sections skips the put.
                if (primaryState.value == "Yes") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Feed_Pads", PadEntry(((secondaryState.value as f0_2).a.d.toInt()), ((tertiaryState.value as f0_2).a.d.toIntOrNull()), ((quaternaryState.value as f0_2).a.d.toInt()), 1))
                    // The save still runs when monthlyNumbers is null and passes that null
                    // through.
                    viewModel.saveMonthlyNumber("Feed_Pads", viewModel.monthlyNumbers.value as MonthlyNumbers?, FeedPadYesCallback)
                }else if (primaryState.value == "No") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Feed_Pads", PadEntry(null, null, null, 0))
                    // "No" clears all three numbers and stores flag 0.
                    viewModel.saveMonthlyNumber("Feed_Pads", viewModel.monthlyNumbers.value as MonthlyNumbers?, FeedPadNoCallback)
                }
                // Navigation happens for every answer, so any value other than "Yes" or "No" saves
                // nothing but still moves to the stand-off pad screen.
                o_2.l(navigator, "mn_stand_off_pad", null, 6)
            }

            2 -> {
                val params = Bundle()
                val label = TreatmentUtils.cachedLabel
                params.putString("Farm_Source_ID", if (label.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext()).logEvent("FDR_StandOffPadComplete", params)
                if (primaryState.value == "Yes") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Stand_Offs_Loafing_Pads", PadEntry(((secondaryState.value as f0_2).a.d.toInt()), ((tertiaryState.value as f0_2).a.d.toIntOrNull()), ((quaternaryState.value as f0_2).a.d.toInt()), 1))
                    viewModel.saveMonthlyNumber("Stand_Offs_Loafing_Pads", viewModel.monthlyNumbers.value as MonthlyNumbers?, StandOffPadYesCallback)
                }else if (primaryState.value == "No") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Stand_Offs_Loafing_Pads", PadEntry(null, null, null, 0))
                    viewModel.saveMonthlyNumber("Stand_Offs_Loafing_Pads", viewModel.monthlyNumbers.value as MonthlyNumbers?, StandOffPadNoCallback)
                }
                // Runs for every answer, just as the feed pad branch does.
                o_2.l(navigator, "mn_wintering_barn", null, 6)
            }

            else -> {
                val params = Bundle()
                val label = TreatmentUtils.cachedLabel
                params.putString("Farm_Source_ID", if (label.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext()).logEvent("FDR_HousingComplete", params)
                if (primaryState.value == "Yes") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Housing", PadEntry(((secondaryState.value as f0_2).a.d.toInt()), ((tertiaryState.value as f0_2).a.d.toIntOrNull()), ((quaternaryState.value as f0_2).a.d.toInt()), 1))
                    viewModel.saveMonthlyNumber("Housing", viewModel.monthlyNumbers.value as MonthlyNumbers?, HousingYesCallback)
                }else if (primaryState.value == "No") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Housing", PadEntry(null, null, null, 0))
                    viewModel.saveMonthlyNumber("Housing", viewModel.monthlyNumbers.value as MonthlyNumbers?, HousingNoCallback)
                }
                // This is the last of the three pad steps and leads to the mixed aged cows route.
                o_2.l(navigator, "nav_mixed_aged_cows", null, 6)
            }
        }
    }
}
