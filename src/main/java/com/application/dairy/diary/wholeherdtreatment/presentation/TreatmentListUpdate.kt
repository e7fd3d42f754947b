/*
 * Updates the selected animal id list as a callback whose branch is picked by flag. Flag 0 removes
 * the entry at index i, calls m on the NavHostController and clears isSelected. Any other flag
 * builds an id text from the view state and either appends it (i is -1) or replaces entry i. If
 * the list already holds that text, nothing changes and editing is switched on instead of calling
 * m.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import i4.m
import app.dose.DoseOptions
import selection.AnimalSelectionViewModel
import dorravik.AnimalIdState

class TreatmentListUpdate(
    private val flag: Int,
    private val i: Int,
    private val mViewModel: AnimalSelectionViewModel,
    private val navController: NavHostController,
    private val mViewState: AnimalIdState
): () -> Unit{

    override fun invoke() {
        action()
    }

    private fun action(){
        when(flag){
            0->{
                if (i > -1) {
                    mViewModel.selectedAnimals().animalIds?.removeAt(i)
                    navController.m()
                }
                // isSelected is cleared even when i is -1 and nothing is removed.
                mViewState.isSelected.value = false
            }
            else->{
                val idIsSelected = mViewState.titleText.value == DoseOptions.animalIdLabel
                val currentVal = mViewState.idFieldValue
                val placeHolderText = mViewState.placeholderField

                if (idIsSelected) {
                    // In id mode the placeholder takes the whole field value, selection included,
                    // rather than a fresh TextFieldValue.
                    placeHolderText.value = currentVal.value
                } else {
                    val partOneVal = mViewState.partOne.value.text
                    val partTwoVal = mViewState.partTwo.value.text
                    val partThreeVal = mViewState.partThree.value.text
                    // E.g. parts "12", "34" and "5" give "12 - 34 - 5".
                    val predefinedCurrentVal = "$partOneVal - $partTwoVal - $partThreeVal"
                    placeHolderText.value = TextFieldValue(predefinedCurrentVal)
                }
                val selectedAnimalListViewModel = mViewModel.selectedAnimals()
                val updatedText =placeHolderText.value.text
                val listOfAnimals = selectedAnimalListViewModel.animalIds
                // A missing list is created so the add or set below has somewhere to write.
                if (listOfAnimals == null) {
                    selectedAnimalListViewModel.animalIds = ArrayList()
                }

                // An id already in the list is not added again
                val matrixIntent = selectedAnimalListViewModel.animalIds?.indexOf(updatedText) ?: -1
                // Editing entry i to its own current text finds it at i, counts as a duplicate and
                // leaves navigation undone.
                val isDup = matrixIntent >= 0
                if (matrixIntent == -1) {
                    if (i == -1) {
                        selectedAnimalListViewModel.animalIds?.add(updatedText)
                    } else {
                        // set keeps the edited id at the same position in the list.
                        selectedAnimalListViewModel.animalIds?.set(i,updatedText)
                    }
                }

                if (!isDup) {
                    navController.m()
                } else {
                    mViewState.isEditing.value = true
                }
            }
        }
    }

}
