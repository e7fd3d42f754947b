package yf

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.montlynumber.presentation.MonthlyNumberClickAction

/** The animals screens of MNActivity (FarmActivityItemContent 4). */
object AppHelpers {
    /** 4. Mixed aged cows: the month's mobs, Add Mob, and Submit of the month's numbers. */
    @Composable
    fun MixedAgedCowsScreen(navController: NavController, viewModel: TreatmentViewModel) {
        val numbers = viewModel.monthlyNumbers.value
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
            Text("4. Mixed Aged Cows", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
            Text("Closing numbers of your mixed aged cows this month, by mob.", Modifier.padding(vertical = 8.dp))
            for (mob in viewModel.mobsOf("TYPE_MIXED_AGED")) {
                val name = if (mob.breed == "Other") "Other - ${mob.otherBreed}" else mob.breed
                Text("$name: ${numbers?.let { viewModel.monthValue(mob, it.month) }}", Modifier.padding(vertical = 4.dp))
            }
            OutlinedButton({ navController.navigate("mn_add_mob/TYPE_MIXED_AGED") }, Modifier.fillMaxWidth().padding(top = 16.dp)) { Text("Add Mob") }
            if (viewModel.showLoader.value) CircularProgressIndicator(Modifier.padding(16.dp))
            Button(MonthlyNumberClickAction(1, navController as NavHostController, viewModel), Modifier.fillMaxWidth().padding(top = 16.dp),
                enabled = !viewModel.showLoader.value) { Text("Submit") }
        }
    }
}
