package com.application.dairy.diary.montlynumber.presentation

import ac.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The Add Mob screen of MNActivity (route mn_add_mob/{arg_nav_mob_type}, FarmActivityItemContent 0). */
@Composable
fun AddMobScreen(navController: NavController, viewModel: TreatmentViewModel, type: String) {
    val breeds = listOf("Ayrshire", "Brown Swiss", "Friesian", "Friesian Ayrshire Cross", "Friesian Jersey Cross", "Guernsey", "Jersey", "Kiwi Cross", "Milking Shorthorn", "Other")
    val bullBreeds = listOf("Angus", "Ayrshire", "Belted Galloway", "Brown Swiss", "Charolais", "Friesian Ayrshire Cross", "Friesian Jersey Cross", "Guernsey", "Hereford", "Jersey", "Kiwi Cross", "Milking Shorthorn", "Murray Grey", "Red Devon", "Shorthorn", "Speckle Park", "Other")
    // Offer only breeds that have no mob yet; "Other" is always offered.
    val recorded = viewModel.mobsOf(type).map { it.breed }
    val choices = (if (type == "TYPE_BREEDING_BULLS") bullBreeds else breeds).filter { it !in recorded || it == "Other" }
    val breed = remember { mutableStateOf("") }
    val picking = remember { mutableStateOf(false) }
    val description = remember { mutableStateOf("") }
    val number = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Text("Close", Modifier.padding(12.dp).clickable { navController.popBackStack() }, color = colorResource(R.color.green_dairy))
        Text("Add Mob", Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
        Text("PREDOMINANT BREED", Modifier.padding(start = 12.dp, top = 26.dp), style = MaterialTheme.typography.caption)
        Text(breed.value.ifEmpty { "Select Breed" }, Modifier.fillMaxWidth().padding(12.dp).clickable { picking.value = !picking.value })
        if (picking.value) {
            for (choice in choices) {
                Text(choice, Modifier.fillMaxWidth().clickable { breed.value = choice; picking.value = false }.padding(horizontal = 24.dp, vertical = 8.dp))
            }
        }
        if (breed.value.equals("Other", ignoreCase = true)) {
            OutlinedTextField(description.value, { if (it.length <= 50) description.value = it },
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 7.dp), label = { Text("DESCRIPTION") }, singleLine = true)
        }
        DateUtils.NumberField("CLOSING MONTHLY NUMBER", number, maxLength = 4)
        // A breed of "Other" also needs a description.
        val descriptionMissing = breed.value.equals("Other", ignoreCase = true) && description.value.isEmpty()
        val enabled = !descriptionMissing && breed.value.isNotEmpty() && number.value.isNotEmpty()
        Button({ viewModel.saveMob(type, breed.value, description.value, number.value) { navController.popBackStack() } },
            Modifier.fillMaxWidth().padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 20.dp), enabled = enabled) { Text("Continue") }
    }
}
