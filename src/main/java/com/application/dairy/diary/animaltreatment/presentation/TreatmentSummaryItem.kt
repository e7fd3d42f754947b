/*
 * Renders one row of the treatment summary inside a lazy list, chosen by index. Indexes 0 to 4
 * show the disease, drug, dose, method and milk-withholding values through k_2.g, and 5 shows a
 * Continue button gated by validation. Index 6 shows combined withholding, and any other index
 * shows the treatment start date through k_2.f. Values are read from view model state during
 * composition, so rows update when populateForm or the inputs change that state, and every row
 * shares the same onClick.
 */
package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.TreatmentButton
import app.parked.k_2
import app.dairy.util.DairyUtils
import app.sync.AnimalTreatmentViewModel

class TreatmentSummaryItem(
    private val viewModel: AnimalTreatmentViewModel,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val index: Int
) {
    /**
     * Takes the same values as the primary constructor with modifier and viewModel swapped, for
     * callers that pass modifier first.
     */
    constructor(
        modifier: Modifier,
        viewModel: AnimalTreatmentViewModel,
        onClick: () -> Unit,
        index: Int
    ) : this(viewModel, modifier, onClick, index)

    /**
     * An operator extension on LazyItemScope, so it is invoked from inside a lazy item block; the
     * scope itself is not used in the body.
     */
    @Composable
    operator fun LazyItemScope.invoke() = when (index) {
        // Only this row is wrapped in a Column padded 12dp at the start and top.
        0 -> {
            Column(modifier = Modifier.padding(start = 12.dp, top = 12.dp)) {
                k_2.g(
                    modifier,
                    "DISEASE/CONDITION",
                    viewModel.diseaseCondition.value,
                    "Disease/Condition",
                    onClick
                )
            }
        }

        1 -> {
            val drugName = viewModel.drug.value
            k_2.g(
                modifier,
                "DRUG",
                drugName,
                "Drug",
                onClick
            )
        }

        2 -> {
            // Shortens the unit for display, so "2 Tube(s)" becomes "2 tube".
            val doseText = viewModel.dose.value.replace("Tube(s)", "tube")
            k_2.g(
                modifier,
                "DOSE",
                doseText,
                "Dose",
                onClick
            )
        }

        3 -> {
            val method = viewModel.method.value
            k_2.g(
                modifier,
                "METHOD",
                method,
                "Method",
                onClick
            )
        }

        4 -> {
            val milkWithholdingText = viewModel.milkWithholding.value
            k_2.g(
                modifier,
                "MILK WITHHOLDING",
                milkWithholdingText,
                "Milk Withholding",
                onClick
            )
        }

        5 -> {
            // Validity is rebuilt from the raw dose and withholding inputs, not from the dose and
            // milkWithholding summary strings, so the button follows what is currently typed.
            val isTreatmentValid = DairyUtils.isValidTreatment(
                viewModel.drug.value,
                DairyUtils.formatWithdrawal(
                    viewModel.doseQuantity.value.text,
                    viewModel.doseUnit.value,
                    viewModel.doseFrequency.value.text,
                    viewModel.doseInterval.value
                ),
                viewModel.method.value,
                DairyUtils.formatHoldingPeriod(
                    viewModel.withholdingAmount.value.text,
                    viewModel.withholdingUnit.value,
                    viewModel.withholdingDetail.value,
                    viewModel.withholdingDuration.value
                ),
                viewModel.treatmentDate.value.text
            )

            // When the drug name contains "Other" in any case, such as "other", the free-text drug
            // name must also pass the one-argument isValidTreatment check.
            val isButtonEnabled = isTreatmentValid &&
                (if (viewModel.drug.value.contains("Other", ignoreCase = true)) {
                    DairyUtils.isValidTreatment(viewModel.otherDrugName.value.text)
                } else true)
            TreatmentButton(
                modifier = modifier.padding(top = 24.dp),
                text = "Continue",
                onClick = onClick,
                enabled = isButtonEnabled
            )
        }

        6 -> {
            Column(modifier = Modifier.padding(start = 12.dp, end = 12.dp)) {
                // Uses the combined withholding fields with an empty detail argument, as
                // populateForm does for the single treatment.
                val holdingPeriodText = DairyUtils.formatHoldingPeriod(
                    viewModel.combinedWithholdingAmount.value.text,
                    viewModel.combinedWithholdingUnit.value,
                    "",
                    viewModel.combinedWithholdingDuration.value
                )
                k_2.g(
                    modifier,
                    "COMBINED MILK WITHHOLDING",
                    holdingPeriodText,
                    "Combined Milk Withholding",
                    onClick
                )
            }
        }

        else -> {
            Column(modifier = Modifier.padding(start = 12.dp, end = 12.dp)) {
                val startDate = viewModel.treatmentStartDate.value
                // This row uses k_2.f rather than k_2.g, and its fourth argument is a date pattern
                // instead of a title.
                k_2.f(
                    modifier,
                    "TREATMENT START DATE",
                    startDate,
                    "DD/MM/YYYY",
                    onClick
                )
            }
        }
    }
}
