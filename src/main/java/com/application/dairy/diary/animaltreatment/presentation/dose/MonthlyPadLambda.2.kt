// Piece of MonthlyPadLambda (out of the build): branch 0, the other outcome's save of the give-dose screens, and
// the constructor that fixes it. It needs the view model's treatments, selectedTreatments and saveOutcome, which
// come with those screens.
package com.application.dairy.diary.animaltreatment.presentation.dose

import a2.f0_2
import androidx.lifecycle.viewModelScope
import i4.z_2
import java.text.SimpleDateFormat
import java.util.Calendar
import app.ui.state.a1_2
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.launch
import selection.SelectableTreatment
import viewmodel.DiaryViewModel

class MonthlyPadLambda {
    constructor(
        primaryState: a1_2,
        secondaryState: a1_2,
        tertiaryState: a1_2,
        quaternaryState: a1_2,
        viewModel: DiaryViewModel,
        navigator: z_2
    ) : this(0, primaryState, secondaryState, tertiaryState, quaternaryState, navigator, viewModel)

    override fun invoke() {
        when (branch) {
            0 -> {
                val comment = primaryState.value as String
                val milkingDate = secondaryState.value as String

                var dateString = ""
                // An empty date leaves dateString empty. Otherwise the dd/MM/yyyy input is
                // reformatted as midnight local time with a zone offset. A parse failure here
                // propagates out of invoke.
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
                val id = (quaternaryState.value as f0_2).a.d
                val fetchedDate: String = secondaryState.value as String
                // The same date, formatted as yyyy-MM-dd. A parse failure here yields an empty
                // string instead of an exception.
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

                // When nothing is selected, all treatments are saved instead.
                val source = if ((viewModel.selectedTreatments.value as Collection<*>).isEmpty()) viewModel.treatments else viewModel.selectedTreatments
                val items = source.value as List<SelectableTreatment>
                val copies = items.map { item -> item.copy() }
                // Both the copies and the original items are passed. navigator.m() runs without
                // waiting for the save to finish.
                viewModel.viewModelScope.launch(k0_2.b) {
                    viewModel.saveOutcome(copies, items, formattedDate, comment, dateString, "local", capacity, id)
                }
                navigator.m()
            }

        }
    }
}
