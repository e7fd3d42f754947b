/*
 * Shows a scrollable Compose form for one cow's identifier, affected quarters and
 * withheld-from-supply answer, and hands the result to OsamModel. On first composition the screen
 * builds its own OsamFormState. That form is either new with the Animal ID type or copied from
 * osamViewModel.currentForm, and every field, button and selector afterwards reads and writes the
 * mutable values inside that one object. The identifier is typed either into a single Animal ID
 * field, mirrored into selectedId, or into three Birth ID parts that are joined into selectedId as
 * "part - part - part" and linked by focus requesters so typing flows from one part to the next.
 * Continue calls saveForm, then clearFields, then pops the back stack; Cancel only pops it.
 */
package com.application.dairy.diary.osam.presentation

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import components.OptionSelector
import components.PrimaryButton
import dialogs.IdConfirmationDialog
import dialogs.LeaveScreenDialog
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import osam.OsamFormState
import osamdata.OsamModel

/**
 * Labels for the four quarter buttons, looked up by the area index 0 to 3 that areasAffected
 * stores; the order must match the grid loop and the corner shapes below, so index 0 is the
 * top-left button and 3 the bottom-right.
 */
val quarterNames = listOf("Left Front", "Right Front", "Left Back", "Right Back")
/**
 * Only the ID text is cleared; animalId, idType, areasAffected and withheldFromSupply keep their
 * values. The Continue button calls it once the cow is put into the record.
 */
