package navgraphs

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.sync.AnimalTreatmentViewModel
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import com.application.dairy.diary.animaltreatment.presentation.AddAnimalScreen
import com.application.dairy.diary.animaltreatment.presentation.animalTreatmentScreen
import dialogs.DuplicateAnimalDialog
import com.application.dairy.diary.animaltreatment.presentation.TreatmentDetailsScreen
import com.application.dairy.diary.animaltreatment.presentation.TreatmentSelectionComposible

/**
 * AnimalTreatmentActivity's graph: the cows ("AddAnimal"), the first commit's Add Cow form ("AddCow"), the drug
 * selection ("TreatmentSelection"), the drug's details ("AddTreatment") and "FinishActivity", which ends the
 * activity with the saved diagnoses and cows (FinishAnimalAction goes there). [kind] is the merged
 * builder's branch that the caller picks; 18 is this graph.
 */
class AnimalTreatmentNavGraph(
    private val navController: NavHostController,
    private val viewModel: AnimalTreatmentViewModel,
    private val activity: AnimalTreatmentActivity,
    private val kind: Int,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("AddAnimal") { AddAnimalScreen(navController, viewModel, activity) }
        builder.composable("AddCow") {
            animalTreatmentScreen(navController, viewModel)
            // A cow whose id is already on the treatment is refused (the view model's addAnimal).
            if (viewModel.duplicateFound.value) DuplicateAnimalDialog { viewModel.submitAnimals() }
        }
        builder.composable("TreatmentSelection") { TreatmentSelectionComposible(navController, viewModel) }
        builder.composable("AddTreatment") { app.util2.AddTreatmentScreen(navController, viewModel, currentComposer, 0) }
        builder.composable("TreatmentDetails") { TreatmentDetailsScreen(navController, viewModel) }
        builder.composable("FinishActivity") {
            LaunchedEffect(Unit) { activity.finishWithResult(activity.savedDiagnostics, activity.savedAnimalIds) }
        }
    }
}
