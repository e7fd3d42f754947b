package e0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.sync.AnimalTreatmentViewModel
import com.application.dairy.diary.animaltreatment.presentation.ActionButtonItem
import com.application.dairy.diary.animaltreatment.presentation.TreatmentSummaryItem

/**
 * The rows of the drug's details summary ([kind] 2: AddTreatmentScreen's list), each a TreatmentSummaryItem: the
 * disease (a tap runs [onDisease]), the drug, its dose and method ([onDose]), its milk withholding ([onWithholding]),
 * the combined milk withholding once other drugs are on the treatment, the start ([onStart]), then Continue ([onSave])
 * and, for a drug already on the treatment, Remove Drug.
 */
class z_2(
    private val viewModel: AnimalTreatmentViewModel,
    private val modifier: Modifier,
    private val onDisease: () -> Unit,
    private val onDose: () -> Unit,
    private val onWithholding: () -> Unit,
    private val onStart: () -> Unit,
    private val onSave: () -> Unit,
    private val navController: NavHostController,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val rows = listOf(0 to onDisease, 1 to onDose, 2 to onDose, 3 to onDose, 4 to onWithholding) +
            (if (viewModel.treatmentList.value.isEmpty()) emptyList() else listOf(6 to onWithholding)) +
            listOf(7 to onStart, 5 to onSave)
        for ((index, onClick) in rows) {
            scope.item { with(TreatmentSummaryItem(viewModel, modifier, onClick, index)) { invoke() } }
        }
        if (viewModel.treatmentIndex.value >= 0) {
            @Suppress("UNCHECKED_CAST")
            scope.item(content = ActionButtonItem(3, navController, viewModel) as @Composable LazyItemScope.() -> Unit)
        }
    }
}
