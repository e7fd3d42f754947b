/*
 * Builds the Compose form for adding one cow to a treatment, or for editing the cow at the view
 * model's currentAnimalIndex, identified either by a single animal ID or by a three-part birth ID.
 * A remembered AnimalFormState holds every field. In edit mode it is filled once from the view
 * model's stored animal, and buttons and dialogs read and write it through formState.value.
 * Entered ids flow to loadRecentTreatments, and the view model's recentTreatments list is grouped
 * by title into expandable rows. Continue hands the form to addAnimal or updateAnimal, then reads
 * duplicateFound to choose between the add-another dialog and letting the user correct the id.
 */
package com.application.dairy.diary.animaltreatment.presentation

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import components.BirthIdFields
import components.OutlinedActionButton
import components.PrimaryButton
import dialogs.AddAnotherAnimalDialog
import dialogs.AnimalIdDialog
import dialogs.LeaveFormDialog
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.AnimalFormState
import app.sync.AnimalTreatmentViewModel

/**
 * Blanks the animal ID and the three birth ID parts by assigning new empty TextFieldValues, which
 * also puts each cursor at 0. The id type, display ID, affected areas, items and notes are left as
 * they are, so the rest of the entry is kept.
 */
fun resetFields(formState: AnimalFormState) {
    formState.animalId.value = TextFieldValue("")
    formState.birthIdPart1.value = TextFieldValue("")
    formState.birthIdPart2.value = TextFieldValue("")
    formState.birthIdPart3.value = TextFieldValue("")
}


