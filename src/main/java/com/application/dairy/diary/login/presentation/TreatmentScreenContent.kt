/*
 * Rerun block that calls NonProductionAnimalDetailsView again with the arguments it captured,
 * using the Composer it is invoked with. The incoming Int is ignored. The only values it changes
 * before forwarding are the two changed masks.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import details.NonProductionAnimalDetailsViewKt
import app.dairy.tasks.TreatmentViewModel

class TreatmentScreenContent(
    private val viewModel: TreatmentViewModel,
    private val animalState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val typeState: MutableState<String>,
    private val isMenuEnabled: Boolean,
    private val navController: NavHostController,
    private val animalId: String?,
    private val animalName: String?,
    private val notesState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val isReadOnly: Boolean,
    private val changed: Int,
    private val changed1: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        NonProductionAnimalDetailsViewKt.NonProductionAnimalDetailsView(
            viewModel,
            animalState,
            dateState,
            typeState,
            isMenuEnabled,
            navController,
            animalId,
            animalName,
            notesState,
            amountState,
            isReadOnly,
            p1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaultFlags
        )
    }

}
