/*
 * Renders a land application step as a plain function value taking a scope, a Composer and a
 * changed mask, so callers without a composable context can run it. invoke wraps Content in a
 * composable lambda and runs it with the caller's composer. Content reads the indexes, type, text
 * and picked items from the shared state, and each edit writes the same value into both the state
 * and the record. Options draws one radio row per entry and reports the tapped index.
 */
package lambdas

import allalix.state.ApplicationInfoState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.dose.DoseOptions
import app.farm.navigation.AddElrinexViewModel
import app.land.ElrinexActions
import block.Item
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The land application's first step under a chosen type (kind 8): where it went, on paddocks or at a location
 * (DoseOptions.elrinexOrLocationOptions). On paddocks, "Select Paddock(s) +" opens the paddock search
 * (PADDOCKS) and the picked ones are listed; a Grazing / Feed application elsewhere was fed at a place
 * (DoseOptions.shedTypeOptions); any other elsewhere has its location described. Each choice is kept in
 * [state] and in [record], which the step is built from again after the search.
 */
class LandApplicationLambda(
    private val viewModel: AddElrinexViewModel,
    private val state: ApplicationInfoState,
    private val record: ElrinexActions,
    private val navController: NavHostController,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {

    /**
     * The row and its radio button report the same index, so a tap anywhere on the row selects it;
     * a selected value that matches no index, such as -1, leaves every button off.
     */
    @Composable
    private fun Options(options: List<*>, selected: Int, onSelect: (Int) -> Unit) {
        options.forEachIndexed { index, option ->
            Row(Modifier.fillMaxWidth().clickable { onSelect(index) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected == index, { onSelect(index) })
                Text(option.toString(), color = colorResource(R.color.grey_dark_text))
            }
        }
    }

    @Composable
    private fun Content() {
        Column(Modifier.fillMaxWidth()) {
            Text("WHERE", Modifier.padding(top = 8.dp), fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text))
            // The cast requires selectedIndex to hold an Int; any other value throws a
            // ClassCastException during composition.
            Options(DoseOptions.elrinexOrLocationOptions, state.selectedIndex.value as Int) {
                state.selectedIndex.value = it
                record.selectedOption = it
            }
            when {
                // Index 0 is checked first, so with index 0 even a Grazing / Feed type shows the
                // paddock picker rather than the fed-at choice.
                state.selectedIndex.value == 0 -> {
                    Text(stringResource(R.string.select_elrinex_s) + " +", Modifier.padding(vertical = 12.dp).clickable {
                        navController.navigate(PADDOCKS)
                    }, color = colorResource(R.color.blue_primary), fontWeight = FontWeight.Bold)
                    // Every item is cast to Item, and an item with a null name shows as an empty
                    // line.
                    for (item in state.items) {
                        Text((item as Item).name.orEmpty(), Modifier.padding(vertical = 4.dp), color = colorResource(R.color.grey_dark_text))
                    }
                }
                // This branch runs only when the index is not 0, and the type must equal this
                // exact string; any other type falls through to the location text field.
                state.applicationType.value == "Grazing / Feed" -> {
                    Text("FED AT", Modifier.padding(top = 8.dp), fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text))
                    Options(DoseOptions.shedTypeOptions, state.secondaryIndex.value as Int) {
                        state.secondaryIndex.value = it
                        record.selectedSubOption = it
                    }
                }
                else -> OutlinedTextField(state.elrinexText.value, {
                    // The state keeps the whole field value, but the record keeps only its plain
                    // text.
                    state.elrinexText.value = it
                    record.locationDescription = it.text
                }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Location description") })
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // The cast lets the composable lambda run with the caller's composer; the scope argument
        // is never read.
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    /**
     * A destination with this route must exist in the navigation graph for the paddock link to
     * open.
     */
    companion object {
        /** The route of the paddock search (TreatmentPlanScreen). */
        const val PADDOCKS = "la_paddocks"
    }
}
