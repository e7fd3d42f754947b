/*
 * Builds the add-paddock page from a remembered AreaFormState, an alert flag and a saved marker
 * shared by ActionLambda kind 3 and the Done button. Save hands the form, flag, area type and
 * marker to the action. Each listed paddock hands its item to the activity when tapped. Done reads
 * the marker to pick the result code. The duplicate dialog follows the form's isDuplicate flag and
 * closes by clearing it.
 */
package paddockscreen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import allalix.state.AreaFormState
import app.diary.actions.ActionLambda
import app.dialog.blankLayoutDialog
import app.dialog.duplicateElrinexDialog
import com.application.dairy.diary.paddock.PaddockActivity
import dialogs.MessageDialog
import kotlin.jvm.internal.Ref
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import paddockdata.ElrinexModel

/**
 * PaddockActivity's root (x_2 kind 17): a new paddock's name and area; Save (ActionLambda kind 3) stores it for the
 * farm unless one is named like it (the dialog "Duplicate Elrinex"); the farm's paddocks below, a paddock tapped opens its edit
 * (PaddockActivity.editElrinex); Done ends the activity, with RESULT_OK once a paddock was saved. [areaType] is what the form's area type returns to after a save.
 */
object ElrinexScreen {
    @Composable
    fun screen(activity: PaddockActivity, model: ElrinexModel, areaType: String) {
        // Remembered, so the typed name and area survive recomposition but not the screen leaving
        // composition.
        val area = remember { AreaFormState() }
        val showAlert = remember { mutableStateOf(false) }
        // An ObjectRef holder, so the action and the Done lambda both hold the same object and
        // Done sees whatever value the action leaves in it.
        val saved = remember { Ref.ObjectRef<MutableState<Boolean>>().apply { element = mutableStateOf(false) } }
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            Text("Add Paddock", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp,
                modifier = Modifier.fillMaxWidth().background(colorResource(R.color.green_dairy)).padding(16.dp))
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp)) {
                // Editing the name clears both the duplicate flag and the saved message, so each
                // describes only the last Save.
                OutlinedTextField(area.elrinexName.value, { area.elrinexName.value = it; area.isDuplicate.value = false; showAlert.value = false },
                    Modifier.fillMaxWidth(), label = { Text("Name") }, singleLine = true)
                // Editing the area clears neither flag.
                OutlinedTextField(area.areaSize.value, { area.areaSize.value = it }, Modifier.fillMaxWidth(), label = { Text("Area (ha)") }, singleLine = true)
                if (showAlert.value) Text("Paddock saved", fontWeight = FontWeight.Bold)
                // The same remembered objects reach the action on every recomposition, so changes
                // it makes to them show up here.
                Button(ActionLambda(model, area, showAlert, areaType, saved, 3), Modifier.padding(vertical = 8.dp)) { Text("Save") }
                // A plain loop inside the scrolling Column, not a lazy list, so every paddock is
                // composed each time.
                for (item in model.elrinexList.value) Text(item.name.orEmpty(), Modifier.fillMaxWidth().clickable { activity.editElrinex(item) }.padding(vertical = 4.dp))
                Button({
                    // RESULT_OK when the marker was true at the moment of the tap, otherwise
                    // RESULT_CANCELED.
                    activity.setResult(if (saved.element.value) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    activity.finish()
                }) { Text("Done") }
            }
        }
        // Drawn outside the Column so it overlays the page; both callbacks only reset the flag,
        // which hides it.
        if (area.isDuplicate.value) {
            MessageDialog({ area.isDuplicate.value = false }, { area.isDuplicate.value = false }, duplicateElrinexDialog, blankLayoutDialog)
        }
    }
}
