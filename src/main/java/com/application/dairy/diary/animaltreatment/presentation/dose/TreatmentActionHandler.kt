/*
 * Click handler for the treatment dose screens, with variant picking one of three actions; the
 * secondary constructor picks variant 0. Variants 0 and 2 pass names ending in Cancel to
 * app.parked.k_2.P and call controller.m(). They choose the single- or multi-animal name by the
 * size of selectedAnimals. Variant 1 raises each chosen treatment's dose count by one and tries to
 * stamp an estimated date from WithholdingCalculator. It then hands the list to
 * SaveTreatmentCoroutine, raises every DoseCountItem count and calls controller.m().
 */
package com.application.dairy.diary.animaltreatment.presentation.dose

import com.application.dairy.diary.login.presentation.DoseCountItem
import cq.g_2
import gs.f_2
import gs.r_2
import gs.u_2
import i4.o_2
import items.TreatmentEventItem
import `is`.b_2
import `is`.b
import kotlinx.coroutines.k0_2
import treatment.Diagnostic
import model.Treatment
import app.dairy.tasks.SaveTreatmentCoroutine
import app.dairy.tasks.TreatmentViewModel
import app.withholding.WithholdingCalculator
import java.util.TimeZone
import i4.*

class TreatmentActionHandler(
    val viewModel: TreatmentViewModel,
    val controller: o_2,
    val variant: Int)
    : () -> Unit {

    constructor(controller: o_2, viewModel: TreatmentViewModel) : this(viewModel, controller, 0)

    private fun runAction() {
        when (variant) {
            0 -> {
                controller.m()
                app.parked.k_2.P("TreatmentCompleteCancel")
                app.parked.k_2.P("TreatmentUpdateCancel")
                // A null selectedAnimals counts as zero, so zero or one animal logs the
                // single-animal name.
                val sizeOfEventList: Int = viewModel.selectedAnimals?.size ?: 0
                if (sizeOfEventList < 2) {
                    app.parked.k_2.P("TreatmentCompleteSingleAnimalCancel")
                } else {
                    app.parked.k_2.P("TreatmentCompleteMultiAnimalCancel")
                }
            }

            1 -> {
                // falls back to all items when nothing is selected
                val selectedRecords =
                    if ((viewModel.selectedTreatments.value as Collection<*>).isEmpty()) viewModel.treatmentItems else viewModel.selectedTreatments
                val eventList: List<TreatmentEventItem> =
                    selectedRecords.value as List<TreatmentEventItem>
                val treatmentList: List<Treatment> = eventList.map { it.sObject as Treatment }
                val ttrRecords: Iterator<TreatmentEventItem> = eventList.iterator()
                while (ttrRecords.hasNext()) {
                    val ttr: Treatment = ttrRecords.next().sObject as Treatment
                    val doseCount: String? = ttr.doseCount
                    // A null dose count stays null; "2" becomes "3". A non-numeric count throws
                    // NumberFormatException, which nothing here catches, so the save below is then
                    // never started.
                    ttr.doseCount = doseCount?.toInt()?.plus(1)?.toString()
                }

                try {
                    val dayCount: List<*> =
                        WithholdingCalculator.buildTreatmentGroups(ArrayList(treatmentList))
                    // With no diagnostic selected, estimatedMillis stays null and the treatments
                    // keep their current estimatedDate.
                    val diagnosticItem: TreatmentEventItem? = viewModel.selectedDiagnostic.value as TreatmentEventItem?
                    val estimatedMillis = if (diagnosticItem != null) {
                        WithholdingCalculator.instanceA.computeEstimatedDate(
                            dq.p_2.g1(dayCount) as Pair<*, *>, diagnosticItem.sObject as Diagnostic)
                    } else {
                        null
                    }
                    val formattedDate: String? = if (estimatedMillis != null) {
                        val millis: Long = estimatedMillis.toLong()
                        try {
                            val instant = f_2.n(millis)
                            val zone = r_2.p(TimeZone.getDefault().id)
                            val zonedDate = u_2.o(instant, zone)
                            // The pattern gives local time with a numeric offset, e.g.
                            // 2024-03-15T09:30:00.000+0100. A formatting failure yields an empty
                            // string, which the length check below skips so no blank date is
                            // written.
                            b_2.c("yyyy-MM-dd'T'HH:mm:ss.SSSZ").b(zonedDate)
                        } catch (epis: Exception) {
                            epis.printStackTrace()
                            ""
                        }
                    } else {
                        null
                    }
                    if (formattedDate != null && formattedDate.length != 0) {
                        eventList.forEachIndexed { _, item ->
                            (item.sObject as Treatment).estimatedDate = formattedDate
                        }
                    }
                } catch (e: Exception) {
                    // the estimated date is left unset when it cannot be computed
                }

                // SaveTreatmentCoroutine receives the same eventList whose treatments were changed
                // above, tagged "local", so it sees the raised counts and any estimated date.
                sm.a_2.s0(ve.c_2.s0(viewModel),
                    k0_2.b,
                    0, SaveTreatmentCoroutine(viewModel, "local", eventList,
                         null), 2)
                val optionList: Iterable<DoseCountItem> =
                    viewModel.doseCounts.value as Iterable<DoseCountItem>
                val dcti: Iterator<DoseCountItem> = optionList.iterator()
                while (dcti.hasNext()) {
                    val value: DoseCountItem = dcti.next()
                    val num: String = value.count
                    // Example: "4" becomes "5". A non-numeric count throws after the save has been
                    // started and before controller.m() runs.
                    value.count = (num.toInt() + 1).toString()
                }
                controller.m()
            }

            else -> {
                app.parked.k_2.P("AddTreatmentDoseCancel")
                val sizeof: Int = viewModel.selectedAnimals?.size ?: 0
                // Only more than one animal logs the multi-animal name; zero, one or a null list
                // log the single-animal name.
                if (sizeof > 1) {
                    app.parked.k_2.P("AddTreatmentDoseMultipleAnimalCancel")
                } else {
                    app.parked.k_2.P("AddTreatmentDoseSingleAnimalCancel")
                }
                controller.m()
            }
        }
    }

    override operator fun invoke() {
        runAction()
    }

}
