package ac

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import monthly.PadEntry
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import o6.FarmActivityItemContent

/** The structures screens of MNActivity (FarmActivityItemContent 1–3, 8, 9): feed pad, stand-off pad and housing. */
object DateUtils {
    /**
     * reports_animal_treatment (NavRouteContent's last kind): the treatment page of the route's diagnosis
     * or animal (AnimalTreatmentComposible).
     */
    @JvmStatic
    @Composable
    fun showEditDialog(
        navController: androidx.navigation.NavHostController, viewModel: TreatmentViewModel, diagnosticsId: String?,
        animalId: String?, externalGuid: String?, hideNav: Boolean,
    ) = com.application.dairy.diary.login.presentation.AnimalTreatmentComposible(navController, viewModel, diagnosticsId, animalId)

    /** A structure's heading: back to [authAction], its number and name, the question and what the structure is. */
    @Composable
    fun ActivityItemCard(
        navController: NavController, title: String, subtitle: String, description: String, authAction: String,
        useCustomIcon: Boolean = true, viewModel: TreatmentViewModel,
    ) {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Text("Back", Modifier.clickable { navController.navigate(authAction) }, color = colorResource(R.color.green_dairy))
            Text(title, Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
            Text(subtitle, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.subtitle1)
            Text(description, Modifier.padding(top = 4.dp), color = colorResource(R.color.grey_dark_text), style = MaterialTheme.typography.body2)
        }
    }

    /** 1. Feed pad; Next goes on to the stand-off pad. */
    @Composable
    fun ActivityScreen(navController: NavController, viewModel: TreatmentViewModel) =
        PadScreen(navController, viewModel, "Feed_Pads", "mn_stand_off_pad") { FarmActivityItemContent(navController, viewModel, 8).renderItem(this) }

    /** 2. Stand-off pad; Next goes on to housing. */
    @Composable
    fun ActivityDetailScreen(navController: NavController, viewModel: TreatmentViewModel) =
        PadScreen(navController, viewModel, "Stand_Offs_Loafing_Pads", "mn_wintering_barn") {
            ActivityItemCard(navController, "2. Stand-off Pad", "Did you use a stand-off or loafing pad this month?",
                "An area where stock are held off pasture for extended periods.", "mn_feed_pad", viewModel = viewModel)
        }

    /** 3. Housing (wintering barn); Next goes on to the mobs of mixed aged cows. */
    @Composable
    fun ActivityListScreen(navController: NavController, viewModel: TreatmentViewModel) =
        PadScreen(navController, viewModel, "Housing", "nav_mixed_aged_cows") { FarmActivityItemContent(navController, viewModel, 9).renderItem(this) }

    /**
     * The Yes/No question of [section] and, for Yes, its three numbers. Next (as NextButtonItem: No, or all
     * three numbers valid and not negative) stores the answer as MonthlyPadLambda does and goes on to [next].
     */
    @Composable
    private fun PadScreen(navController: NavController, viewModel: TreatmentViewModel, section: String, next: String, header: @Composable LazyItemScope.() -> Unit) {
        val answer = remember { mutableStateOf("") }
        val days = remember { mutableStateOf("") }
        val hours = remember { mutableStateOf("") }
        val percentage = remember { mutableStateOf("") }
        LazyColumn(Modifier.fillMaxSize()) {
            item { header() }
            item {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    for (option in listOf("Yes", "No")) {
                        Row(Modifier.clickable { answer.value = option }, verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(answer.value == option, null)
                            Text(option, Modifier.padding(end = 24.dp))
                        }
                    }
                }
            }
            if (answer.value == "Yes") {
                item { NumberField("Days used this month", days) }
                item { NumberField("Hours per day", hours) }
                item { NumberField("Percentage of herd", percentage) }
            }
            if (answer.value.isNotEmpty()) {
                item {
                    val enabled = answer.value.equals("no", true) ||
                        DairyUtils.isNumericOrEmpty(days.value) && DairyUtils.parseIntOrNegative(days.value) >= 0 &&
                        DairyUtils.isNumericOrEmpty(hours.value) && DairyUtils.parseDoubleOrNegative(hours.value) >= 0.0 &&
                        DairyUtils.isNumericOrEmpty(percentage.value) && DairyUtils.parseIntOrNegative(percentage.value) >= 0
                    Button({
                        val numbers = viewModel.monthlyNumbers.value
                        numbers?.details?.sections?.put(section,
                            if (answer.value == "Yes") PadEntry(days.value.toInt(), hours.value.toIntOrNull(), percentage.value.toInt(), 1)
                            else PadEntry(null, null, null, 0))
                        viewModel.saveMonthlyNumber(section, numbers) {}
                        navController.navigate(next)
                    }, Modifier.fillMaxWidth().padding(start = 12.dp, top = 32.dp, end = 12.dp, bottom = 20.dp), enabled = enabled) { Text("Next") }
                }
            }
        }
    }

    @Composable
    fun NumberField(label: String, state: MutableState<String>, maxLength: Int = 9) {
        OutlinedTextField(state.value, { if (it.length <= maxLength && it.all { c -> c.isDigit() || c == '.' }) state.value = it }, Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            label = { Text(label) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
    }
}
