/*
 * Edits the record's disease or condition in a local copy seeded from osamViewModel.disease. Only
 * Continue writes the copy back to the view model and pops the back stack; Cancel pops without
 * writing. Continue stays disabled while the text is blank. A one-time launched effect receives
 * the focus holder whose requester is attached to the text field.
 */
package com.application.dairy.diary.osam.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import components.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import osamdata.OsamModel

/** "DiseaseSelection": the disease or condition the cows were seen with; Continue takes it back to the record. */
@Suppress("UNCHECKED_CAST")
@Composable
fun OSAMDiseaseSelectionUI(navController: NavController, osamViewModel: OsamModel) {
    ObserveLifecycle(`OSAMDiseaseSelectionUIKt$OSAMDiseaseSelectionUI$1$observer$1`.INSTANCE)
    // Remembered once, so typing never changes the view model before Continue, and a later change
    // to osamViewModel.disease is not picked up while the screen stays composed.
    val disease = remember { mutableStateOf(osamViewModel.disease.value) }
    val focus = remember { y0.k_2() }
    // Keyed on Unit, the block runs once when the screen enters composition, not on each
    // recomposition; the cast hands ResetDiseaseEffect to LaunchedEffect as its suspending block.
    LaunchedEffect(Unit, block = ResetDiseaseEffect(focus, null) as suspend CoroutineScope.() -> Unit)
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("Disease/Condition", fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
            Text("Cancel", color = colorResource(R.color.blue_primary), modifier = Modifier.clickable { navController.popBackStack() }.padding(4.dp))
        }
        OsamLabel("DISEASE/CONDITION")
        OutlinedTextField(value = disease.value, onValueChange = { disease.value = it }, singleLine = true,
            modifier = Modifier.fillMaxWidth().focusRequester(focus.requester), placeholder = { Text("Disease/Condition") })
        // The check is on the untrimmed text: "   " keeps the button disabled, while " Mastitis "
        // enables it and is stored with its spaces.
        PrimaryButton(Modifier.padding(vertical = 36.dp), "Continue", onClick = {
            osamViewModel.disease.value = disease.value
            navController.popBackStack()
        }, enabled = disease.value.text.isNotBlank())
    }
}
