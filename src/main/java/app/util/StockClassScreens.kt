/*
 * Draws the monthly-numbers mob screens from one shared layout, MobTypeScreen. StockClassScreen
 * calls it for heifers without a question, and CalvesScreen and renderMobBreedingBulls call it
 * with a Yes/No question. The mob rows come from viewModel.animalGroupSelection.listOf(type).
 * Before opening mn_add_mob/{type}, a row tap stores its index in that type's selection field, and
 * Add Mob stores -1 there. The bottom button runs the caller's next lambda, or
 * MonthlyNumberClickAction kind 1 on the last screen, and stays disabled while showLoader is set
 * or the answer is still empty.
 */
package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.montlynumber.presentation.ActionButton
import com.application.dairy.diary.montlynumber.presentation.BackIconSemantics
import com.application.dairy.diary.montlynumber.presentation.BlankSemantics
import com.application.dairy.diary.montlynumber.presentation.BorderedButton
import com.application.dairy.diary.montlynumber.presentation.DividerSemantics
import com.application.dairy.diary.montlynumber.presentation.MonthlyNumberClickAction
import com.application.dairy.diary.montlynumber.presentation.PreviousSemantics
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The animals screens of MNActivity (FarmActivityItemContent 4-7): the month's mobs of one animal type, each with its
 * predominant breed and closing number, opened for editing in Add Mob (mn_add_mob/{type}).
 */
object StockClassScreens {
    /** 5. Replacement heifers (rising 2 year, TYPE_HEIFERS); Next goes on to the calves. */
    @Composable
    fun StockClassScreen(navController: NavController, viewModel: TreatmentViewModel) =
        MobTypeScreen(navController, viewModel, "5. Replacement Heifers", "Closing numbers of your rising 2 year heifers this month, by mob.",
            "TYPE_HEIFERS", null, null, true) { navController.navigate("mn_calves") }

    /**
     * A screen of the mobs of [type]: [title], [text]; for the calves and the bulls first [question], whose Yes or No
     * is [answer] (the mobs show for Yes); Add Mob, and [next] (Submit on the last screen), which needs an answer.
     * [enabled] false (the month's page submitted) leaves the answer as it is.
     */
    @Composable
    fun MobTypeScreen(
        navController: NavController, viewModel: TreatmentViewModel, title: String, text: String, type: String,
        question: String?, answer: MutableState<String>?, enabled: Boolean, last: Boolean = false, next: () -> Unit,
    ) {
        // The whole screen scrolls as one column, so the action button follows the last mob rather
        // than staying pinned.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
            // Previous only pops the back stack; it writes no answer or mob itself.
            Row(Modifier.clickable { navController.popBackStack() }.semantics(properties = PreviousSemantics), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.ArrowBack, null, Modifier.semantics(properties = BackIconSemantics), tint = colorResource(R.color.green_dairy))
                Text("Previous", color = colorResource(R.color.green_dairy))
            }
            Text(title, Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
            Text(text, Modifier.padding(vertical = 8.dp))
            // The Yes/No rows appear only when both question and answer are non-null;
            // StockClassScreen passes null for both.
            if (question != null && answer != null) {
                Text(question, fontWeight = FontWeight.SemiBold)
                Row {
                    for (option in listOf("Yes", "No")) {
                        // With enabled false the row ignores taps and the radio button is drawn
                        // disabled, so the stored answer stays as it is.
                        Row(Modifier.selectable(answer.value == option, enabled) { answer.value = option }.padding(end = 16.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(answer.value == option, null, enabled = enabled)
                            Text(option)
                        }
                    }
                }
            }
            // A null answer always lists the mobs. With a question, only "Yes" does, so "No" or ""
            // hides both the list and Add Mob.
            if (answer == null || answer.value == "Yes") {
                val selection = viewModel.animalGroupSelection
                selection.listOf(type).forEachIndexed { index, mob ->
                    Row(Modifier.fillMaxWidth().clickable {
                        // The index is stored before navigate, and any type other than the three
                        // named ones writes mixedAgedIndex.
                        when (type) {
                            "TYPE_HEIFERS" -> selection.heiferIndex = index
                            "TYPE_CALVES" -> selection.calvesIndex = index
                            "TYPE_BREEDING_BULLS" -> selection.breedingBullsIndex = index
                            else -> selection.mixedAgedIndex = index
                        }
                        navController.navigate("mn_add_mob/$type")
                    }.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A null number leaves just the label and the colon, for example "Mob 1:
                        // ".
                        Text("${mob.label}: ${mob.number ?: ""}", Modifier.weight(1f))
                        Icon(Icons.Filled.KeyboardArrowRight, null, Modifier.semantics(properties = BlankSemantics))
                    }
                    Divider(Modifier.semantics(properties = DividerSemantics))
                }
                val green = colorResource(R.color.green_dairy)
                // Add Mob writes -1 into the same field a row tap would set, then opens the same
                // route.
                BorderedButton(Modifier.padding(top = 16.dp), "Add Mob", {
                    when (type) {
                        "TYPE_HEIFERS" -> selection.heiferIndex = -1
                        "TYPE_CALVES" -> selection.calvesIndex = -1
                        "TYPE_BREEDING_BULLS" -> selection.breedingBullsIndex = -1
                        else -> selection.mixedAgedIndex = -1
                    }
                    navController.navigate("mn_add_mob/$type")
                }, colorResource(R.color.white_background), green, green)
            }
            // showLoader both shows the spinner and disables the button below.
            if (viewModel.showLoader.value) CircularProgressIndicator(Modifier.padding(16.dp))
            // The button is enabled only when the loader is off and the answer is null or
            // non-empty, so a question with answer "" keeps Next disabled until Yes or No is
            // picked. navController is cast to NavHostController only when last is true, and the
            // cast throws there if it is not one.
            ActionButton(Modifier.padding(top = 16.dp), if (last) "Submit" else "Next",
                if (last) MonthlyNumberClickAction(1, navController as NavHostController, viewModel) else next,
                !viewModel.showLoader.value && (answer == null || answer.value.isNotEmpty()))
        }
    }
}
