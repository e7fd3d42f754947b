package selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.farm.navigation.AddElrinexViewModel

/**
 * The land application's Application Type field tapped (kind 9): an application being edited keeps its type,
 * so it only shows the dialog that says so; else the available types open (ROUTE), where a tap picks one.
 */
class ApplicationTypeCallback(
    private val uiState: State<*>,
    private val viewModel: AddElrinexViewModel,
    private val navController: NavController,
    private val showDialog: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isEditMode && !viewModel.isCopyMode) showDialog.value = true
        else navController.navigate(ROUTE)
    }

    companion object {
        /** The route of the available types. */
        const val ROUTE = "la_application_type"
    }
}
