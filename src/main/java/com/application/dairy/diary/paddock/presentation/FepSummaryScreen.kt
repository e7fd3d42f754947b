/*
 * Shows one FEP action, handed over in the previous back stack entry's saved state, and lets the
 * user complete it or re-open it. The action is read once. The notes and the completer's name are
 * held in remembered state. The screen then branches on whether the status reads as completed,
 * ignoring case. Complete passes both edited states to ActionLambda. Re-open changes the action's
 * status on the object itself, launches ActionUpdateRoutine in the view model's scope and pops
 * back without waiting for it.
 */
package com.application.dairy.diary.paddock.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import androidx.lifecycle.viewModelScope
import app.dairy.tasks.ActionUpdateRoutine
import app.diary.actions.ActionLambda
import com.application.dairy.diary.montlynumber.presentation.FlagToggleAction
import kotlinx.coroutines.launch
import com.application.dairy.diary.paddock.model.Actions
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The FEP action summary (farm_fepsummary): the action that FepSummaryNavigation left as "FEP_ACTION" on the
 * entry it came from. An action to do takes notes and who completed it, and Complete (ActionLambda kind 8)
 * stores it completed and goes back to the list; a completed one can be re-opened.
 */
@Composable
fun FepSummaryScreen(navController: NavHostController, viewModel: TreatmentViewModel) {
    // remember reads the saved state only once. If there is no previous entry, or it holds no
    // FEP_ACTION, the screen returns early and draws nothing.
    val action = remember { navController.previousBackStackEntry?.savedStateHandle?.get<Actions>("FEP_ACTION") } ?: return
    // Notes start from the stored notes, or empty when those are null. Edits stay in this state
    // until Complete hands the state to ActionLambda.
    val notes = remember { mutableStateOf(action.notes.orEmpty()) }
    // A TextFieldValue rather than a plain String, so the field keeps its cursor and selection
    // across recompositions.
    val completedBy = remember { mutableStateOf(TextFieldValue(action.completedBy.orEmpty())) }
    // The comparison ignores case, so "Completed" and "COMPLETED" both pick the read-only branch.
    // Any other status shows the editable form.
    val completed = action.status.equals("completed", true)
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(action.title.orEmpty(), style = MaterialTheme.typography.h6, color = colorResource(R.color.grey_dark_text), fontWeight = FontWeight.Bold)
        if (!action.gFPDescription.isNullOrEmpty()) Text(action.gFPDescription!!, Modifier.padding(top = 8.dp))
        // A missing rating shows as "RISK: NONE". A rating of "medium" shows as "RISK: MEDIUM".
        Text("RISK: " + (action.riskRating ?: "NONE").uppercase(), Modifier.padding(top = 12.dp), color = colorResource(R.color.grey_dark_faint_text))
        // An empty or null target date shows "NOT SET" and never reaches the formatter.
        Text(if (action.targetDate.isNullOrEmpty()) "TARGET DATE: NOT SET" else "TARGET DATE: " + DairyUtils.formatIsoDayMonthYear(action.targetDate).uppercase(),
            Modifier.padding(top = 4.dp), color = colorResource(R.color.grey_dark_faint_text))
        if (completed) {
            // The " BY ..." part is added only when a completer name is stored. Otherwise the line
            // ends after the completion date.
            Text("COMPLETED: " + DairyUtils.formatIsoDayMonthYear(action.completedDate).uppercase() +
                (if (action.completedBy.isNullOrEmpty()) "" else " BY " + action.completedBy!!.uppercase()),
                Modifier.padding(top = 4.dp), color = colorResource(R.color.grey_dark_faint_text))
            if (!action.notes.isNullOrEmpty()) Text(action.notes!!, Modifier.padding(top = 12.dp))
            // Re-open (FlagToggleAction 10) asks first; Cancel (9) closes the question, OK stores the action open again.
            val reopening = remember { mutableStateOf(false) }
            Button(FlagToggleAction(reopening, 10), Modifier.fillMaxWidth().padding(top = 16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy), contentColor = Color.White),
            ) { Text(stringResource(R.string.fep_reopen)) }
            if (reopening.value) AlertDialog(
                onDismissRequest = FlagToggleAction(reopening, 9),
                // The question is ElrinexDialogContent's kind 0 (who completed the action).
                text = { ElrinexDialogContent(action.completedBy, 0).invoke(currentComposer, 0) },
                confirmButton = {
                    TextButton({
                        // The flag is cleared before the page is left, so the dialog is not drawn
                        // again.
                        reopening.value = false
                        // The status is changed on the shared action object itself. "Open" does
                        // not match "completed" in the check above, so the routine launched next
                        // sends the action as one to do.
                        action.status = "Open"
                        // The routine runs in the view model's scope rather than this page's. That
                        // lets the update carry on after popBackStack removes the page.
                        viewModel.viewModelScope.launch(block = ActionUpdateRoutine(action, viewModel))
                        navController.popBackStack()
                    }) { Text("OK") }
                },
                dismissButton = { TextButton(FlagToggleAction(reopening, 9)) { Text("Cancel") } },
            )
        } else {
            // Notes are capped at 500 characters. Pasting 600 characters keeps the first 500.
            OutlinedTextField(notes.value, { notes.value = it.take(500) }, Modifier.fillMaxWidth().padding(top = 16.dp), label = { Text("Notes") })
            OutlinedTextField(completedBy.value, { completedBy.value = it }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("Completed by") })
            // ActionLambda receives the state holders themselves rather than their current values,
            // together with the view model and navController for storing and going back.
            Button(
                onClick = ActionLambda(action, notes, completedBy, viewModel, navController, 8),
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy), contentColor = Color.White),
            ) { Text("Complete") }
        }
    }
}
