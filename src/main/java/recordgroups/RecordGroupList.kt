package recordgroups

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.elrinex.history.SortKey
import recorditems.RecordItem

/** The groups of one Recordings list (each a diagnosis with its treatments): a RecordItem per treatment. */
@Composable
fun RecordGroupList(viewModel: TreatmentViewModel, groups: List<*>, layoutMode: Int, navigator: NavHostController, menuOpen: Boolean) {
    Column {
        for (group in groups) {
            for ((treatment, _) in (group as SortKey).groups) {
                RecordItem(treatment, layoutMode, viewModel, navigator, menuOpen)
            }
        }
    }
}
