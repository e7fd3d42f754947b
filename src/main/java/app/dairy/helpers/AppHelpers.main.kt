package app.dairy.helpers

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.sync.AnimalTreatmentViewModel
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import navgraphs.AnimalTreatmentNavGraph

/** The members of the merged AppHelpers (AppHelpers.kt, out of the build) that the built app calls. */
object AppHelpers {
    @JvmStatic
    @Composable
    fun addAnimalScreen(
        animalTreatmentViewModel: AnimalTreatmentViewModel,
        animalTreatmentActivity: AnimalTreatmentActivity,
        startDestination: String = "AddAnimal",
    ) {
        // startDestination must name a route that the graph builder declares.
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = startDestination,
            builder = AnimalTreatmentNavGraph(navController, animalTreatmentViewModel, animalTreatmentActivity, 18),
        )
    }
}
