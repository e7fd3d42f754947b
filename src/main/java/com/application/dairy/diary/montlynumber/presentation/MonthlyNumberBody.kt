/*
 * Draws the add-mob form of the monthly number screen: a Close link, a breed picker that opens a
 * bottom sheet, a description field shown only for breed Other, a number field with a maxValue of
 * 9999, a Continue button and, when the selected animal type has several mobs, a Remove Mob
 * button. All input lives in MutableState objects owned by the caller. Each edit therefore
 * recomposes this function, and the enabled state of Continue is worked out again from the current
 * values. Continue hands those states to ContinueMobAction, while Remove only sets mobState to
 * true.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mobs.MobEntry
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dairy.tasks.TreatmentViewModel
import java.util.Locale

/**
 * farmInfo and mobsState are only passed on to ContinueMobAction. typeName is passed on as well,
 * and it also selects which of the view model's mob lists controls the Remove Mob button.
 * descriptionInput is the focus state of the description field.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MonthlyNumberBody(
    breedState: MutableState<String>,
    descriptionInput: MutableState<Boolean>,
    descriptionState: MutableState<TextFieldValue>,
    numberState: MutableState<TextFieldValue>,
    mobState: MutableState<Boolean>,
    navigator: NavHostController,
    coroutineScope: CoroutineScope,
    breedSheetState: ModalBottomSheetState,
    farmInfo: MobEntry?,
    viewModel: TreatmentViewModel,
    typeName: String,
    mobsState: MutableState<Boolean>
) {
    // Every section below is stacked in this one column, in the order it appears on screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white_background))
    ) {
        Row(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Close only pops the back stack and submits none of the values entered in the form.
            Text(
                text = "Close",
                modifier = Modifier
                    .semantics(properties = CloseSemantics)
                    .clickable { navigator.popBackStack() },
                color = colorResource(R.color.remove_border),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1
            )
        }
        Text(
            text = "Add Mob",
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                .semantics(properties = AddMobSemantics),
            color = colorResource(R.color.black),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )

        Box(modifier = Modifier.padding(start = 12.dp, top = 26.dp, end = 12.dp, bottom = 12.dp)) {
            // The dropdown shows the current breedState value, or the Select Breed hint when no
            // breed is chosen, and a tap opens the breed sheet.
            DropdownField(
                Modifier.padding(top = 16.dp, bottom = 12.dp),
                "PREDOMINANT BREED",
                breedState.value,
                "Select Breed"
            ) {
                // ModalBottomSheetState.show suspends while the sheet animates, so it runs in the
                // caller's coroutine scope and not directly in the click handler.
                coroutineScope.launch { breedSheetState.show() }
            }
        }

        // The check ignores case, so other or OTHER also shows the field. It matches the check for
        // isDescriptionMissing below, so the description field is required exactly when it is
        // visible.
        if (breedState.value.equals("Other", ignoreCase = true)) {
            // Input field for description
            TextInputField(
                Modifier.padding(start = 12.dp, top = 16.dp, end = 6.dp, bottom = 7.dp),
                "DESCRIPTION",
                "Enter Description",
                50,
                focusState = descriptionInput,
                textState = descriptionState
            )
        }

        // uppercase with Locale.ROOT keeps the label the same in every device locale. For example,
        // a Turkish locale would otherwise change how the letter i is uppercased.
        Box(modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 6.dp, bottom = 7.dp)) {
            // Input field for number
            NumberInputField(
                Modifier,
                "Closing Monthly Number".uppercase(Locale.ROOT),
                "Enter Number",
                4,
                0,
                textState = numberState,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onDone = NumberFieldCallback,
                maxValue = 9999
            )
        }

        // The two conditions read the same breed value, so they cannot disagree within one
        // recomposition.
        val strBreed = breedState.value
        // A breed of "Other" also needs a description
        val isDescriptionMissing =
            strBreed.equals("Other", ignoreCase = true) && descriptionState.value.text.isEmpty()

        // Determine if the button should be enabled
        val isButtonEnabled = !isDescriptionMissing
                && breedState.value.isNotEmpty() && numberState.value.text.isNotEmpty()

        // For example, breed Other with an empty description keeps Continue disabled even with
        // number 120. Any other breed with number 120 enables it. An empty breed or an empty
        // number always disables it.
        ActionButton(
            Modifier.padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 20.dp),
            "Continue",
            ContinueMobAction(
                descriptionState,
                breedState,
                farmInfo,
                viewModel,
                typeName,
                mobsState,
                numberState,
                navigator
            ),
            isButtonEnabled
        )

        // Removing is offered only while the type has more than one mob and one is selected
        val isAddMode = when (typeName) {
            "TYPE_MIXED_AGED" -> viewModel.animalGroupSelection.mixedAgedList.size > 1
                    && viewModel.animalGroupSelection.mixedAgedIndex >= 0

            "TYPE_BREEDING_BULLS" -> viewModel.animalGroupSelection.breedingBullsList.size > 1
                    && viewModel.animalGroupSelection.breedingBullsIndex >= 0

            "TYPE_CALVES" -> viewModel.animalGroupSelection.calvesList.size > 1
                    && viewModel.animalGroupSelection.calvesIndex >= 0

            "TYPE_HEIFERS" -> viewModel.animalGroupSelection.heiferList.size > 1
                    && viewModel.animalGroupSelection.heiferIndex >= 0

            else -> false
        }

        // For example, TYPE_CALVES with two calves and calvesIndex 0 shows the button. With a
        // single calf or a negative index it is hidden, and any typeName outside the four listed
        // always hides it.
        if (isAddMode) {
            // Asks before removing (the screen's Remove Mob dialog, whose confirm takes the mob out of its list).
            BorderedButton(
                Modifier.padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 20.dp),
                "Remove Mob",
                { mobState.value = true },
                backgroundColor = colorResource(R.color.white_background),
                borderColor = colorResource(R.color.remove_border),
                textColor = colorResource(R.color.remove_border)
            )
        }
    }
}