fun clearFields(osamFormState: OsamFormState) {
    osamFormState.selectedId.value = TextFieldValue("")
    osamFormState.birthIdPart1.value = TextFieldValue("")
    osamFormState.birthIdPart2.value = TextFieldValue("")
    osamFormState.birthIdPart3.value = TextFieldValue("")
}
/**
 * Builds the whole add-cow screen. The form state, dialog flags and most focus requesters are
 * remembered, so they survive recomposition, and the form is passed to osamViewModel only when
 * Continue is tapped.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OsamAddAnotherScreen(navController: NavController, osamViewModel: OsamModel){
    // The keyboard controller and focus manager serve the Animal ID Done action, which clears
    // focus and hides the keyboard, and the first two birth ID parts, which move focus on once
    // they are full.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusedField = remember {
        mutableStateOf("")
    }
    val index by osamViewModel.currentIndex
    val lifeCycleOwner = LocalLifecycleOwner.current
    if(index >= 0){
        DisposableEffect(lifeCycleOwner) {
            onDispose { }
        }
    } else {
        DisposableEffect(lifeCycleOwner) {
            onDispose { }
        }
    }

    // remember has no keys, so this block runs once per entry into composition, and a later change
    // to osamViewModel.currentForm does not rebuild the local form. The local form is a new
    // OsamFormState whose values are copied in one at a time.
    val osamFormStateUiPrefill by remember {
        mutableStateOf(
            if (osamViewModel.currentForm.value == null) {
                OsamFormState().apply {
                    // A new cow starts with the Animal ID entry shown; every other value keeps
                    // OsamFormState's default.
                    idType.value = "Animal ID"
                }
            } else {
                OsamFormState().apply {
                    val prefilledOsamFormState = osamViewModel.currentForm.value
                    // Any exception thrown while repairing or copying the ID is printed and
                    // swallowed. The copy of id, type, parts, areas and withheld answer sits
                    // outside the try and still runs.
                    try {
                        // A birth ID with a missing part is rebuilt from the combined "part - part - part" value
                        if (prefilledOsamFormState?.idType?.value == "Birth ID" &&
                            !arrayOf(
                                prefilledOsamFormState?.birthIdPart1?.value?.text ?: "",
                                prefilledOsamFormState?.birthIdPart2?.value?.text ?: "",
                                prefilledOsamFormState?.birthIdPart3?.value?.text ?: "",
                            ).all { it.isNotBlank() }
                        ) {
                            // Each piece of the split on "-" is trimmed: "1234 - 56 - 7" gives
                            // "1234", "56" and "7".
                            val birthIdPartsPrefill = prefilledOsamFormState
                                ?.selectedId
                                ?.value?.text
                                ?.split(
                                    "-"
                                )?.map { it.trim() }
                            // The parts are only rebuilt when the split gives exactly three
                            // pieces: "1234 - 56" gives two and "12-34 - 56 - 7" gives four, and
                            // both leave the stored parts as they were.
                            if (birthIdPartsPrefill != null && birthIdPartsPrefill.size == 3) {
                                // These writes go into the stored form from the view model, not
                                // the local one; the part copies that follow then pick up the
                                // rebuilt values.
                                prefilledOsamFormState?.birthIdPart1?.value = TextFieldValue(
                                    birthIdPartsPrefill[0]
                                )
                                prefilledOsamFormState?.birthIdPart2?.value = TextFieldValue(
                                    birthIdPartsPrefill[1]
                                )
                                prefilledOsamFormState
                                    ?.birthIdPart3
                                    ?.value = TextFieldValue(birthIdPartsPrefill[2])
                            }
                        } else {
                            // animalId is copied only on this path; when a birth ID is being
                            // rebuilt, the local animalId keeps OsamFormState's default.
                            animalId.value =
                                prefilledOsamFormState?.animalId?.value ?: TextFieldValue()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // id is taken from the stored form as is, null included, while a new cow built
                    // in the first branch keeps the default id.
                    id = prefilledOsamFormState?.id
                    // A missing type becomes "", which matches neither ID section, so no ID field
                    // is drawn and both type buttons stay white until one is tapped.
                    idType.value = prefilledOsamFormState?.idType?.value ?: ""
                    selectedId.value = prefilledOsamFormState?.selectedId?.value ?: TextFieldValue()
                    birthIdPart1.value = prefilledOsamFormState?.birthIdPart1?.value ?: TextFieldValue()
                    birthIdPart2.value = prefilledOsamFormState?.birthIdPart2?.value ?: TextFieldValue()
                    birthIdPart3.value = prefilledOsamFormState?.birthIdPart3?.value ?: TextFieldValue()
                    // areasAffected is copied into a new mutable list; when the stored value is
                    // null the local list keeps its default.
                    prefilledOsamFormState?.areasAffected?.value?.toMutableList()?.let {
                        areasAffected.value = it
                    }
                    // isSelected falls back to true and withheldFromSupply to "" when the stored
                    // form has no value; "" makes the supply selector start at index 0.
                    isSelected.value = prefilledOsamFormState?.isSelected?.value ?: true
                    withheldFromSupply.value = prefilledOsamFormState?.withheldFromSupply?.value ?: ""
                }
            }
        )
    }
    Log.e("OSAMAddAnother. ", osamFormStateUiPrefill.animalId.value.text)
    Log.e("OSAMAddAnother: ", osamFormStateUiPrefill.birthIdPart3.value.text+osamFormStateUiPrefill.birthIdPart1.value.text+osamFormStateUiPrefill.birthIdPart2.value.text)
    // Holds the quarter index of the last area button tapped; it starts at -1.
    val selectedIndex = remember { mutableStateOf(-1) }
    val isSubmitClicked = remember {
        mutableStateOf(false)
    }
    val dismissSubmitDialog = { isSubmitClicked.value = false }
    // While the flag is true, the dialog shows the ID as typed: selectedId for Animal ID,
    // otherwise the three parts joined with " - ", e.g. "1234 - 56 - 7". Both callbacks only clear
    // the flag.
    if (isSubmitClicked.value) {
        IdConfirmationDialog(
            if (osamFormStateUiPrefill.idType.value == "Animal ID") osamFormStateUiPrefill.selectedId.value.text
            else "${osamFormStateUiPrefill.birthIdPart1.value.text} - ${osamFormStateUiPrefill.birthIdPart2.value.text} - ${osamFormStateUiPrefill.birthIdPart3.value.text}",
            dismissSubmitDialog,
            { isSubmitClicked.value = false }
        )
    }
    val isSubmitButtonVisible = remember {
        mutableStateOf(false)
    }
    // This dialog's confirm callback pops the back stack without calling saveForm.
    if (isSubmitButtonVisible.value) {
        IdConfirmationDialog(
            osamFormStateUiPrefill.selectedId.value.text,
            { isSubmitButtonVisible.value = false },
            { navController.popBackStack() }
        )
    }
    val showLeaveDialog = remember {
        mutableStateOf(false)
    }
    // Hides the leave dialog, then pops the back stack without saving.
    val onLeaveConfirmed: () -> Unit = {
        showLeaveDialog.value = false
        navController.popBackStack()
    }
    if (showLeaveDialog.value) {
        LeaveScreenDialog(onLeaveConfirmed, {})
    }

    // Scroll is applied before the background and the horizontal padding, so the white background
    // fills the full width and the 12 dp padding sits inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding()
            .background(colorResource(R.color.white_background))
            .padding(horizontal = 12.dp)
    ) {
        Column(modifier = Modifier.padding(top = 12.dp, end = 12.dp, bottom = 24.dp)) {
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel pops the back stack straight away. Nothing is saved and clearFields is
                // not called, so the view model's form is left as it was, apart from any birth ID
                // parts rebuilt during prefill.
                Text(
                    text = "Cancel",
                    modifier = Modifier
                        .clickable { navController.popBackStack() }
                        .semantics { contentDescription = "Cancel" },
                    color = colorResource(R.color.blue_primary),
                    style = MaterialTheme.typography.body1
                )
            }
            Text(
                text = "Add Cow",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 6.dp)
                    .semantics { contentDescription = "Add Cow" },
                color = colorResource(R.color.heading),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.h6
            )
        }
        Text(
            text = "IDENTIFIER ",
            modifier = Modifier
                .padding(top = 12.dp, bottom = 24.dp)
                .semantics { contentDescription = "IDENTIFIER " },
            color = colorResource(R.color.grey_dark_faint_text),
            style = MaterialTheme.typography.subtitle2
        )
        // Remembered so the LaunchedEffect in the Animal ID section asks the same requester that
        // is attached to the text field.
        val animalIdFocusRequester = remember { FocusRequester() }
        Row(
            modifier = Modifier
                .padding(bottom = 15.dp)
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
        ) {
            // The two type buttons form one segmented control: percentage corners round the outer
            // ends (48% on the left of this one and on the right of the next), and the chosen type
            // is filled blue_mid with white text. Tapping only changes idType, so the text typed
            // under the other type stays in the form.
            OutlinedButton(
                onClick = { osamFormStateUiPrefill.idType.value = "Animal ID" },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                shape = RoundedCornerShape(48, 0, 0, 48),
                border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = if (osamFormStateUiPrefill.idType.value == "Animal ID") {
                        colorResource(R.color.blue_mid)
                    } else {
                        colorResource(R.color.white_background)
                    }
                )
            ) {
                Text(
                    text = "Animal ID",
                    color = if (osamFormStateUiPrefill.idType.value == "Animal ID") Color.White
                    else colorResource(R.color.grey_dark_text)
                )
            }
            // Choosing Birth ID also resets focusedField to "".
            OutlinedButton(
                onClick = {
                    osamFormStateUiPrefill.idType.value = "Birth ID"
                    focusedField.value = ""
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                shape = RoundedCornerShape(0, 48, 48, 0),
                border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = if (osamFormStateUiPrefill.idType.value == "Birth ID") {
                        colorResource(R.color.blue_mid)
                    } else {
                        colorResource(R.color.white_background)
                    }
                )
            ) {
                Text(
                    text = "Birth ID",
                    color = if (osamFormStateUiPrefill.idType.value == "Birth ID") Color.White
                    else colorResource(R.color.grey_dark_text)
                )
            }
        }
        // Only one ID section is composed at a time, chosen by idType; leaving a section removes
        // its fields but not the values held in the form state.
        if (osamFormStateUiPrefill.idType.value == "Animal ID") {
            Text(
                text = "Animal ID".uppercase(),
                modifier = Modifier
                    .semantics { contentDescription = "Animal ID" }
                    .padding(top = 12.dp, bottom = 15.dp),
                color = colorResource(R.color.blue_mid),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.subtitle2
            )
            // Every edit is written to both animalId and selectedId, so selectedId mirrors the
            // Animal ID while this field is in use. The NumberPassword keyboard offers digits, but
            // the text itself is not filtered.
            OutlinedTextField(
                value = osamFormStateUiPrefill.animalId.value,
                onValueChange = {
                    osamFormStateUiPrefill.animalId.value = it
                    osamFormStateUiPrefill.selectedId.value = it
                },
                modifier = Modifier
                    .padding(start = 6.dp)
                    .focusRequester(animalIdFocusRequester)
                    .padding()
                    .fillMaxWidth()
                    .padding()
                    .offset(x = (-4).dp)
                    .onFocusChanged { if (it.isFocused) focusedField.value = "Animal ID" },
                placeholder = { Text(text = "Animal ID") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = colorResource(R.color.medium_gray),
                    cursorColor = colorResource(R.color.blue_primary),
                    focusedBorderColor = colorResource(R.color.blue_primary),
                    unfocusedBorderColor = colorResource(R.color.medium_gray).copy(alpha = ContentAlpha.disabled)
                )
            )
            // LaunchedEffect(Unit) runs each time this section enters composition, for example on
            // opening with Animal ID selected or on switching back from Birth ID, and puts focus
            // on the field.
            LaunchedEffect(Unit) {
                animalIdFocusRequester.requestFocus()
            }
        }
        // Parts 1 and 3 each carry two requesters. The start and end ones are used by the
        // LaunchedEffects that place focus when a branch appears, while the first, second and
        // third part requesters link the parts for next and previous moves.
        val birthIdStartFocusRequester = remember { FocusRequester() }
        val birthIdEndFocusRequester = remember { FocusRequester() }
        val interactionSource = remember { MutableInteractionSource() }
        val isBirthIdFocused = remember {
            mutableStateOf(false)
        }
        // These link the parts in order: part 1's next is part 2, part 2's previous is part 1 and
        // its next is part 3, and part 3's previous is part 2. moveFocus(FocusDirection.Next) in
        // parts 1 and 2 follows these links.
        val firstPartRequester = FocusRequester()
        val secondPartRequester = FocusRequester()
        val thirdPartRequester = FocusRequester()
        // The pattern matches runs of ASCII letters, so replacing it with "" removes letters and
        // keeps every other character: "12a4" becomes "124", while "12-4" is kept as typed.
        val onlyAlphaNumeric = remember {
            "[a-zA-Z]*".toRegex()
        }
        if (osamFormStateUiPrefill.idType.value == "Birth ID") {
            Text(
                text = "BIRTH ID",
                modifier = Modifier
                    .semantics { contentDescription = "BIRTH ID" }
                    .padding(top = 12.dp, bottom = 15.dp),
                color = colorResource(R.color.blue_mid),
                fontSize = 12.sp,
                textAlign = TextAlign.Start
            )
            // While Birth ID is shown, selectedId is overwritten on every composition with the
            // parts joined by " - ". Parts "1234", "56" and "7" give "1234 - 56 - 7", the same
            // form the prefill step splits apart, and blank parts still leave the separators,
            // giving " -  - ". After switching back to Animal ID, selectedId keeps this text until
            // the Animal ID field is edited.
            osamFormStateUiPrefill.selectedId.value = TextFieldValue(
                "${osamFormStateUiPrefill.birthIdPart1.value.text} - ${osamFormStateUiPrefill.birthIdPart2.value.text} - ${osamFormStateUiPrefill.birthIdPart3.value.text}"
            )
            Row(
                modifier = Modifier
                    .padding(start = 4.dp, top = 12.dp, bottom = 11.dp)
                    .semantics { contentDescription = "BIRTH ID" },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Part 1 strips letters first, then drops any edit longer than 4 characters whole,
                // so a pasted "12345" changes nothing. An edit that makes 4 characters moves focus on
                // to part 2 through the next link, once: the same text handed back as the field
                // loses focus moves nothing.
                BasicTextField(
                    value = osamFormStateUiPrefill.birthIdPart1.value,
                    onValueChange = { newValue ->
                        val digits = newValue.text.replace(onlyAlphaNumeric, "")
                        if (digits.length <= 4) {
                            val changed = digits != osamFormStateUiPrefill.birthIdPart1.value.text
                            // copy keeps the keyboard value's selection and composition but puts
                            // in the filtered text, so typing "12a" stores "12".
                            osamFormStateUiPrefill.birthIdPart1.value = newValue.copy(text = digits)
                            if (digits.length == 4 && changed) {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }
                    },
                    modifier = Modifier
                        .focusRequester(birthIdStartFocusRequester)
                        .padding()
                        .width(55.dp)
                        .offset(x = (-4).dp)
                        .focusRequester(firstPartRequester)
                        .focusProperties { next = secondPartRequester }
                        .onFocusChanged { isBirthIdFocused.value = it.isFocused },
                    textStyle = TextStyle(color = colorResource(R.color.selection_text), fontSize = 16.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(colorResource(R.color.blue_primary)),
                    decorationBox = { innerTextField -> Box { innerTextField() } }
                )
                // Both dash separators turn grey_dark_text only when part 1 has exactly 4
                // characters, part 2 exactly 2 and part 3 at least one. "1234", "56", "7" gives
                // the dark colour, while "123", "56", "7" stays hint_color.
                Text(
                    text = "- ",
                    modifier = Modifier.wrapContentWidth(),
                    color = if (osamFormStateUiPrefill.birthIdPart1.value.text.length == 4
                        && osamFormStateUiPrefill.birthIdPart2.value.text.length == 2
                        && osamFormStateUiPrefill.birthIdPart3.value.text.isNotEmpty()
                    ) {
                        colorResource(R.color.grey_dark_text)
                    } else {
                        colorResource(R.color.hint_color)
                    },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                // Part 2 takes up to 2 characters with no filtering, and a longer edit is dropped.
                // An edit that makes 2 characters moves focus to part 3, once, as in part 1.
                BasicTextField(
                    value = osamFormStateUiPrefill.birthIdPart2.value,
                    onValueChange = { newValue ->
                        if (newValue.text.length <= 2) {
                            val changed = newValue.text != osamFormStateUiPrefill.birthIdPart2.value.text
                            osamFormStateUiPrefill.birthIdPart2.value = newValue
                            if (newValue.text.length == 2 && changed) {
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }
                    },
                    modifier = Modifier
                        .padding()
                        .width(25.dp)
                        .focusRequester(secondPartRequester)
                        .focusProperties {
                            // With these links, Next from part 2, whether from ImeAction.Next or
                            // the automatic move when it fills, goes to part 3, and Previous goes
                            // back to part 1.
                            previous = firstPartRequester
                            next = thirdPartRequester
                        }
                        .onFocusChanged { isBirthIdFocused.value = it.isFocused },
                    textStyle = TextStyle(color = colorResource(R.color.selection_text), fontSize = 17.sp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onDone = {}),
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(colorResource(R.color.blue_primary)),
                    decorationBox = { innerTextField -> Box { innerTextField() } }
                )
                // Uses the same colour rule as the first separator, so both dashes change
                // together.
                Text(
                    text = " -",
                    color = if (osamFormStateUiPrefill.birthIdPart1.value.text.length == 4
                        && osamFormStateUiPrefill.birthIdPart2.value.text.length == 2
                        && osamFormStateUiPrefill.birthIdPart3.value.text.isNotEmpty()
                    ) {
                        colorResource(R.color.grey_dark_text)
                    } else {
                        colorResource(R.color.hint_color)
                    },
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                // Part 3 stores every edit as it comes, with no length limit or filter, and sets
                // no next link; its keyboard shows a Done action.
                BasicTextField(
                    value = osamFormStateUiPrefill.birthIdPart3.value,
                    onValueChange = { osamFormStateUiPrefill.birthIdPart3.value = it },
                    modifier = Modifier
                        .focusRequester(birthIdEndFocusRequester)
                        .padding(start = 12.dp)
                        .width(55.dp)
                        .offset(x = (-4).dp)
                        .focusRequester(thirdPartRequester)
                        .focusProperties { previous = secondPartRequester }
                        .onFocusChanged { isBirthIdFocused.value = it.isFocused },
                    textStyle = TextStyle(color = colorResource(R.color.selection_text), fontSize = 16.sp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(colorResource(R.color.blue_primary)),
                    decorationBox = { innerTextField -> Box { innerTextField() } }
                )
                // The two branches are separate call sites, so each LaunchedEffect runs when its
                // branch starts to be composed. Opening Birth ID with parts 2 and 3 blank focuses
                // part 1, and typing "56" into part 2 switches to the second branch and focuses
                // part 3. Deleting part 2 back to blank while part 3 is blank focuses part 1
                // again, and part 2 with one character matches neither branch, so no effect runs.
                if (osamFormStateUiPrefill.birthIdPart2.value.text.isBlank()
                    && osamFormStateUiPrefill.birthIdPart3.value.text.isBlank()
                ) {
                    LaunchedEffect(Unit) {
                        birthIdStartFocusRequester.requestFocus()
                    }
                } else if (osamFormStateUiPrefill.birthIdPart2.value.text.length == 2) {
                    LaunchedEffect(Unit) {
                        birthIdEndFocusRequester.requestFocus()
                    }
                }
            }
            // The line under the parts turns blue_primary while isBirthIdFocused is true. Each
            // part writes its own focus state into that one flag, so it holds whatever the last
            // focus event reported.
            Divider(
                color = if (isBirthIdFocused.value) colorResource(R.color.blue_primary)
                else colorResource(R.color.medium_gray).copy(alpha = ContentAlpha.disabled),
                thickness = 1.dp
            )
        }
        if (selectedIndex.value > -2) {
            Text(
                text = "AREA AFFECTED (OPTIONAL)",
                modifier = Modifier
                    .semantics { contentDescription = "AREA AFFECTED (OPTIONAL)" }
                    .padding(top = 37.dp, bottom = 24.dp),
                color = colorResource(R.color.grey_dark_faint_text),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.subtitle2
            )
            // grpIndex takes 1 and 2, giving two rows. firstItemIndex is 0 and then 2, so the
            // inner loop yields 0 and 1 in the first row and 2 and 3 in the second, matching
            // quarterNames order.
            for (grpIndex in 1 until 3) {
                Row(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .height(IntrinsicSize.Min)
                        .fillMaxWidth()
                ) {
                    val firstItemIndex = (grpIndex - 1) * 2
                    for (secondItemIndex in firstItemIndex until firstItemIndex + 2) {
                        // The selected quarter is drawn on top so its border covers its neighbour's
                        val buttonModifier = if (firstItemIndex == 0) {
                            Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .offset(x = 0.dp, y = 0.dp)
                                .zIndex(if (osamFormStateUiPrefill.areasAffected.value.contains(secondItemIndex)) 1f else 0f)
                                .padding(0.dp)
                        } else {
                            Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .offset(x = 0.dp)
                                .zIndex(if (osamFormStateUiPrefill.areasAffected.value.contains(secondItemIndex)) 1f else 0f)
                                .padding(0.dp)
                        }
                        // Corners are given in percent as topStart, topEnd, bottomEnd,
                        // bottomStart. Index 0 rounds the top-left, 1 the top-right, 2 the
                        // bottom-left and 3 the bottom-right, so the four buttons together make
                        // one rounded block.
                        val shape = when (secondItemIndex) {
                            0 -> RoundedCornerShape(48, 0, 0, 0)
                            1 -> RoundedCornerShape(0, 48, 0, 0)
                            2 -> RoundedCornerShape(0, 0, 0, 48)
                            3 -> RoundedCornerShape(0, 0, 48, 0)
                            else -> RoundedCornerShape(0, 0, 0, 0)
                        }
                        // Tapping clears focus from any ID field, then toggles the index in a copy
                        // of the list and assigns the copy back, so the state holds a new list and
                        // the grid recomposes. From [0], tapping 2 gives [0, 2], and tapping 0
                        // after that gives [2]; entries stay in the order they were added.
                        OutlinedButton(
                            onClick = {
                                focusManager.clearFocus()
                                val areas = osamFormStateUiPrefill.areasAffected.value.toMutableList()
                                if (areas.contains(secondItemIndex)) {
                                    areas.remove(secondItemIndex)
                                } else {
                                    areas.add(secondItemIndex)
                                }
                                osamFormStateUiPrefill.areasAffected.value = areas
                                selectedIndex.value = secondItemIndex
                            },
                            modifier = buttonModifier,
                            shape = shape,
                            border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = if (osamFormStateUiPrefill.areasAffected.value.contains(secondItemIndex)) {
                                    // A chosen quarter is filled blue_primary with white text, and
                                    // the others stay white with grey_dark_text.
                                    colorResource(R.color.blue_primary)
                                } else {
                                    Color.White
                                }
                            )
                        ) {
                            Text(
                                text = quarterNames[secondItemIndex],
                                color = if (osamFormStateUiPrefill.areasAffected.value.contains(secondItemIndex)) Color.White
                                else colorResource(R.color.grey_dark_text)
                            )
                        }
                    }
                }
            }
        }
        Column {
            // The selector starts on index 1 only when withheldFromSupply equals "No", ignoring
            // case; any other value, "" included, starts it on index 0. Whatever the selector
            // passes back is stored as the answer unchanged.
            OptionSelector(
                Modifier.padding(top = 36.dp, bottom = 24.dp),
                "IS THE ANIMAL WITHHELD FROM SUPPLY?",
                withheldOptions(),
                if (osamFormStateUiPrefill.withheldFromSupply.value.equals("No", ignoreCase = true)) 1 else 0,
                onOptionSelected = { osamFormStateUiPrefill.withheldFromSupply.value = it }
            )
        }
        // Continue calls saveForm with the local form before clearFields empties its ID text, and
        // it pops the back stack last.
        Column {
            Log.e(
                "OSAMAddAnotherUI: ",
                osamFormStateUiPrefill.animalId.value.text
            )
            Log.e("OSAMAddAnotherbirt: ", osamFormStateUiPrefill.birthIdPart3.value.text+osamFormStateUiPrefill.birthIdPart1.value.text+osamFormStateUiPrefill.birthIdPart2.value.text)
            // Enabled when the animal ID is non-blank, or when part 3 is non-blank, part 1 has 3
            // or more characters and part 2 has exactly 2. && binds tighter than ||, so a blank
            // animal ID with parts "123", "45", "6" enables it. The animal ID counts only while
            // Birth ID is not selected.
            PrimaryButton(
                Modifier.padding(top = 48.dp, bottom = 48.dp),
                "Continue",
                onClick = {
                    osamViewModel.saveForm(osamFormStateUiPrefill)
                    clearFields(osamFormStateUiPrefill)
                    navController.popBackStack()
                },
                enabled =
                if (osamFormStateUiPrefill.idType.value != "Birth ID" && osamFormStateUiPrefill.animalId.value.text.isBlank()
                        .not() || osamFormStateUiPrefill.birthIdPart3.value.text
                        .isBlank()
                        .not() && (osamFormStateUiPrefill.birthIdPart1.value.text.length
                            .let { digitsCount -> digitsCount >= 3 }
                                && osamFormStateUiPrefill.birthIdPart2.value.text.length.let { digits -> digits == 2 })
                )
                    true
                else false
            )
        }
    }
}
