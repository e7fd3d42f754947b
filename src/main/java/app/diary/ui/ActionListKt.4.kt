/*
 * Renders the second step of adding or editing a non-RVM treatment: the drug list, start and end
 * date pickers, a start-time choice, notes, and save or remove actions. The view model supplies
 * all data through getUiState() and receives each user choice, while navController moves between
 * screens. Saving, updating and removing run inside view model callbacks, so navigation only
 * happens once the view model invokes them. Edit mode is read once from the view model and decides
 * the title, the test tags, the save path and whether the remove button appears.
 */
package app.diary.ui

import android.app.DatePickerDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import viewmodel.NonRvmState

/**
 * A one-element attribute array holding the platform transitionVisibilityMode attribute.
 */
@JvmField
val transitionVisibilityAttrs = intArrayOf(android.R.attr.transitionVisibilityMode)

/**
 * Second step of adding or editing a non-RVM treatment: the drug list, start and end dates,
 * start time, notes, and the save and remove actions.
 */
@Composable
fun NonRvmStep2Screen(
    navController: NavHostController,
    viewModel: NonRvmState,
) {
    val context = LocalContext.current
    // Remembered without a key, so edit mode is fixed at first composition and later changes to
    // the UI state's isEditMode do not reach this screen.
    val isEditMode = remember { viewModel.getUiState().isEditMode }
    // Survives recomposition. It becomes true only through the remove button and false when the
    // dialog is dismissed.
    val showDeleteDialog = remember { mutableStateOf(false) }

    if (showDeleteDialog.value) {
        // The record name is read on each recomposition. A null name gives an empty string in the
        // message instead of the text "null".
        RemoveDialog(
            title = "Remove Treatment",
            message = "This will permanently remove the record for ${viewModel.getUiState().recordName ?: ""}. Do you wish to continue?",
            onDismiss = { showDeleteDialog.value = false },
            onConfirm = {
                viewModel.removeAllDrugs {
                    // Runs only after removeAllDrugs calls back, so drugs are removed before the
                    // schedule. Popping to the start destination with inclusive false clears every
                    // screen above it and leaves the start screen showing.
                    viewModel.removeNonRvmSchedule { navController.popBackStack(navController.graph.startDestinationId, false)}
                }
            },
        )
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time the screen enters composition, not on every
        // recomposition.
        viewModel.initailiseData()
    }

    // Its fields seed both date dialogs and the save check, and the same object is passed back to
    // each view model callback.
    val dateTimeState = kotlinx.coroutines.X(viewModel.getUiState())

    // Rebuilt on every recomposition from the current selection. The Android month argument and
    // callback month are zero-based, and they are forwarded unchanged to onStartDateSelected.
    val material3DatePickerDialogStart = DatePickerDialog(
        context,
        R.style.Dialogs,
        { _, year, month, dayOfMonth -> viewModel.onStartDateSelected(dateTimeState, year, month, dayOfMonth) },
        dateTimeState.selectedYear,
        dateTimeState.selectedMonth,
        dateTimeState.selectedDay,
    )

    // The start dialog is shown directly on click.
    val showDatePickerDialog = { material3DatePickerDialogStart.show() }

    // Seeded from the second* fields, which hold the end date, so it opens on the current end
    // selection instead of the start date.
    val material3DatePickerDialogEnd = DatePickerDialog(
        context,
        R.style.Dialogs,
        { _, year, month, dayOfMonth -> viewModel.onEndDateSelected(dateTimeState, year, month, dayOfMonth) },
        dateTimeState.secondYear,
        dateTimeState.secondMonth,
        dateTimeState.secondDay,
    )

    // The end dialog is handed to dateTimeState.openEndDatePicker instead of being shown here.
    val onDueDatePickerDialogOpen = { dateTimeState.openEndDatePicker(material3DatePickerDialogEnd) }

    val lifecycleOwner = LocalLifecycleOwner.current
    if(isEditMode) {
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, _ -> }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    } else{
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, _ -> }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white_background))
    ) {
        // Only the title and the two tags below change with the mode. The button texts stay the
        // same.
        val title = if (isEditMode) stringResource(R.string.edit_non_rvm) else stringResource(R.string.add_non_rvm)
        val btnOneText = stringResource(R.string.previous)
        val btnTwoText = stringResource(R.string.cancel)
        kotlinx.coroutines.h(
            Modifier,
            true,
            btnOneText,
            title,
            btnTwoText,
            navController,
            isEditMode,
            isEditMode,
            {},
            secondButtonTag = if(isEditMode) "EditNonRVMStep2Cancel" else "AddNonRVMStep2Cancel",
            tag = if(isEditMode) "EditNonRVMTreatmentPrevious" else "AddNonRVMTreatmentPrevious",
        )

        Column(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            StepProgressIndicator(false, false)

            // ─── Drug Details ──────────────────────────────────────────────────
            if (viewModel.getUiState().drugList.size <= 4) {
                // Shown only while the list holds four or fewer drugs, so it disappears once a
                // fifth drug is in the list. The label changes to "Add Another Drug +" when at
                // least one drug exists.
                AppButtonLayoutWithoutAlpha(
                    text = if (viewModel.getUiState().drugList.isNotEmpty()) "Add Another Drug +" else "Add Drug +",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 32.dp, end = 12.dp, bottom = 20.dp),
                    textColor = colorResource(R.color.blue_primary),
                    backgroundColor = colorResource(R.color.white),
                    daysAppState = true,
                    onClick = {navController.navigate(DairyNavScreens.AddDrug.route)},
                    showBorder = true,
                )
            }

            // productName is the zero-based index, not a name. With three drugs, indices 0 and 1
            // get 16dp bottom padding and index 2, the last, gets 0dp.
            viewModel.getUiState().drugList.forEachIndexed { productName, productInfo ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = if (productName == viewModel.getUiState().drugList.size - 1) 0.dp else 16.dp)
                        .background(colorResource(R.color.grey_background))
                        .clickable {
                            // Records the tapped index in the view model before navigating to the
                            // drug details screen.
                            viewModel.clicked(productName)
                            navController.navigate(NonRvmNavScreens.NonRvmDrugDetails.route)
                        }
                        .padding(16.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.drug_add),
                            contentDescription = "",
                            modifier = Modifier.padding(end = 12.dp)
                        )
                        Column {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 4.dp)
                            ) {
                                // The index is shifted by one for display, so index 0 reads
                                // "Product 1".
                                Text(
                                    text = "Product ${productName + 1}",
                                    color = colorResource(R.color.grey_dark_faint_text),
                                    style = MaterialTheme.typography.body1
                                )
                                // Weight 1f takes up the free width, pushing the arrow icon to the
                                // row's end.
                                Spacer(modifier = Modifier.weight(1f))
                                // With the theme enabled, the arrow keeps its colour but its alpha
                                // is lowered to getSmallFraction().
                                val tint = if (isThemeEnabled()) {
                                    colorResource(R.color.black_diary).copy(alpha = getSmallFraction())
                                } else {
                                    colorResource(R.color.black_diary)
                                }
                                Icon(
                                    imageVector = Icons.Default.KeyboardArrowRight,
                                    contentDescription = "Select",
                                    modifier = Modifier.height(24.dp),
                                    tint = tint,
                                )
                            }
                            // Entries whose name is exactly "Other" show the user-entered
                            // otherName instead.
                            Text(
                                text = if (productInfo.name == "Other") productInfo.otherName else productInfo.name,
                                color = colorResource(R.color.grey_dark_text),
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                }
            }

            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Captured at composition to set the save button's enabled look. The click handler
                // reads isSelectionValid again so it acts on the state at tap time.
                val isValid = dateTimeState.isSelectionValid

                // ─── Date Pickers ──────────────────────────────────────────────────
                app.parked.f(
                    label = stringResource(R.string.treatment_start_date),
                    selectedDate = dateTimeState.displayDate.value,
                    hint = "DD/MM/YYYY",
                    onClick = showDatePickerDialog
                )

                Box(modifier = Modifier.padding(top = 24.dp)) {
                    // Unlike the start date field, no hint is passed here.
                    app.parked.f(
                        label = stringResource(R.string.estimated_end_date),
                        selectedDate = dateTimeState.endDate.value,
                        onClick = onDueDatePickerDialogOpen
                    )
                }

                // ─── Time Picker ───────────────────────────────────────────────────
                CustomTimePicker(
                    modifier = Modifier.padding(top = 16.dp),
                    label = stringResource(R.string.treatment_start_time),
                    options = timeOfDayOptions,
                    selectedValue = dateTimeState.selectedTimeOfDay.value,
                    onValueChange = { time -> viewModel.onTimeSelected(dateTimeState, time) }
                )

                // Bound to viewModel.notes and limited to 500 characters. The Done IME action is
                // set, and multi-line input is allowed.
                app.parked.e(
                    modifier = Modifier.padding(top = 16.dp),
                    label = stringResource(R.string.notes),
                    maxLength = 500,
                    singleLine = false,
                    value = viewModel.notes,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                )

                // ─── Buttons ───────────────────────────────────────────────────────
                AppButtonLayout(
                    modifier = Modifier
                        .padding(top = 40.dp, bottom = 40.dp),
                    text = stringResource(R.string.cta_save),
                    daysAppState = isValid,
                    onClick = {
                        if(dateTimeState.isSelectionValid) {
                            // Edit mode goes through updateCheckBoxStatus and add mode through
                            // saveNonRvmSchedule. Both navigate to NonRvmSave only from inside
                            // their callback.
                            if (isEditMode) {
                                //update the treatment
                                viewModel.updateCheckBoxStatus(isEditMode) {
                                    navController.navigate(DairyNavScreens.NonRvmSave.route)
                                }
                            } else {
                                //Save the treatment
                                viewModel.saveNonRvmSchedule{
                                    navController.navigate(DairyNavScreens.NonRvmSave.route)
                                }
                            }
                        }
                        else{
                            // An invalid selection does nothing except flag the button error in
                            // the view model. No navigation happens.
                            viewModel.updateButtonError(true)
                        }
                    },
                )

                if (isEditMode) {
                    // Only offered in edit mode. It opens the confirmation dialog instead of
                    // removing anything directly.
                    AppButtonLayoutWithoutAlpha(
                        text = "Remove this treatment",
                        modifier = Modifier
                            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 20.dp),
                        textColor = colorResource(R.color.remove_border),
                        backgroundColor = colorResource(R.color.white),
                        onClick = { showDeleteDialog.value = true },
                    )
                }
            }
        }
    }

}