/**
 * Compose entry point for the add or edit cow form. Each composition reads currentAnimalIndex to
 * decide the mode: a negative index shows the add Continue button, and 0 or more shows the update
 * button and possibly Remove Cow. When editing, the view model must already hold an animal at that
 * index, because the form reads animals.value[index] directly.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun animalTreatmentScreen(
    navController: NavController,
    animalTreatmentViewModel: AnimalTreatmentViewModel
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Animal ID the user last committed. It is set from the Animal ID field when that field loses
    // focus and cleared when Birth ID is picked. It keys the first recent-treatments load and,
    // when non-blank, reveals the recent treatments section.
    var state by remember {
        mutableStateOf("")
    }

    // Starts true and is set false once Continue is pressed. Because it is part of the button's
    // enabled condition, the button then stays disabled and the animal cannot be added or updated
    // twice; a refused duplicate sets it true again, so the id can be corrected.
    val showCancelDialog = remember {
        mutableStateOf(true)
    }

    // Index of the animal being edited, or negative when adding. It is read again on every
    // recomposition, while the remembered form below uses only the value seen on first
    // composition.
    val removeAnimalIndex = animalTreatmentViewModel.currentAnimalIndex.value
    if (removeAnimalIndex < 0) {
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            onDispose { }
        }
    } else {
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            onDispose { }
        }
    }
    // Pre-fill form if editing
    val formState = remember {
        // remember has no key, so this block runs once while the screen stays in composition. A
        // later change to currentAnimalIndex does not refill the form.
        val state = AnimalFormState()

        // Only -1 takes the add branch; any other value is used as an index into animals.
        if (removeAnimalIndex == -1) {
            // Adding a new animal
            state.idType.value = "Animal ID"
        } else {
            // Editing an existing animal
            val existing = animalTreatmentViewModel.animals.value[removeAnimalIndex]
            // Exceptions thrown while recovering the birth parts are printed and swallowed, so the
            // field copying after the try still runs.
            try {
                // The labelled run lets return@copy leave only this block. When the birth parts
                // had to be recovered, the animal ID copy below is skipped, but the copying after
                // the try still runs.
                run copy@{
                    if (existing.idType.value == "Birth ID") {
                        val birthParts = arrayOf(
                            existing.birthIdPart1.value.text,
                            existing.birthIdPart2.value.text,
                            existing.birthIdPart3.value.text
                        )
                        // A stored Birth ID entry can have blank parts while its displayId still
                        // holds the joined text. If all three parts are filled, the recovery is
                        // skipped and execution falls through to the animal ID copy.
                        if (birthParts.any { it.isBlank() }) {
                            // Recover the parts from the combined "part - part - part" display ID
                            val parts = existing.displayId.value.text.split("-")
                            if (parts.size == 3) {
                                val part1 = parts[0].trim()
                                val part2 = parts[1].trim()
                                val part3 = parts[2].trim()
                                // The recovered parts are written back into the stored animal
                                // itself, not into the new form, with each cursor placed after the
                                // last character. The lines after the try then copy these values
                                // into the form.
                                existing.birthIdPart1.value =
                                    TextFieldValue(part1, TextRange(part1.length, part1.length))
                                existing.birthIdPart2.value =
                                    TextFieldValue(part2, TextRange(part2.length, part2.length))
                                existing.birthIdPart3.value =
                                    TextFieldValue(part3, TextRange(part3.length, part3.length))
                            }
                            return@copy
                        }
                    }
                    // Reached for Animal ID entries and for Birth ID entries whose three parts
                    // were already filled.
                    state.animalId.value = existing.animalId.value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Copies the stored entry field by field into the fresh form state, after the try so
            // that it happens whatever the block above did.
            state.entryId = existing.entryId
            state.idType.value = existing.idType.value
            state.displayId.value = existing.displayId.value
            state.birthIdPart1.value = existing.birthIdPart1.value
            state.birthIdPart2.value = existing.birthIdPart2.value
            state.birthIdPart3.value = existing.birthIdPart3.value
            // Copied into a new list, so toggling legs does not change the stored animal's list
            // before updateAnimal is called.
            state.affectedAreas.value = existing.affectedAreas.value.toMutableList()
            // Assigned by reference, so the form and the stored entry share the same items object.
            state.items = existing.items
            state.notes.value = existing.notes.value
        }

        // The AnimalFormState is wrapped in a MutableState. The shown code never replaces it and
        // reaches every field through formState.value.
        mutableStateOf(state)
    }

    val birthID = remember {
        // Joins the three parts with no separator; for example, 1234, 56 and 7 give "1234567".
        // derivedStateOf re-evaluates whenever any part's state changes.
        derivedStateOf {
            formState.value.birthIdPart1.value.text +
                    formState.value.birthIdPart2.value.text +
                    formState.value.birthIdPart3.value.text
        }
    }
    // Runs on first composition and restarts whenever state changes, that is, after the Animal ID
    // field loses focus or Birth ID is picked. It sends the field's current text, which on first
    // composition is the pre-filled id when editing.
    LaunchedEffect(state) {
        animalTreatmentViewModel.loadRecentTreatments(formState.value.animalId.value.text)
    }
    // Restarts on every change to the joined birth ID, including each typed character.
    // LaunchedEffect cancels the previous coroutine when its key changes, so only the latest
    // launch keeps running.
    LaunchedEffect(birthID.value) {
        animalTreatmentViewModel.loadRecentTreatments(birthID.value)
    }

    // Holds the index of the last leg tapped, starting at -1. The shown code assigns only -1 and 0
    // to 3, and all of these pass the > -2 check that guards the affected-area grid.
    val displayID = remember { mutableStateOf(-1) }

    val isValidationDialog = remember { mutableStateOf(false) }
    if (isValidationDialog.value) {
        // The dialog gets the id formatted by type: the plain display ID for Animal ID, or the
        // three parts joined with " - " for Birth ID. Confirming closes the dialog and then calls
        // submitAnimals.
        AnimalIdDialog(
            if (formState.value.idType.value == "Animal ID") {
                formState.value.displayId.value.text
            } else {
                formState.value.birthIdPart1.value.text + " - " +
                        formState.value.birthIdPart2.value.text + " - " +
                        formState.value.birthIdPart3.value.text
            },
            { isValidationDialog.value = false },
            {
                isValidationDialog.value = false
                animalTreatmentViewModel.submitAnimals()
            }
        )
    }

    val removeAnimal = remember { mutableStateOf(false) }
    // Remove Cow confirmation. Confirming removes the view model's current animal and leaves the
    // screen; dismissing only hides the dialog and keeps the form.
    if (removeAnimal.value) {
        AnimalIdDialog(
            formState.value.displayId.value.text,
            { removeAnimal.value = false },
            {
                animalTreatmentViewModel.removeCurrentAnimal()
                navController.popBackStack()
            }
        )
    }

    val isConfirmationDialog = remember { mutableStateOf(false) }
    // Both callbacks given to AddAnotherAnimalDialog pop the back stack; only this one also clears
    // the flag before leaving.
    val onAddAnotherAnimal: () -> Unit = {
        isConfirmationDialog.value = false
        navController.popBackStack()
    }
    if (isConfirmationDialog.value) {
        AddAnotherAnimalDialog(onAddAnotherAnimal, { navController.popBackStack() })
    }

    // Single scrolling column for the whole form. The background is drawn before the horizontal
    // padding, so the 12 dp side margins are tinted too.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding()
            .background(colorResource(R.color.white_background))
            .padding(horizontal = 12.dp)
    ) {
        val isNonstandard = remember { mutableStateOf(false) }
        // LeaveFormDialog is shown only while this flag is true. Dismissing clears the flag;
        // confirming leaves the screen.
        if (isNonstandard.value) {
            LeaveFormDialog({ isNonstandard.value = false }, { navController.popBackStack() })
        }

        // Header
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, end = 12.dp, bottom = 24.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Leaves the screen without calling the view model, so input held only in the
                // remembered form is dropped.
                Text(
                    text = "Cancel",
                    modifier = Modifier
                        .clickable { navController.popBackStack() }
                        .semantics { contentDescription = "Cancel" },
                    color = colorResource(R.color.blue_primary),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            Text(
                text = "Add Cow",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 6.dp)
                    .semantics { contentDescription = "Add Cow" },
                color = colorResource(R.color.heading),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleLarge
            )
        }

        Text(
            text = "IDENTIFIER ",
            modifier = Modifier
                .padding(top = 12.dp, bottom = 24.dp)
                .semantics { contentDescription = "IDENTIFIER" },
            color = colorResource(R.color.grey_dark_faint_text),
            style = MaterialTheme.typography.labelMedium
        )

        // Shared by the Animal ID field, which requests focus when it appears, and by the leg
        // buttons, which free it.
        val focusRequester = remember { FocusRequester() }

        // Identifier type selector
        Row(
            modifier = Modifier
                .padding(bottom = 15.dp)
                .height(IntrinsicSize.Max)
                .wrapContentHeight()
        ) {
            // Picking Animal ID only changes idType. state keeps whatever it held, so recent
            // treatments wait until the Animal ID field loses focus again. The selected half is
            // filled blue_mid with white text; the other half is white with dark text.
            OutlinedButton(
                onClick = { formState.value.idType.value = "Animal ID" },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                shape = RoundedCornerShape(48, 0, 0, 48),
                border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                colors = if (formState.value.idType.value == "Animal ID") {
                    ButtonDefaults.buttonColors(containerColor = colorResource(R.color.blue_mid))
                } else {
                    ButtonDefaults.buttonColors(containerColor = colorResource(R.color.white_background))
                }
            ) {
                Text("Animal ID", color = if (formState.value.idType.value == "Animal ID") Color.White else colorResource(R.color.grey_dark_text))
            }
            // Picking Birth ID also clears state, so the recent-treatments section then depends
            // only on the birth ID parts.
            OutlinedButton(
                onClick = {
                    formState.value.idType.value = "Birth ID"
                    state = ""
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                shape = RoundedCornerShape(0, 48, 48, 0),
                border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                colors = if (formState.value.idType.value == "Birth ID") {
                    ButtonDefaults.buttonColors(containerColor = colorResource(R.color.blue_mid))
                } else {
                    ButtonDefaults.buttonColors(containerColor = colorResource(R.color.white_background))
                }
            ) {
                Text("Birth ID", color = if (formState.value.idType.value == "Birth ID") Color.White else colorResource(R.color.grey_dark_text))
            }
        }

        // The Animal ID input exists only for that id type. Switching away removes the field and
        // its focus listener from composition.
        if (formState.value.idType.value == "Animal ID") {
            Text(
                text = "Animal ID".uppercase(),
                modifier = Modifier
                    .semantics { contentDescription = "Animal ID" }
                    .padding(top = 12.dp, bottom = 15.dp),
                color = colorResource(R.color.blue_mid),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium
            )
            // Each edit replaces the whole TextFieldValue, which keeps the cursor and selection.
            // The number-password keyboard type gives a numeric keypad. state is updated only when
            // focus is lost, not on each keystroke.
            OutlinedTextField(
                value = formState.value.animalId.value,
                onValueChange = { formState.value.animalId.value = it },
                modifier = Modifier
                    .padding(start = 6.dp)
                    .focusRequester(focusRequester)
                    .padding()
                    .fillMaxWidth()
                    .padding()
                    .offset(x = (-4).dp)
                    .onFocusChanged {
                        // Fires when focus leaves the field, for example after Done, a leg tap or
                        // switching type. Copying the text into state restarts the first
                        // LaunchedEffect and can reveal recent treatments.
                        if (!it.isFocused) {
                            state = formState.value.animalId.value.text
                        }
                    },
                placeholder = { Text("Animal ID") },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.NumberPassword),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = colorResource(R.color.blue_primary),
                    cursorColor = colorResource(R.color.blue_primary),
                    disabledBorderColor = colorResource(R.color.medium_gray).copy(alpha = ContentAlpha.disabled),
                    unfocusedBorderColor = colorResource(R.color.medium_gray)
                )
            )
            // Keyed on Unit, so it runs each time this branch enters composition: on first show,
            // and every time the user switches back to Animal ID.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }

        // Used by the leg buttons, which clear any focus before toggling a leg.
        val localFocusManager = LocalFocusManager.current
        // The displayId assignment inside runs during composition on every recomposition of this
        // branch, so it always matches the parts; for example, 1234, 56 and 7 give "1234 - 56 -
        // 7".
        if (formState.value.idType.value == "Birth ID") {
            // Keep the combined display ID in step with the three birth ID parts
            formState.value.displayId.value = TextFieldValue(
                formState.value.birthIdPart1.value.text + " - " +
                        formState.value.birthIdPart2.value.text + " - " +
                        formState.value.birthIdPart3.value.text
            )
            Row(
                modifier = Modifier
                    .padding(start = 4.dp, top = 12.dp)
                    .semantics { contentDescription = "Birth ID" },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // BirthIdFields receives the three MutableState objects rather than their values,
                // so its edits write straight into the form. That updates birthID and the joined
                // display ID.
                BirthIdFields(
                    part1 = formState.value.birthIdPart1,
                    part2 = formState.value.birthIdPart2,
                    part3 = formState.value.birthIdPart3
                )
            }
        }

        if (displayID.value > -2) {
            val areaTitle = "AREA AFFECTED (OPTIONAL)"
            Text(
                text = areaTitle,
                modifier = Modifier
                    .semantics { contentDescription = areaTitle }
                    .padding(top = 37.dp, bottom = 24.dp),
                color = colorResource(R.color.grey_dark_faint_text),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium
            )
            // Two rows of two legs each
            for (row in 1 until 3) {
                Row(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .height(IntrinsicSize.Max)
                        .wrapContentHeight()
                ) {
                    // first is 0 for row 1 and 2 for row 2, so the inner loop yields indices 0 and
                    // 1, then 2 and 3. These indices are what affectedAreas stores.
                    val first = (row - 1) * 2
                    for (index in first until first + 2) {
                        // Both branches build chains with the same effect: weight 1, full size,
                        // zero offset and zero padding. zIndex raises a picked leg to 1, so its
                        // filled button draws over the neighbouring border.
                        val modifier = if (first == 0) {
                            Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .offset(0.dp, 0.dp)
                                .zIndex(if (formState.value.affectedAreas.value.contains(index)) 1f else 0f)
                                .padding(0.dp)
                        } else {
                            Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .offset(x = 0.dp)
                                .zIndex(if (formState.value.affectedAreas.value.contains(index)) 1f else 0f)
                                .padding(0.dp)
                        }
                        // RoundedCornerShape takes top-start, top-end, bottom-end and bottom-start
                        // percentages. So 0 rounds the top-left corner, 1 the top-right, 2 the
                        // bottom-left and 3 the bottom-right, and the four buttons form one
                        // rounded block.
                        val shape = when (index) {
                            0 -> RoundedCornerShape(48, 0, 0, 0)
                            1 -> RoundedCornerShape(0, 48, 0, 0)
                            2 -> RoundedCornerShape(0, 0, 0, 48)
                            3 -> RoundedCornerShape(0, 0, 48, 0)
                            else -> RoundedCornerShape(0, 0, 0, 0)
                        }
                        // A tap clears focus first, which commits a typed Animal ID through
                        // onFocusChanged. The list is then copied, toggled and assigned back, so
                        // the state holds a new list. For example, [1] with a tap on 1 becomes [],
                        // and a tap on 3 then gives [3].
                        OutlinedButton(
                            onClick = {
                                localFocusManager.clearFocus()
                                focusRequester.freeFocus()
                                val areas = formState.value.affectedAreas.value.toMutableList()
                                if (areas.contains(index)) areas.remove(index) else areas.add(index)
                                formState.value.affectedAreas.value = areas
                                displayID.value = index
                            },
                            modifier = modifier,
                            shape = shape,
                            border = BorderStroke(1.dp, colorResource(R.color.grery_b)),
                            colors = if (formState.value.affectedAreas.value.contains(index)) {
                                ButtonDefaults.buttonColors(containerColor = colorResource(R.color.blue_primary))
                            } else {
                                ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                            },
                            // The leg's label, white while the leg is picked (StatusOutlinedButton).
                            content = @Suppress("UNCHECKED_CAST") (StatusOutlinedButton(index, 0, formState) as @Composable RowScope.() -> Unit)
                        )
                    }
                }
            }
        }

        // Recent treatments are shown once an animal or a complete birth ID is entered
        if (!state.isBlank() ||
            (!formState.value.birthIdPart3.value.text.isBlank() &&
                    formState.value.birthIdPart1.value.text.length == 4 &&
                    formState.value.birthIdPart2.value.text.length == 2)
        ) {
            // An empty list shows the fixed no-treatments message instead of grouped headings.
            if (animalTreatmentViewModel.recentTreatments.value.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = "RECENT TREATMENTS",
                        modifier = Modifier.padding(top = 18.dp),
                        color = colorResource(R.color.grey_dark_text),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                // sortedBy is stable, so after sorting newest first and then by title, each
                // title's records stay newest first. groupBy keeps that order, so titles appear in
                // ascending order. For example, records A-new, B, A-old group as A: [A-new,
                // A-old], then B.
                val grouped = animalTreatmentViewModel.recentTreatments.value
                    .sortedByDescending { it.date }
                    .sortedBy { it.title }
                    .groupBy { it.title }
                for (title in grouped.keys) {
                    // remember inside the loop is tied to the loop position, so each group's
                    // expanded flag starts collapsed and belongs to its slot in title order.
                    val expanded = remember { mutableStateOf(false) }
                    Row(
                        modifier = Modifier
                            .padding(top = 18.dp)
                            .fillMaxWidth()
                    ) {
                        // Clicking anywhere on the header row, or on the arrow icon, flips
                        // expanded. The icon's own clickable handles its taps, so each tap toggles
                        // once.
                        Row(
                            modifier = Modifier
                                .clickable { expanded.value = !expanded.value }
                                .fillMaxWidth()
                                .padding(bottom = 12.dp)
                        ) {
                            Text(
                                text = title,
                                modifier = Modifier.padding(),
                                color = colorResource(R.color.grey_dark_text),
                                style = MaterialTheme.typography.bodyLarge
                            )
                            Row {
                                // grouped[title] always exists for a key taken from grouped.keys,
                                // so this is the group's record count, for example "3".
                                val count = (grouped[title]?.size).toString()
                                // Dark theme uses a dedicated background colour; light theme uses
                                // maroon_light at the disabled alpha.
                                val badgeColor = if (isSystemInDarkTheme()) {
                                    colorResource(R.color.maroon_light_background)
                                } else {
                                    colorResource(R.color.maroon_light).copy(alpha = ContentAlpha.disabled)
                                }
                                Text(
                                    text = count,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .semantics { contentDescription = count }
                                        .background(badgeColor, RoundedCornerShape(32))
                                        .padding(horizontal = 8.dp),
                                    color = colorResource(R.color.fail_selected_text),
                                    style = MaterialTheme.typography.labelMedium
                                )
                                Icon(
                                    imageVector = if (expanded.value) {
                                        Icons.Filled.KeyboardArrowUp
                                    } else {
                                        Icons.Filled.KeyboardArrowDown
                                    },
                                    contentDescription = "",
                                    modifier = Modifier.clickable { expanded.value = !expanded.value },
                                    tint = colorResource(R.color.grey_dark_text)
                                )
                            }
                        }
                    }
                    // The divider sits only under a collapsed group; an expanded group shows its
                    // records instead.
                    if (!expanded.value) {
                        Divider(
                            modifier = Modifier.padding(top = 4.dp),
                            color = colorResource(R.color.cancel_grey)
                        )
                    }
                    // Each record in the group gets its own AnimatedVisibility in the column, so
                    // expanding reveals one line per record with the default fade-in and vertical
                    // expand, in newest-first order.
                    grouped[title]?.forEachIndexed { _, record ->
                        AnimatedVisibility(visible = expanded.value) {
                            Text(text = record.title)
                        }
                    }
                }
            } else {
                // Shown when an id is complete but the loaded list is empty. The heading gets more
                // top padding here than in the list branch.
                Text(
                    text = "RECENT TREATMENTS",
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .semantics { contentDescription = "RECENT TREATMENTS" },
                    color = colorResource(R.color.grey_dark_text),
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    text = "There are no recent treatments for this animal.",
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .semantics { contentDescription = "There are no recent treatments for this animal." },
                    color = colorResource(R.color.grey_dark_text),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // Both Continue buttons need the id of the type picked: an Animal ID, or all three Birth ID parts.
        val canContinue = (formState.value.idType.value == "Animal ID" &&
                !formState.value.animalId.value.text.isBlank() ||
                formState.value.idType.value == "Birth ID" &&
                !formState.value.birthIdPart3.value.text.isBlank() &&
                formState.value.birthIdPart1.value.text.length >= 3 &&
                formState.value.birthIdPart2.value.text.length == 2) &&
                showCancelDialog.value
        // Because && binds tighter than ||, canContinue reads as (Animal ID with a non-blank id)
        // or (Birth ID with part3 non-blank, part1 of 3 or more characters and part2 of exactly
        // 2), and then also requires showCancelDialog. Part1 needs only 3 characters here, while
        // the recent-treatments section waits for exactly 4, so 123 - 45 - 6 enables Continue
        // without showing that section.
        Column {
            if (removeAnimalIndex < 0) {
                // addAnimal must set duplicateFound before it returns, because the next two lines
                // read it at once. With no duplicate, the add-another dialog opens and
                // showCancelDialog turns false, disabling Continue. With a duplicate, no dialog
                // opens and Continue stays enabled so the id can be corrected.
                PrimaryButton(
                    Modifier.padding(top = 48.dp, bottom = 24.dp),
                    "Continue",
                    {
                        animalTreatmentViewModel.addAnimal(formState.value)
                        isConfirmationDialog.value = !animalTreatmentViewModel.duplicateFound.value
                        showCancelDialog.value = animalTreatmentViewModel.duplicateFound.value
                    },
                    canContinue
                )
            }
        }

        // Edit mode covers any index of 0 or more, and negative indexes take the add path above,
        // so exactly one Continue button is shown.
        if (removeAnimalIndex > -1) {
            Log.e("DebugAddAnotherUI: ", formState.value.animalId.value.text)
            Log.e(
                "DebugAddAnotherbirt: ",
                formState.value.birthIdPart3.value.text +
                        formState.value.birthIdPart1.value.text +
                        formState.value.birthIdPart2.value.text
            )
            // Same duplicate handling as the add button, but the form goes to updateAnimal and the
            // button colour is passed explicitly.
            PrimaryButton(
                Modifier.padding(top = 48.dp, bottom = 24.dp),
                "Continue",
                {
                    animalTreatmentViewModel.updateAnimal(formState.value)
                    isConfirmationDialog.value = !animalTreatmentViewModel.duplicateFound.value
                    showCancelDialog.value = animalTreatmentViewModel.duplicateFound.value
                },
                canContinue,
                colorResource(R.color.blue_primary)
            )
            // Remove Cow appears only when recordId and treatmentId are both empty and more than
            // one animal is held, so the last remaining animal cannot be removed from this screen.
            // Tapping it only opens the confirmation dialog.
            if (animalTreatmentViewModel.recordId.value.isEmpty() &&
                animalTreatmentViewModel.treatmentId.value.isEmpty() &&
                animalTreatmentViewModel.animals.value.size > 1
            ) {
                OutlinedActionButton(
                    modifier = Modifier.padding(top = 12.dp, bottom = 24.dp),
                    text = "Remove Cow",
                    onClick = { removeAnimal.value = true },
                    containerColor = colorResource(R.color.white),
                    borderColor = colorResource(R.color.remove_border)
                )
            }
        }
    }
}
