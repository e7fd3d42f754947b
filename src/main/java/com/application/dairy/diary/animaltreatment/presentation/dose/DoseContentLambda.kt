/*
 * Picks one of four screen composables by kind and forwards the navigator, view model, animal id
 * and composer to it. invoke only delegates to content.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose

import androidx.compose.runtime.updateChangedFlags
import dosescreen.DoseScreens
import i4.o_2
import app.ui.state.i_2
import treatmentscreen.TreatmentScreens
import viewmodel.DiaryViewModel
import i4.*
import app.ui.state.*
import k0.*

class DoseContentLambda(
    private val navigator: o_2,
    private val viewModel: DiaryViewModel,
    private val animalId: String?,
    private val flags: Int,
    private val kind: Int
) : (i_2, Int) -> Unit {

    override fun invoke(composer: i_2, changed: Int) = content(composer, changed)

    fun content(composer: i_2, changed: Int) {
        when (kind) {
            // The changed argument is ignored. Each call passes flags with its lowest bit set
            // through updateChangedFlags, so a flags value of 4 becomes 5 first.
            0 -> DoseScreens.DoseAnimalScreen(navigator, viewModel, animalId, composer, updateChangedFlags(flags or 1))
            1 -> TreatmentScreens.TreatmentAnimalScreen(navigator, viewModel, animalId, composer, updateChangedFlags(flags or 1))
            2 -> com.bumptech.glide.d_2.e(
                navigator,
                viewModel,
                animalId,
                composer,
                updateChangedFlags(flags or 1)
            )

            else -> com.bumptech.glide.f_2.u(
                navigator,
                viewModel,
                animalId,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
