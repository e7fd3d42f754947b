/*
 * Three composable screens on a singleton. The report list uses the view model's selected report
 * index to pick one grouped map, then draws a header and one row per record for each group. The
 * add-animal screen hosts its own navigation graph. The note editor keeps the date label and note
 * text in remembered state: the date picker's listener writes the date label, the notes field
 * writes the note text, and the save and remove handlers receive both holders and read them when
 * clicked.
 */
package app.dairy.helpers

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.application.dairy.diary.animaltreatment.presentation.dose.DatePickerDateListener
import com.application.dairy.diary.animaltreatment.presentation.dose.DateSetHandler
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import com.application.dairy.diary.paddock.presentation.ElrinexHistorySave
import dateutil.DateParts
import inputs.ActionButtons
import inputs.InputOptions
import java.util.Calendar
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

/**
 * The members of the merged AppHelpers (app.dairy.helpers; the rest of the class stays in the piece AppHelpers.kt,
 * out of the build) that the app calls: the Support reports' records, the add-animal graph and a paddock's note.
 */
object AppHelpers {
    /**
     * reports_listview: the records of the report picked on the Support tab (viewModel.selectedReport), under each
     * disease, drug or mob of the report: the animal, the treatment's start date and its drug.
     */
    @JvmStatic
    @Composable
    fun AppHelpers(viewModel: TreatmentViewModel, navController: NavController) {
        // Index 0 picks the disease groups and 1 the drug records. Any other value, including
        // negatives, falls to the mob grouping. A null report or null second part becomes an empty
        // map, so the list shows nothing.
        val groups: Map<String, List<SortKey>> = when (viewModel.selectedReport.value) {
            0 -> viewModel.diseaseReport.value?.second?.groups
            1 -> viewModel.drugsReport.value?.second?.drugRecords
            else -> viewModel.animalReport.value?.second?.byMob
        }.orEmpty()
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Each map entry adds a header item and then one item per record, in the map's
            // iteration order.
            groups.forEach { (name, records) ->
                item {
                    Text(name, fontWeight = FontWeight.Bold, fontSize = 16.sp, color = colorResource(R.color.green_dairy),
                        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp))
                }
                // Each record must have at least one group, and that group's first sObject must be
                // a TreatmentRecord: first() throws on an empty list and the cast throws on any
                // other type.
                records.forEach { record ->
                    val treatment = record.groups.first().first.sObject as TreatmentRecord
                    item {
                        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                            // The first non-null of animal id, birth id and mob name is shown,
                            // otherwise an empty string.
                            Text(treatment.animalId ?: treatment.birthId ?: treatment.mobName ?: "")
                            Text(DairyUtils.formatIsoToDate(treatment.startDate), color = colorResource(R.color.grey_dark_text))
                            // The drug name is used when present, then the product name, then an
                            // empty string.
                            Text(treatment.drugName ?: treatment.productName ?: "")
                        }
                        // The divider sits in the same item as its row, so every row, the last
                        // included, has one beneath it.
                        Divider()
                    }
                }
            }
        }
    }

    /**
     * Creates a NavController remembered across recompositions and separate from any outer
     * controller. That controller, the view model and the activity go to the graph builder, which
     * declares the routes.
     */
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

    // Paddocks (moved here from AppHelpers.kt): a note of a paddock's history.
    @JvmStatic
    @Composable
    fun noteEditScreen(
        navController: NavHostController,
        viewModel: TreatmentViewModel,
        model: PaddockHistoryModel,
    ) {
        // Computed once. In edit mode the month from DateParts is treated as zero-based like
        // Calendar.MONTH: it is shown plus one but compared raw. A day of 7 displays as "07".
        val dateText = remember {
            val text = if (model.isEdit) {
                // The split result is read by position as day, month, year, so it must hold at
                // least three values.
                val parts = DateParts.split(model.date)
                val day: Int = parts[0]
                val month: Int = parts[1]
                val year: Int = parts[2]
                // For a raw month of 8, monthNumber is 9 and shows as "09"; a raw month of 11
                // shows as "12".
                val dayText = if (day < 10) "0$day" else day.toString()
                val monthNumber = month + 1
                var formatted = dayText + "/" + (if (monthNumber < 10) "0$monthNumber" else monthNumber.toString()) + "/" + year
                // The Today suffix is added only when all three parts match the device's current
                // year, month and day.
                if (Calendar.getInstance().get(Calendar.YEAR) == year &&
                    Calendar.getInstance().get(Calendar.MONTH) == month &&
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == day
                ) {
                    formatted = "$formatted (Today)"
                }
                formatted
            } else {
                // In add mode the suffix is appended without comparing any date.
                kotlinx.coroutines.c0_2.K() + " (Today)"
            }
            // The remember has no keys, so a different model passed while this screen stays
            // composed does not recompute the label.
            mutableStateOf(text)
        }
        val notesText = remember {
            // Edit mode starts from the model's note and add mode starts empty. Like the date
            // label, it is not recomputed when the model changes.
            mutableStateOf(TextFieldValue(if (model.isEdit) model.note else ""))
        }

        // A new Calendar is read on every recomposition, but the remembered states below keep only
        // the values from their first composition.
        val calendar = Calendar.getInstance()
        // The picker starts at the current day in both modes, not at the model's date.
        val year = remember { mutableStateOf(calendar.get(Calendar.YEAR)) }
        val month = remember { mutableStateOf(calendar.get(Calendar.MONTH)) }
        val day = remember { mutableStateOf(calendar.get(Calendar.DAY_OF_MONTH)) }

        val context = LocalContext.current
        // Rebuilt on each recomposition from the current year, month and day state values, which
        // the date listener receives.
        val datePickerDialog = DatePickerDialog(
            context,
            R.style.Dialogs,
            DateSetHandler(DatePickerDateListener(year, month, day, dateText, 6), 7),
            year.value,
            month.value,
            day.value,
        )

        Column(
            modifier = Modifier
                .background(colorResource(R.color.white_background))
                .fillMaxWidth()
                .fillMaxSize(),
        ) {
            // The header's title depends on edit mode, and the cancel label is passed only in edit
            // mode (null otherwise).
            Box(modifier = Modifier.padding(horizontal = 4.dp)) {
                val isEdit = model.isEdit
                kotlinx.coroutines.c0_2.c(
                    null,
                    !isEdit,
                    null,
                    if (isEdit) "Edit Note" else "Add Note",
                    if (isEdit) "Cancel" else null,
                    navController,
                    true,
                    false,
                    null,
                    null,
                    null,
                )
            }
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // The field shows the current date label with a placeholder. Clicking it shows the
                // dialog built in this recomposition, so the dialog opens at the latest year,
                // month and day state.
                app.parked.k_2.f(
                    Modifier.padding(bottom = 12.dp),
                    "DATE",
                    dateText.value,
                    "DD/MM/YYYY",
                ) { datePickerDialog.show() }
                // The notes field is bound to notesText, so its edits recompose this screen and
                // update canSave.
                app.parked.k_2.e(
                    Modifier.padding(top = 15.dp),
                    "NOTES",
                    null,
                    255,
                    false,
                    false,
                    notesText,
                    InputOptions.create(1, 7, 3),
                    0,
                    false,
                    null,
                )
                // Whitespace-only notes cannot be saved: "  " trims to an empty string.
                val canSave = notesText.value.text.trim().toString().length > 0 && dateText.value.length > 0
                // Save is enabled only when canSave holds. The handler gets the state holders
                // rather than their values, so it sees the text as it is when clicked.
                ActionButtons.primaryButton(
                    Modifier.padding(top = 62.dp),
                    "Save",
                    ElrinexHistorySave(viewModel, model, notesText, dateText, navController, 0),
                    canSave,
                )
                // The remove button appears only when editing a note of exactly this type.
                if (model.type == "Miscellaneous Agricultural Application" && model.isEdit) {
                    // These colours are resolved only on compositions where the remove button is
                    // shown.
                    val borderColor = colorResource(R.color.remove_border)
                    val backgroundColor = colorResource(R.color.white_background)
                    // The remove handler takes the same view model, model and state holders as
                    // save but a different final argument, and the button is always enabled.
                    ActionButtons.borderedButton(
                        Modifier.padding(top = 25.dp, bottom = 22.dp),
                        "Remove this note",
                        ElrinexHistorySave(viewModel, model, notesText, dateText, navController, 1),
                        true,
                        backgroundColor,
                        borderColor,
                    )
                }
            }
        }
    }
}
