/*
 * Adapts one of two timeline composables to a (Composer, Int) lambda. Flag 0 calls drawTimeline
 * and any other flag calls renderTreatmentTimeline, both on the captured TreatmentViewModel with
 * the three text-part states and the composer it is given.
 */
package com.application.dairy.diary.wholeherdtreatment.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.support.i_2
import timeline.drawTimeline
import timeline.renderTreatmentTimeline
import app.dairy.tasks.TreatmentViewModel

// Re-runs the timeline composable with its captured arguments on recomposition
class TreatmentStatusContent(
    private val mViewModel: TreatmentViewModel,
    private val partOne: MutableState<TextFieldValue>,
    private val partTwo: MutableState<TextFieldValue>,
    private val partThree: MutableState<TextFieldValue>,
    private val changed: Int,
    private val flag: Int
):(Composer, Int) -> Unit{

    override fun invoke(composer: Composer, changedFlags: Int) {
        action(composer)
    }

    private fun action(composer: Composer){
        when(flag){
            0->{
                // The captured changed value has bit 0 forced on before i_2.W is applied, so 6
                // becomes 7 and 7 stays 7.
                mViewModel.drawTimeline(partOne, partTwo, partThree, composer, i_2.W(changed or 1))
            }
            else->{
                mViewModel.renderTreatmentTimeline(partOne, partTwo, partThree, composer, i_2.W(changed or 1))
            }
        }
    }
}
