/*
 * Callback that SubmitAnimalAction hands to viewModel.saveAnimal: mode 0 inserts the animal into
 * viewModel.animalList, and any other mode overwrites the entry at editIndex. Both paths first
 * copy selectedAnimals into the animal's siblings, then set the shared saved flag to true and
 * navigate to "AddAnimal".
 */
package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.runtime.MutableState
import app.sync.AnimalItem
import app.sync.AnimalTreatmentViewModel
import kotlin.jvm.internal.Lambda
import i4.*

// Puts the animal into the view model's list (add or edit) and navigates to AddAnimal.
class SaveAnimalAction(
    private val animalState: MutableState<AnimalItem>,
    private val viewModel: AnimalTreatmentViewModel,
    private val saved: MutableState<Boolean>,
    private val navController: i4.z_2,
    private val mode: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> saveForAdd()
            else -> saveForEdit()
        }
    }

    private fun saveForAdd() {
        val animal = animalState.value
        animal.siblings = viewModel.selectedAnimals.value
        val list = viewModel.animalList.value
        // A single blank entry is replaced instead of appended to.
        if (list.size == 1 &&
            list[0].tags.value.isEmpty() &&
            list[0].animalId.value.annotatedString.text.isBlank() &&
            list[0].birthPart1.value.annotatedString.text.isEmpty() &&
            list[0].birthPart2.value.annotatedString.text.isEmpty() &&
            list[0].birthPart3.value.annotatedString.text.isEmpty()
        ) {
            // A birth part holding only whitespace still counts as filled here, because the parts
            // are checked with isEmpty, while animalId is checked with isBlank.
            list[0] = animalState.value
        } else {
            list.add(animalState.value)
        }
        saved.value = true
        i4.o_2.l(navController, "AddAnimal", null, 6)
    }

    private fun saveForEdit() {
        val animal = animalState.value
        animal.siblings = viewModel.selectedAnimals.value
        val list = viewModel.animalList.value
        // editIndex must be a valid index of the list, or this throws IndexOutOfBoundsException;
        // the list slot then holds the same object as animalState.value.
        list[viewModel.editIndex.value] = animalState.value
        list[viewModel.editIndex.value].siblings = viewModel.selectedAnimals.value
        saved.value = true
        i4.o_2.l(navController, "AddAnimal", null, 6)
    }
}
