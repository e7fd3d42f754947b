package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * One question of a structure's screen, [index] 0–3 the feed pad's, 4–7 the stand-off pad's, 8–11 housing's: the
 * Yes/No answer, the line above the numbers, the hours per day and the percentage of the herd (the days used are
 * ChangeBreedItem's). [state] holds the answer, the line's text or the number's field.
 */
class QuestionItem(private val state: MutableState<*>, private val index: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        val modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 7.dp)
        when (index % 4) {
            0 -> Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                val answer = state as MutableState<String>
                for (option in listOf("Yes", "No")) {
                    Row(Modifier.clickable { answer.value = option }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(answer.value == option, null)
                        Text(option, Modifier.padding(end = 24.dp))
                    }
                }
            }
            1 -> if ((state.value as String).isNotEmpty()) {
                Text(state.value as String, modifier, color = colorResource(R.color.grey_dark_text), style = MaterialTheme.typography.body2)
            }
            2 -> app.parked.k_2.n(modifier, "HOURS PER DAY", 4, 0, state as MutableState<TextFieldValue>, state,
                KeyboardOptions(keyboardType = KeyboardType.Number), NoOpAction, 24)
            else -> app.parked.k_2.n(modifier, "PERCENTAGE OF HERD", 3, 0, state as MutableState<TextFieldValue>, state,
                KeyboardOptions(keyboardType = KeyboardType.Number), NoOpAction, 100)
        }
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(composer, changed)
    }
}

/** The days used of a structure ([kind] 0 feed pad, 1 stand-off pad, 2 housing): DaysUsedItem's field. */
class ChangeBreedItem(private val viewModel: TreatmentViewModel, private val state: MutableState<TextFieldValue>, private val kind: Int) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = { with(DaysUsedItem(viewModel, state, kind)) { Content() } }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}

/** The stand-off pad's heading card: back to the feed pad, its number and name, the question and what it is. */
@Composable
fun MonthlyNumberHeader(navigator: androidx.navigation.NavHostController, viewModel: TreatmentViewModel, isEditable: Boolean) =
    ac.DateUtils.ActivityItemCard(navigator, "2. Stand-off Pad", "Did you use a stand-off or loafing pad this month?",
        "An area where stock are held off pasture for extended periods.", "mn_feed_pad", isEditable, viewModel)

// The answers' callbacks once a structure's answer is stored (MonthlyPadLambda); the screen has gone on by then.
object FeedPadYesCallback : () -> Unit { override fun invoke() {} }
object FeedPadNoCallback : () -> Unit { override fun invoke() {} }
object StandOffPadYesCallback : () -> Unit { override fun invoke() {} }
object StandOffPadNoCallback : () -> Unit { override fun invoke() {} }
object HousingYesCallback : () -> Unit { override fun invoke() {} }
object HousingNoCallback : () -> Unit { override fun invoke() {} }
