package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mobs.MobEntry

/**
 * Add Mob's Continue: a mob of the same breed (and, for Other, the same description) as another of [typeName]'s
 * mobs shows the duplicate dialog ([duplicateState]); else the mob ([mob], a new one when its breed is empty) is
 * stored with the breed, description and number typed, and the screen closes.
 */
class ContinueMobAction(
    private val descriptionState: MutableState<TextFieldValue>,
    private val breedState: MutableState<String>,
    private val mob: MobEntry?,
    private val viewModel: TreatmentViewModel,
    private val typeName: String,
    private val duplicateState: MutableState<Boolean>,
    private val numberState: MutableState<TextFieldValue>,
    private val navigator: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val breed = breedState.value
        val description = if (breed.equals("Other", ignoreCase = true)) descriptionState.value.text.trim() else ""
        val duplicate = viewModel.animalGroupSelection.listOf(typeName).any {
            it !== mob && it.name == breed && (!breed.equals("Other", ignoreCase = true) || it.description.equals(description, ignoreCase = true))
        }
        if (duplicate) {
            duplicateState.value = true
            return
        }
        viewModel.saveMob(typeName, mob ?: MobEntry(-1), breed, description, numberState.value.text.toInt()) { navigator.popBackStack() }
    }
}

/** The breed change dialog's Cancel: the breed goes back to the mob's own, and the dialog and the breed sheet close. */
@OptIn(ExperimentalMaterialApi::class)
class BreedSelectedAction(
    private val breedState: MutableState<String>,
    private val mob: MobEntry,
    private val scope: CoroutineScope,
    private val showDialog: MutableState<Boolean>,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        breedState.value = mob.name
        showDialog.value = false
        scope.launch { sheetState.hide() }
    }
}
