package c6

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel

/** Restarts My Farm's paddock list ([kind] 16: app.util2.ElrinexListScreen) when its state changes. */
class x_2(private val navController: NavHostController, private val viewModel: TreatmentViewModel, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        app.util2.ElrinexListScreen(navController, viewModel, composer, changed or 1)
    }
}
