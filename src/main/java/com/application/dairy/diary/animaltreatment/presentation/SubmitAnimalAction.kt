/*
 * Handles the form's submit: mode 0 runs the add path and any other mode runs the edit path, with
 * the same steps in both. Each path resets saving, logs a Firebase event with Farm_Source_ID
 * (TreatmentUtils.cachedLabel or "Unknown"), derives the animal's ID and label from the birth
 * parts, and checks that ID against viewModel.animalList. A unique ID goes to viewModel.saveAnimal
 * together with a SaveAnimalAction of the same mode, which writes the list and navigates; a
 * duplicate only sets duplicateFound. The saving state doubles as that SaveAnimalAction's saved
 * flag.
 */
package com.application.dairy.diary.animaltreatment.presentation

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.dairy.support.TreatmentUtils
import app.sync.AnimalItem
import app.sync.AnimalTreatmentViewModel
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda
import i4.*

// Builds the animal ID for add/edit and saves the animal unless the ID is already taken.
class SubmitAnimalAction(
    private val saving: MutableState<Boolean>,
    private val selectedAnimal: MutableState<AnimalItem>,
    private val viewModel: AnimalTreatmentViewModel,
    private val duplicateFound: MutableState<Boolean>,
    private val navController: i4.z_2,
    private val mode: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> submitAdd()
            else -> submitEdit()
        }
    }

    private fun submitAdd() {
        // saving is cleared here and set to true again at the end of both outcomes, so it ends
        // true whether the save starts or a duplicate is found.
        saving.value = false
        val analyticsParams = Bundle()
        val treatment = TreatmentUtils.cachedLabel
        analyticsParams.putString(
            "Farm_Source_ID",
            if (treatment == null || treatment.length == 0) "Unknown" else TreatmentUtils.cachedLabel
        )
        val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.helper.appContext())
        firebase.logEvent("AddCowCompleted", analyticsParams)
        // Only when all three birth parts are blank or whitespace does the ID fall back to
        // defaultId, with the label "Animal ID".
        if (selectedAnimal.value.birthPart1.value.annotatedString.text.isBlank() &&
            selectedAnimal.value.birthPart2.value.annotatedString.text.isBlank() &&
            selectedAnimal.value.birthPart3.value.annotatedString.text.isBlank()
        ) {
            selectedAnimal.value.animalId.value = selectedAnimal.value.defaultId.value
            selectedAnimal.value.idLabel.value = "Animal ID"
        } else {
            // The parts are joined with " - "; e.g. "12", "A" and "7" give "12 - A - 7", labelled
            // "Birth ID".
            selectedAnimal.value.animalId.value = TextFieldValue(
                selectedAnimal.value.birthPart1.value.annotatedString.text + " - " +
                    selectedAnimal.value.birthPart2.value.annotatedString.text + " - " +
                    selectedAnimal.value.birthPart3.value.annotatedString.text
            )
            selectedAnimal.value.idLabel.value = "Birth ID"
        }
        val matches = ArrayList<AnimalItem>()
        for (item in viewModel.animalList.value) {
            // Matching uses the exact text, spaces included, so "12 - A - 7" does not match a
            // stored "12-A-7".
            if (selectedAnimal.value.animalId.value.annotatedString.text == item.animalId.value.annotatedString.text) {
                matches.add(item)
            }
        }
        if (matches.isEmpty()) {
            // saveAnimal receives the ID with every space removed, e.g. "12-A-7"; the replace is
            // literal and case-sensitive.
            viewModel.saveAnimal(
                selectedAnimal.value.animalId.value.annotatedString.text.replace(" ", "", false),
                SaveAnimalAction(selectedAnimal, viewModel, saving, navController, 0)
            )
            saving.value = true
        } else {
            saving.value = true
            duplicateFound.value = true
        }
    }

    private fun submitEdit() {
        saving.value = false
        val analyticsParams = Bundle()
        val treatment = TreatmentUtils.cachedLabel
        analyticsParams.putString(
            "Farm_Source_ID",
            if (treatment == null || treatment.length == 0) "Unknown" else TreatmentUtils.cachedLabel
        )
        val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.helper.appContext())
        firebase.logEvent("EditcowCompleted", analyticsParams)
        if (selectedAnimal.value.birthPart1.value.annotatedString.text.isBlank() &&
            selectedAnimal.value.birthPart2.value.annotatedString.text.isBlank() &&
            selectedAnimal.value.birthPart3.value.annotatedString.text.isBlank()
        ) {
            selectedAnimal.value.animalId.value = selectedAnimal.value.defaultId.value
            selectedAnimal.value.idLabel.value = "Animal ID"
        } else {
            selectedAnimal.value.animalId.value = TextFieldValue(
                selectedAnimal.value.birthPart1.value.annotatedString.text + " - " +
                    selectedAnimal.value.birthPart2.value.annotatedString.text + " - " +
                    selectedAnimal.value.birthPart3.value.annotatedString.text
            )
            selectedAnimal.value.idLabel.value = "Birth ID"
        }
        // The animal being edited is left out of the duplicate check.
        val otherAnimals = viewModel.animalList.value.toMutableList()
        // Removing from the copy leaves viewModel.animalList untouched; with [A, B, C] and
        // editIndex 1, only A and C are compared. An out-of-range editIndex throws
        // IndexOutOfBoundsException.
        otherAnimals.removeAt(viewModel.editIndex.value)
        val matches = ArrayList<AnimalItem>()
        for (item in otherAnimals) {
            if (selectedAnimal.value.animalId.value.annotatedString.text == item.animalId.value.annotatedString.text) {
                matches.add(item)
            }
        }
        if (matches.isEmpty()) {
            // Mode 1 makes the callback overwrite the entry at editIndex instead of adding a new
            // one.
            viewModel.saveAnimal(
                selectedAnimal.value.animalId.value.annotatedString.text.replace(" ", "", false),
                SaveAnimalAction(selectedAnimal, viewModel, saving, navController, 1)
            )
            saving.value = true
        } else {
            saving.value = true
            duplicateFound.value = true
        }
    }
}
