package com.bumptech.glide

import android.database.sqlite.SQLiteDatabase
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.application.dairy.diary.login.presentation.TreatmentDoseAction
import com.application.dairy.diary.montlynumber.presentation.BreedSelectedAction
import com.application.dairy.diary.montlynumber.presentation.BreedSelectionContent
import com.application.dairy.diary.montlynumber.presentation.MonthlyNumberBody
import dialogs.BreedPickerDialog
import dialogs.MessageDialog
import dialogs.SaveMobDialog
import migrations.MigrationScript
import mobs.MobEntry
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import sheet.CloseBreedPickerAction
import app.dairy.tasks.TreatmentViewModel
import i4.*

object DatabaseMigrations {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    public fun MonthlyNumberScreen(navController: i4.z_2, viewModel: TreatmentViewModel, type: String) {
        val showDuplicateDialog = remember { mutableStateOf(false) }
        val showSaveDialog = remember { mutableStateOf(false) }
        val showBreedPicker = remember { mutableStateOf(false) }
        val countryListState = viewModel.mobState
        // Picks the mob selected for this type, or MobEntry(-1) when no index is selected (-1) or
        // the type is not one of the four known ones. It is remembered without keys, so it is read
        // once and a later change of selection does not refresh it.
        val remember5 = remember {
            when (type) {
                "TYPE_MIXED_AGED" -> if (countryListState.selectedMixedAgedIndex > -1) countryListState.mixedAged[countryListState.selectedMixedAgedIndex] else MobEntry(-1)
                "TYPE_BREEDING_BULLS" -> if (countryListState.selectedBullIndex > -1) countryListState.breedingBulls[countryListState.selectedBullIndex] else MobEntry(-1)
                "TYPE_CALVES" -> if (countryListState.selectedCalfIndex > -1) countryListState.calves[countryListState.selectedCalfIndex] else MobEntry(-1)
                "TYPE_HEIFERS" -> if (countryListState.selectedHeiferIndex > -1) countryListState.heifers[countryListState.selectedHeiferIndex] else MobEntry(-1)
                else -> MobEntry(-1)
            }
        }
        val d = remember { mutableStateOf(TextFieldValue(remember5.description)) }
        val isValid = remember { mutableStateOf(true) }
        // Bulls choose from the longer list g; the other three types use f; an unknown type gets
        // no choices. This is also computed only once.
        val h = remember {
            val f = listOf("Ayrshire", "Brown Swiss", "Friesian", "Friesian Ayrshire Cross", "Friesian Jersey Cross", "Guernsey", "Jersey", "Kiwi Cross", "Milking Shorthorn", "Other")
            val g = listOf("Angus", "Ayrshire", "Belted Galloway", "Brown Swiss", "Charolais", "Friesian Ayrshire Cross", "Friesian Jersey Cross", "Guernsey", "Hereford", "Jersey", "Kiwi Cross", "Milking Shorthorn", "Murray Grey", "Red Devon", "Shorthorn", "Speckle Park", "Other")
            // Offer only breeds that have no mob yet; "Other" is always offered.
            when (type) {
                "TYPE_MIXED_AGED" -> f.filter { breed -> countryListState.mixedAged.firstOrNull { it.name == breed } == null || breed == "Other" }
                "TYPE_BREEDING_BULLS" -> g.filter { breed -> countryListState.breedingBulls.firstOrNull { it.name == breed } == null || breed == "Other" }
                "TYPE_CALVES" -> f.filter { breed -> countryListState.calves.firstOrNull { it.name == breed } == null || breed == "Other" }
                "TYPE_HEIFERS" -> f.filter { breed -> countryListState.heifers.firstOrNull { it.name == breed } == null || breed == "Other" }
                else -> emptyList()
            }
        }
        // Starts from the entry's name and is shared with the breed picker, the sheet and the
        // body.
        val remember6 = remember { mutableStateOf(remember5.name) }
        val e = remember {
            // A null number maps to -2, so both null and negative numbers give an empty field. For
            // example, 0 shows as "0" and null shows as "".
            mutableStateOf(TextFieldValue(if ((remember5.number ?: -2) > -1) remember5.number.toString() else ""))
        }
        val scope = rememberCoroutineScope()
        // The sheet only rests hidden or fully expanded. HalfExpanded is skipped and also refused,
        // so a drag can never stop halfway.
        val sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
            skipHalfExpanded = true
        )
        if (showSaveDialog.value) {
            SaveMobDialog(
                remember5.name,
                { showSaveDialog.value = false },
                TreatmentDoseAction(viewModel, type, navController, showSaveDialog)
            )
        }
        if (showBreedPicker.value) {
            BreedPickerDialog(
                remember6.value,
                remember5.name,
                BreedSelectedAction(remember6, remember5, scope, showBreedPicker, sheetState),
                CloseBreedPickerAction(scope, showBreedPicker, sheetState)
            )
        }
        if (showDuplicateDialog.value) {
            MessageDialog(
                { showDuplicateDialog.value = false },
                { showDuplicateDialog.value = false },
                "Duplicate Mob",
                "This Mob already exists."
            )
        }
        val backgroundColor = colorResource(R.color.white_background)
        ModalBottomSheetLayout(
            sheetContent = {
                BreedSelectionContent(h, remember6, remember5, showBreedPicker, scope, sheetState, 1)(this, currentComposer, 0)
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = backgroundColor
        ) {
            MonthlyNumberBody(
                remember6, isValid, d, e, showSaveDialog, navController, scope, sheetState, remember5,
                viewModel, type, showDuplicateDialog
            )(currentComposer, 0)
        }
    }

    fun upgradeDatabase(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Versions 12 to 42 run migrateDatabase first and then script 19. Version 43 only needs
        // script 19. Anything below 12 or above 43 goes to fallbackToDestructiveMigration.
        // newVersion is not checked here and is only passed on.
        if (oldVersion >= 12 && oldVersion <= 42) {
            migrateDatabase(database, oldVersion, newVersion)
            MigrationScript(19).applyTo(database)
        } else if (oldVersion == 43) {
            MigrationScript(19).applyTo(database)
        } else {
            fallbackToDestructiveMigration(database, oldVersion, newVersion)
        }
    }
}
