package com.application.dairy.diary.allalix.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mobs.MobEntry

/**
 * A breed picked for the mob [mob] (Add Mob's breed sheet or selection field): it becomes the breed shown; for a
 * recorded mob whose breed it changes, the breed change dialog ([showDialog]) asks first, else the sheet closes.
 * [kind] 1 is the only kind the app makes.
 */
@OptIn(ExperimentalMaterialApi::class)
class BreedClickLambda(
    private val mob: MobEntry,
    private val selectedBreedState: MutableState<String>,
    private val showDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(breed: String) {
        selectedBreedState.value = breed
        if (mob.name.isNotEmpty() && mob.name != breed) showDialog.value = true
        else scope.launch { sheetState.hide() }
    }
}
