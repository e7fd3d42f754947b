/*
 * Fills the treatment form from the selected treatment, or opens a date picker, depending on which
 * index the action was built with. populateForm copies the selected treatment's fields into the
 * view model's state and builds the dose and milk-withholding summary strings with DairyUtils. It
 * then blanks the dose fields when the treatment's dose interval doesn't fit the entries already
 * in the view model. Last, it logs an analytics event whose name shows whether the form was
 * populated for an add or an edit.
 */
package com.application.dairy.diary.animaltreatment.presentation

import analytics.AnalyticsLogger
import android.app.DatePickerDialog
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import com.application.dairy.diary.MainApplication
import session.SessionData
import app.dairy.util.DairyUtils
import app.sync.AnimalTreatmentViewModel
import viewmodel.matchEntryForInterval

/**
 * Works as a no-argument callback; target is untyped, so each index must be paired with the
 * matching object type.
 */
class PopulateTreatmentFormAction(
    val target: Any,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Index 0 casts target to AnimalTreatmentViewModel and every other index casts it to
        // DatePickerDialog; a wrong pairing throws ClassCastException here.
        when(index) {
            0 -> populateForm(target as AnimalTreatmentViewModel)
            else -> (target as DatePickerDialog).show()
        }
    }

    internal fun populateForm(viewModel: AnimalTreatmentViewModel) {

        // Strips the "hr" suffix, so "24 hr" becomes "24"; this is null when there is no selected
        // treatment or it has no interval.
        val dateString = viewModel.selectedTreatment?.doseInterval?.let { it.replace("hr", "").trim() }

        // An empty string stands for "no interval" in the interval-group test further down.
        val treatmentHours: String = dateString ?: ""

        val treatment = viewModel.selectedTreatment
        // These are Compose state delegates, so each assignment below writes the matching view
        // model state and triggers recomposition.
        var treatmentDate by viewModel.treatmentDate
        var treatmentMethod by viewModel.method
        var milkWithholdValue by viewModel.milkWithholding
        var treatmentDose by viewModel.dose

        if (treatment != null) {
            viewModel.reviewMessage.value =
                Pair(true, "Please review the details below.")

            // Safe extraction of treatment fields
            val deliveryUnit = treatment.doseQuantity ?: ""
            // Missing fields become empty strings so the formatters and TextFieldValue never
            // receive null.
            val deliveryType = treatment.doseUnit ?: ""
            val deliveryMode = treatment.doseFrequency ?: ""
            val treatmentHoursStr = treatment.doseInterval?.let { it.replace("hr", "").trim() } ?: ""

            treatmentDose = DairyUtils.formatWithdrawal(deliveryUnit, deliveryType, deliveryMode, treatmentHoursStr)

            val milkWithholdingDays = treatment.withholdingAmount ?: ""
            val milkWithholdingHrs = treatment.withholdingUnit ?: ""
            val milkWithholdingUnit = treatment.withholdingDuration ?: ""

            // The third argument, a detail value, is passed empty here; the summary screen passes
            // withholdingDetail in that position.
            milkWithholdValue = DairyUtils.formatHoldingPeriod(milkWithholdingDays, milkWithholdingHrs, "", milkWithholdingUnit)
            treatmentMethod = treatment.method ?: ""
            treatmentDate = TextFieldValue(treatment.treatmentDate ?: "")

            val treatmentsToAdd = viewModel.treatmentEntries
            val matchedFilterTreatment = matchEntryForInterval(treatmentHoursStr, treatmentsToAdd)

            // The dose inputs are blanked only when no entry matches the interval, at least one
            // entry exists and the user hasn't edited the dose; otherwise the treatment's own dose
            // values are copied in.
            if (matchedFilterTreatment.isEmpty() && treatmentsToAdd.size >= 1 && !viewModel.isDoseEdited.value) {
                viewModel.doseQuantity.value = TextFieldValue("")
                viewModel.doseUnit.value = ""
                viewModel.doseFrequency.value = TextFieldValue("")
                viewModel.doseInterval.value = ""
                treatmentDose = ""
            } else {
                viewModel.doseQuantity.value = TextFieldValue(deliveryUnit)
                viewModel.doseUnit.value = deliveryType
                viewModel.doseFrequency.value = TextFieldValue(deliveryMode)
                viewModel.doseInterval.value = viewModel.formatDoseInterval(treatmentHoursStr)
            }

            // Reads the first entry's interval without "hr"; it is only reached after the
            // isNotEmpty check below short-circuits, which keeps index 0 in range.
            fun firstInterval() = treatmentsToAdd[0].schedule.interval.replace("hr", "").trim()

            // Clear the dose when the last entry differs from the selected treatment,
            // unless both intervals fall in the same group (12/24/48/72 or 16/32)
            if (treatmentsToAdd.isNotEmpty() &&
                (treatmentHours.isEmpty() ||
                    firstInterval() != "12" && firstInterval() != "24" && firstInterval() != "48" && firstInterval() != "72" ||
                    treatmentHours != "12" && treatmentHours != "24" && treatmentHours != "48" && treatmentHours != "72") &&
                (treatmentHours.isEmpty() ||
                    firstInterval().replace("hr", "").trim() != "16" && firstInterval() != "32" ||
                    treatmentHours != "16" && treatmentHours != "32") &&
                treatmentsToAdd.size != 1
            ) {
                // Once the interval test passes, the dose is cleared only if the last entry's id
                // differs from the selected treatment's id. For example, with first interval "24",
                // selected "16" and two entries, both groups differ, so the ids are compared.
                val matchedTreatment = treatmentsToAdd.last().id

                if (matchedTreatment != viewModel.selectedTreatment?.id) {
                    treatmentDose = ""

                    viewModel.doseQuantity.value = TextFieldValue("")
                    viewModel.doseUnit.value = ""
                    viewModel.doseFrequency.value = TextFieldValue("")
                    viewModel.doseInterval.value = ""
                    treatmentDose = ""
                }
            }

            // The withholding inputs are copied whether or not the dose was cleared above.
            viewModel.withholdingAmount.value = TextFieldValue(milkWithholdingDays)
            viewModel.withholdingUnit.value = milkWithholdingHrs
            viewModel.withholdingDuration.value = milkWithholdingUnit
        } else {
            // With nothing selected, only the summary strings and date are reset; the raw dose and
            // withholding inputs are not touched here.
            treatmentDose = ""
            milkWithholdValue = ""
            treatmentMethod = ""
            treatmentDate = TextFieldValue("")
        }

        val bundle = Bundle()
        // && binds tighter than ||, so the event is "Add" when both ids are empty, or when no
        // animals are selected; otherwise it is "Edit".
        if (viewModel.treatmentId.value.isEmpty() && viewModel.selectedTreatmentId.value.isEmpty() ||
            viewModel.selectedAnimals.value.isEmpty()
        ) {
            val farmSourceId = SessionData.farmSourceId
            // A null or empty farm source id is logged as "Unknown".
            bundle.putString(
                "Farm_Source_ID",
                if (farmSourceId.isNullOrEmpty()) "Unknown" else SessionData.farmSourceId)
            AnalyticsLogger.logEvent(
                MainApplication.helper, "AddTreatmentPopulate", bundle
            )
        } else {
            val farmSourceId = SessionData.farmSourceId
            bundle.putString(
                "Farm_Source_ID",
                if (farmSourceId.isNullOrEmpty()) "Unknown" else SessionData.farmSourceId)
            AnalyticsLogger.logEvent(
                MainApplication.helper, "EditTreatmentPopulate", bundle
            )
        }
    }
}
