package ac

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.ui.text.input.TextFieldValue
import com.application.dairy.diary.montlynumber.presentation.LoadLoafingPadsAction
import com.application.dairy.diary.montlynumber.presentation.MonthlyNumberLazyList
import com.application.dairy.diary.montlynumber.presentation.SelectionListContent
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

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

    /** 1. Feed pad (SelectionListContent 0); Next goes on to the stand-off pad. */
    @Composable
    fun ActivityScreen(navController: NavController, viewModel: TreatmentViewModel) =
        PadScreen(navController as NavHostController, viewModel, 0)

    /** 2. Stand-off pad (MonthlyNumberLazyList), from the month's stored answer; Next goes on to housing. */
    @Composable
    fun ActivityDetailScreen(navController: NavController, viewModel: TreatmentViewModel) {
        val flag = remember { mutableStateOf<Any?>(null) }
        val answer = remember { mutableStateOf("") }
        val month = remember { mutableStateOf(viewModel.navMonth.orEmpty()) }
        val days = remember { mutableStateOf(TextFieldValue()) }
        val hours = remember { mutableStateOf(TextFieldValue()) }
        val percentage = remember { mutableStateOf(TextFieldValue()) }
        // The month's stored answer and numbers, once read.
        LaunchedEffect(viewModel.breedingSummary.value) { LoadLoafingPadsAction(viewModel, flag, days, hours, percentage, answer, null).invoke(this, null) }
        LazyColumn(Modifier.fillMaxSize(), content = MonthlyNumberLazyList(flag, answer, navController as NavHostController, true, viewModel,
            month, days, hours, percentage))
    }

    /** 3. Housing (wintering barn, SelectionListContent 2); Next goes on to the mobs of mixed aged cows. */
    @Composable
    fun ActivityListScreen(navController: NavController, viewModel: TreatmentViewModel) =
        PadScreen(navController as NavHostController, viewModel, 2)

    /** The feed pad's or housing's questions ([caseIndex] 0 or 2): Yes or No, the month, and for Yes its three numbers. */
    @Composable
    private fun PadScreen(navController: NavHostController, viewModel: TreatmentViewModel, caseIndex: Int) {
        val answer = remember { mutableStateOf("") }
        val month = remember { mutableStateOf(viewModel.navMonth.orEmpty()) }
        val days = remember { mutableStateOf(TextFieldValue()) }
        val hours = remember { mutableStateOf(TextFieldValue()) }
        val percentage = remember { mutableStateOf(TextFieldValue()) }
        LazyColumn(Modifier.fillMaxSize()) {
            SelectionListContent(answer, navController, viewModel, month, days, hours, percentage, caseIndex)(a0.j0_2.of(this))
        }
    }

    @Composable
    fun NumberField(label: String, state: MutableState<String>, maxLength: Int = 9) {
        OutlinedTextField(state.value, { if (it.length <= maxLength && it.all { c -> c.isDigit() || c == '.' }) state.value = it }, Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            label = { Text(label) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
    }
}
