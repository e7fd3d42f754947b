package app.dairy.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import app.elrinex.history.SortKey
import app.sync.AnimalTreatmentViewModel
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import navgraphs.AnimalTreatmentNavGraph
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.TreatmentRecord

/** The members of the merged AppHelpers (app.dairy.helpers; the rest of the class stays in the piece AppHelpers.kt, out of the build) that the app calls. */
object AppHelpers {
    /**
     * reports_listview: the records of the report picked on the Support tab (viewModel.selectedReport), under each
     * disease, drug or mob of the report: the animal, the treatment's start date and its drug.
     */
    @JvmStatic
    @Composable
    fun AppHelpers(viewModel: TreatmentViewModel, navController: NavController) {
        val groups: Map<String, List<SortKey>> = when (viewModel.selectedReport.value) {
            0 -> viewModel.diseaseReport.value?.second?.groups
            1 -> viewModel.drugsReport.value?.second?.drugRecords
            else -> viewModel.animalReport.value?.second?.byMob
        }.orEmpty()
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            groups.forEach { (name, records) ->
                item {
                    Text(name, fontWeight = FontWeight.Bold, fontSize = 16.sp, color = colorResource(R.color.green_dairy),
                        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp))
                }
                records.forEach { record ->
                    val treatment = record.groups.first().first.sObject as TreatmentRecord
                    item {
                        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(treatment.animalId ?: treatment.birthId ?: treatment.mobName ?: "")
                            Text(DairyUtils.formatIsoToDate(treatment.startDate), color = colorResource(R.color.grey_dark_text))
                            Text(treatment.drugName ?: treatment.productName ?: "")
                        }
                        Divider()
                    }
                }
            }
        }
    }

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
