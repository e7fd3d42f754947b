/*
 * Holds the members of the merged class d_2 that screens call: small list, background and
 * composable-lambda helpers, a guard for Instabug calls, the photo evidence detail and Add Mob
 * screens, the End Use page and the land application product form. The End Use page seeds its date
 * and AM/PM choice from the first entry of the view model's treatment list, lets a date picker and
 * a section item change them, and passes both to saveEndUse. The product form keeps its entries in
 * one remembered ApplicationUnitState. LaunchedEffects recompute units as its amount, measure and
 * quantity change, and plan.findStep() decides which fields appear.
 */
package com.bumptech.glide

import android.app.DatePickerDialog
import android.util.Log
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import com.application.dairy.diary.wholeherdtreatment.presentation.`EnduseComposableKt$EndUseComposable$1$observer$1`
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import app.parked.k_2
import components.MainViewModel
import g0.c9_2
import java.util.Calendar
import modifiers.noRippleClickable
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import pickers.MonthlyNumberSectionItem
import z1.n_2
import z1.*
import g0.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.instabug.library.Instabug
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.navigation.NavController
import buttons.DiaryActionButton
import buttons.DiaryOutlinedButton
import dialogs.RemoveProductAlertDialog
import dropdown.ListingDropDown
import kotlinx.coroutines.c0_2
import app.dose.DoseOptions
import app.land.AddProductFormStep
import app.land.ElrinexActions
import app.land.ProductDetailStep
import app.land.ProductQuantityStep
import app.land.ProductStep
import allalix.state.ApplicationUnitState
import app.farm.navigation.AddElrinexViewModel

/**
 * The members of the minifier's merged class d_2 that the app calls; d_2.kt … d_2.7.kt hold its other
 * pieces (see README).
 */
object d_2 {
    /**
     * The page of the photo evidence [externalId] (dairy_photo_evidence; its record id, category, org id, title
     * and date come from the route): DatabaseMigrations.PhotoEvidenceDetail with the document's notes once loaded.
     */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun p(navController: androidx.navigation.NavHostController, viewModel: app.dairy.tasks.TreatmentViewModel, recordId: String,
          recordCategory: String?, externalId: String, sfid: String, paName: String, invoiceDate: String) {
        // The aspire id of the selected farm. getOrNull turns an out-of-range selectedIndex into
        // null, and orEmpty then gives an empty string instead of throwing.
        val farm = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)?.aspireId.orEmpty()
        // Before recordingDetail has loaded, any missing link in the chain gives empty notes, so
        // the detail page draws at once and shows the notes after the reload.
        DatabaseMigrations.PhotoEvidenceDetail(navController, viewModel, viewModel.recordingDetail.value?.data?.document?.notes.orEmpty(),
            recordCategory, externalId, farm, paName, invoiceDate)
    }

    /** A composable lambda made once, outside composition ([block] itself when it is one already). */
    @JvmStatic
    fun G(block: Any, key: Int, tracked: Boolean): r0.c_2 =
        r0.c_2(block as? androidx.compose.runtime.internal.ComposableLambda ?: composableLambdaInstance(key, tracked, block))

    /** A composable lambda remembered in the current group, holding the latest [block]. */
    @JvmStatic
    fun F(composer: Composer, key: Int, block: Any): r0.c_2 =
        r0.c_2(composableLambda(composer, key, true, block))

    /** Runs an Instabug API call once the SDK is built, as Instabug's own API checker does. */
    @JvmStatic
    fun C(call: Runnable, apiName: String) {
        // The call runs only when the SDK has been built. Otherwise it is dropped after a warning,
        // not queued for later.
        if (Instabug.isBuilt()) {
            call.run()
        } else {
            // The warning names the skipped API so an early call can be traced in the log.
            Log.w("IBG-Core", "$apiName was called before Instabug.Builder().build() was called")
        }
    }

    /** The index of a collection walked in order went past Int.MAX_VALUE. */
    @JvmStatic
    fun C0(): Nothing = throw ArithmeticException("Index overflow has happened.")

    /**
     * A read-only list with exactly one element.
     */
    @JvmStatic
    fun <T> c0(element: T): List<T> = listOf(element)

    /**
     * A list view over the array, not a copy, so later writes to the array show through it.
     */
    @JvmStatic
    fun <T> d0(elements: Array<out T>): List<T> = elements.asList()

    // Main screen
    @JvmStatic
    fun <T> d0(first: T, second: T): List<T> = listOf(first, second)

    /** Modifier.background(color). */
    @JvmStatic
    fun w(modifier: androidx.compose.ui.Modifier, color: androidx.compose.ui.graphics.Color): androidx.compose.ui.Modifier =
        modifier.background(color)

    /** Modifier.background(color, shape) (a packed Color). */
    @JvmStatic
    fun v(modifier: androidx.compose.ui.Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape): androidx.compose.ui.Modifier =
        modifier.background(androidx.compose.ui.graphics.Color(color.toULong()), shape)

    /** Modifier.background(color), the colour as its packed value. */
    @JvmStatic
    fun w(modifier: androidx.compose.ui.Modifier, color: Long): androidx.compose.ui.Modifier =
        modifier.background(androidx.compose.ui.graphics.Color(color.toULong()))

    // ldB (MultiSortComparator): the last index of a list.
    @JvmStatic
    fun V(list: List<*>): Int = list.size - 1

    // Monthly numbers
    /**
     * The Add Mob screen (mn_add_mob/{arg_nav_mob_type}): DatabaseMigrations.MonthlyNumberScreen adds or edits a mob
     * of [mobType] (TYPE_MIXED_AGED …).
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun o(navController: androidx.navigation.NavController, viewModel: app.dairy.tasks.TreatmentViewModel, mobType: String) =
        DatabaseMigrations.MonthlyNumberScreen(navController as androidx.navigation.NavHostController, viewModel, mobType)

    // The end use page (FarmActivityItemContent 17, End_Use/{animalid}/), moved here from d_2.5.kt.
    @Composable
    @JvmStatic
    fun e(
        navController: androidx.navigation.NavController,
        mainViewModel: TreatmentViewModel,
        count: String?
    ) {
        // The owner whose lifecycle the end use observer is tied to.
        val lifeCycle = LocalLifecycleOwner.current

        // The display text of the route's count argument, used in the page's question.
        val start = DairyUtils.displayText(count)
        // Keyed on the owner, so a new owner removes the observer from the old one and registers
        // it with the new one.
        DisposableEffect(key1 = lifeCycle) {
            // A single shared observer instance. Removing it in onDispose stops it from outliving
            // this page.
            val observer = `EnduseComposableKt$EndUseComposable$1$observer$1`.INSTANCE
            lifeCycle.lifecycle.addObserver(observer)
            onDispose {
                lifeCycle.lifecycle.removeObserver(observer)
            }
        }
        // Built only on the first composition from the current user's first and last names. A
        // missing user or missing names leave blanks, e.g. both null gives " ".
        val cowListState = remember {
            val cowListState2 = mainViewModel.currentUser
            mutableStateOf(TextFieldValue("${cowListState2?.firstName ?: ""} ${cowListState2?.lastName ?: ""}"))
        }
        // A fresh calendar on each composition, set to now until the first treatment's use date
        // replaces it.
        val calender = Calendar.getInstance()

        // Only the first treatment seeds the date and the AM/PM choice.
        val dates = mainViewModel.treatmentList.value
        //Use Date
        if(dates.isNotEmpty()){
            // Only the first treatment is read.
            val tempDate = dates[0].useDate
            // Only a positive millis value replaces the current time. A null useDate is passed as
            // an empty string.
            if(DairyUtils.toMillis(tempDate?:"")>0){
                calender.timeInMillis = DairyUtils.toMillis(tempDate?:"")
            }
        }
        // These three are remembered, so they keep the first composition's date; later treatment
        // list changes do not reset them.
        val year_ = remember { mutableStateOf(calender.get(Calendar.YEAR)) }
        val month_ = remember { mutableStateOf(calender.get(Calendar.MONTH)) }
        val day_ = remember { mutableStateOf(calender.get(Calendar.DAY_OF_MONTH)) }

        // Formats the remembered date once as DD/MM/YYYY with zero padding. Calendar months start
        // at 0, so day 5 and month index 2 give "05/03/" followed by the year.
        var dosDate = remember {
            // Days under 10 get a leading zero so the field always shows two digits.
            val day = if(day_.value < 10){
                "0${day_.value}"
            }else{
                day_.value.toString()
            };
            // Adds one to the zero-based month before padding, e.g. index 9 gives "10" with no
            // padding.
            val month = if(month_.value+1 < 10){
                "0${month_.value+1}"
            }else{
                (month_.value+1).toString()
            };
            // The picker's callback writes over this state, so it holds the chosen date after the
            // first selection.
            mutableStateOf("$day/$month/${year_.value}")
        }
        val context = LocalContext.current
        // Stores the picked day, month and year so the next dialog opens on them, and rewrites
        // dosDate with the same padding rules.
        val datePickerDialogOnDosageDate = { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
            year_.value = year
            month_.value = month
            day_.value = dayOfMonth
            val day = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
            val monthText = if (month + 1 < 10) "0${month + 1}" else (month + 1).toString()
            dosDate.value = "$day/$monthText/$year"
        }

        // Rebuilt on each composition with the latest picked values as its starting date.
        val datePickerDialog = DatePickerDialog(context, R.style.Dialogs,datePickerDialogOnDosageDate,year_.value,month_.value,day_.value)
        // The minimum date is the first treatment's use date, or the composition time without one,
        // so the end date cannot come before the use.
        val datePickerDialogOnStartDate = {
            datePickerDialog.datePicker.minDate = calender.timeInMillis
            datePickerDialog.show()
        }

        // Stays empty when there are no treatments.
        var startTime = ""
        //Use Start Time
        if(dates.isNotEmpty()){
            val tit = dates[0].startTime
            // The first treatment's start time as millis, formatted back to text by DairyUtils.
            startTime = DairyUtils.formatTime(DairyUtils.toMillis(tit ?: ""))
        }
        // The last two characters of the formatted start time, e.g. text ending in "PM" gives
        // "PM".
        val endTime = try{
            // With an empty or one-character startTime the start index is negative and subSequence
            // throws, so the catch handles the no-treatment case.
            startTime.subSequence(startTime.length -2, startTime.length)
        }catch (e : Exception){
            // Logs the bad start time and the treatment list to the crash reporter, then falls
            // back to "".
            reporting.CrashReporter.getInstance().log(null, null, "HandledException StartFor Use $startTime ${mainViewModel.treatmentList.value}")
            ""
        }

        // Remembered from the first composition's suffix; the section item below changes it
        // afterwards.
        val startTime_ = remember {
            mutableStateOf(endTime.toString())
        }
        // The page column: cancel link, heading, question, date field, AM/PM choice and save
        // button, top to bottom.
        Column(
            modifier = Modifier
                .background(
                    colorResource(id = R.color.white_background),
                    androidx.compose.ui.graphics.RectangleShape
                )
                .padding(16.dp)
                .fillMaxSize()
        ) {
            // A full-width row holding only the Cancel link.
            Box(
                modifier = Modifier
                    .padding(start = 2.dp, bottom = 16.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = "Cancel",
                    modifier = Modifier
                        .noRippleClickable {
                            // Leaves without saving anything.
                            navController.popBackStack()
                        }
                        .semantics(mergeDescendants = false) { },
                    color = colorResource(id = R.color.blue_primary),
                    fontWeight = n_2.k,
                    style = c9_2.a.current.i
                )
            }

            Text(
                text = "End Use",
                modifier = Modifier.padding(start = 2.dp, bottom = 16.dp),
                color = colorResource(id = R.color.heading),
                fontWeight = n_2.i,
                style = c9_2.a.current.f
            )

            // Asks about the end date for the display text of the count argument.
            Text(
                text = "When was this product last used for $start?",
                modifier = Modifier.padding(start = 2.dp, top = 16.dp, bottom = 16.dp),
                color = colorResource(id = R.color.heading),
                fontWeight = n_2.i,
                style = c9_2.a.current.f
            )

            // The END DATE field shows dosDate, with the DD/MM/YYYY hint, and a tap opens the
            // picker with its minimum date set.
            k_2.f(
                Modifier.padding(top = 16.dp, bottom = 8.dp),
                "END DATE",
                dosDate.value,
                "DD/MM/YYYY",
                datePickerDialogOnStartDate
            )

            // Preselects index 0 only when the suffix is exactly "AM". Anything else, including ""
            // with no treatments, preselects index 1.
            MonthlyNumberSectionItem(
                Modifier.padding(top = 16.dp),
                "",
                farms.MilkingPeriods.twiceDaily,
                if (endTime != "AM") 1 else 0,
                onSelected = {
                    startTime_.value = it
                }
            )

            // The user's name text, the only thing the save button's enable rule checks.
            val array = arrayOf(cowListState.value.text)

            // Saves the picked date and AM/PM value, then closes the page. It stays disabled when
            // the name is blank, e.g. " " for a missing user.
            MainViewModel(
                modifier = Modifier.padding(top = 36.dp),
                text = "End Use",
                onClick = {
                    mainViewModel.saveEndUse(dosDate.value, startTime_.value)
                    navController.popBackStack()
                },
                enable = !array[0].isBlank()
            )
        }
    }

    // Land application (moved here from d_2.6.kt): a product of the application being recorded.
    /**
     * Shows the product entry form for one elrinex plan. Which fields appear depends on
     * plan.findStep(), and most inputs stay disabled until a product name is set.
     */
    @JvmStatic
    @Composable
    fun n(
        navController: NavController,
        plan: ElrinexActions,
        viewModel: AddElrinexViewModel,
        elrinexId: Int
    ) {
        // Holds every entry of this form and survives recomposition for as long as the page stays
        // in composition.
        val appUnitUtils = remember { ApplicationUnitState() }

        // Runs once when the page enters composition, loading the water unit for this elrinex id
        // and plan.
        LaunchedEffect(key1 = Unit) {
            appUnitUtils.getWaterUnit(elrinexId, plan)
        }

        // Reruns each time the amount changes, so units follow each edit of the amount field.
        LaunchedEffect(key1 = appUnitUtils.amount.value) {
            appUnitUtils.waterSubstanceUnit(plan)
        }

        // Reruns when the measure value changes, for the ProductStep field.
        LaunchedEffect(key1 = appUnitUtils.measureValue.value) {
            appUnitUtils.substanceSubstanceUnit(plan)
        }

        // Reruns when the quantity changes, for the ProductDetailStep rate field.
        LaunchedEffect(key1 = appUnitUtils.quantity.value) {
            appUnitUtils.calculateUnitSubstanceAmount(plan)
        }

        // Shows the removal dialog while it is true.
        var isRemove by remember { mutableStateOf(false) }
        if (isRemove) {
            // Dismissing only hides the dialog. Confirming removes the plan for this elrinex id,
            // hides the dialog and leaves the page.
            RemoveProductAlertDialog(
                "Remove Product",
                "Are you sure you wish to remove this Product?",
                removeAction = {
                    isRemove = false
                }, confirmRemove = {
                    viewModel.removePlan(elrinexId, plan)
                    isRemove = false
                    navController.popBackStack()
                })
        }
        // A scrolling column, so the longer step layouts fit on small screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .background(
                    colorResource(id = R.color.white_background),
                )
        ) {
            // Title without "+" and "(Optional)" markers
            val title = e_2.O(
                plan.findStep(),
                if (appUnitUtils.source.isEmpty()) plan.products.size else 0,
                viewModel.isDosingMode
            ).replace("+", "").replace("(Optional)", "").trim()

            // Cancel resets the plan's entered values before leaving, so a half-filled product is
            // not kept.
            c0_2.g(
                modifier = DoseOptions.cardShape,
                title = title,
                actionText = stringResource(R.string.cancel),
                navController = navController,
                showInfo = false,
                onAction = {
                    appUnitUtils.resetSubstanceValues(plan)
                    navController.popBackStack()
                }
            )

            Column(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth()
            ) {
                // Passed to the dropdowns so they can move focus on selection.
                val focusManager = LocalFocusManager.current

                // Tapping the product field opens the custom products list. The chosen product
                // comes back as appUnitUtils.source, which enables the other inputs.
                k_2.g(
                    modifier = DoseOptions.cardShape.padding(horizontal = 0.dp, vertical = 0.dp),
                    label = stringResource(R.string.product).uppercase(),
                    value = appUnitUtils.source,
                    placeHolder = stringResource(R.string.select_product),
                    onClick = {
                        navController.navigate(Screen.CustomProductsScreen.route)
                    },
                )

                // The amount field appears only on the add-product form step and the quantity
                // step.
                if (plan.findStep() is AddProductFormStep || plan.findStep() is ProductQuantityStep) {
                    // On the quantity step the label adds the unit in brackets once a product and
                    // unit exist. Otherwise it is the plain total amount, and on the form step it
                    // asks to enter an amount.
                    val quantityString =
                        when (plan.findStep()) {
                            is ProductQuantityStep -> {
                                if (appUnitUtils.source.isNotEmpty() && appUnitUtils.amountUnit.isNotEmpty()) {
                                    stringResource(R.string.total_amount) + " (${appUnitUtils.amountUnit})"
                                } else {
                                    stringResource(R.string.total_amount)
                                }
                            }

                            else -> {
                                stringResource(R.string.enter_amount)
                            }
                        }

                    // Does nothing in onValueChange because edits reach amount through valueState,
                    // which the LaunchedEffect keyed on amount then picks up.
                    k_2.m(
                        modifier = Modifier.padding(top = 16.dp),
                        label = stringResource(R.string.amount).uppercase(),
                        valuePlaceHolder = quantityString,
                        maxWords = 5,
                        maxLine = if (plan.findStep() is AddProductFormStep) 2 else 1,
                        valueState = appUnitUtils.amount,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        onValueChange = {},
                        isEnabled = appUnitUtils.source.isNotEmpty()
                    )
                }

                // The unit dropdown needs a product and the form step. Any amount unit containing
                // "kg", in any case, offers mass units; any other unit offers volume units.
                if (!appUnitUtils.source.isEmpty() && plan.findStep() is AddProductFormStep) {
                    ListingDropDown(
                        modifier = Modifier.padding(top = 16.dp),
                        label = stringResource(R.string.unit).uppercase(),
                        list = if (appUnitUtils.amountUnit.contains("kg", ignoreCase = true)
                        ) DoseOptions.massUnitOptions else DoseOptions.volumeUnitOptions,
                        dropDownState = appUnitUtils.optionIndex.value,
                        onAction = { index ->
                            appUnitUtils.updateState(index, plan)
                        },
                        focusManager = focusManager
                    )
                }

                // The detail step offers a method choice, then a rate or amount field whose label
                // is the chosen method's label.
                if (plan.findStep() is ProductDetailStep) {
                    if (!appUnitUtils.source.isEmpty()) {
                        ListingDropDown(
                            modifier = Modifier.padding(top = 16.dp),
                            label = stringResource(R.string.recomended_methods).uppercase(),
                            list = DoseOptions.applicationRateLabels,
                            dropDownState = appUnitUtils.methodIndex.value,
                            onAction = { index ->
                                appUnitUtils.updateState(index, plan)
                            }
                        )
                    }

                    // Placeholder choice: with no product, enter rate. Method 0 gives a
                    // per-hectare rate in litres for a Litres product, else in kg. Any other
                    // method gives an amount, e.g. method 1 with a Litres product shows the litres
                    // amount text.
                    k_2.m(
                        modifier = Modifier.padding(top = 16.dp),
                        label = (DoseOptions.applicationRateLabels[appUnitUtils.methodIndex.value] as String).uppercase(),
                        valuePlaceHolder = if (appUnitUtils.source.isEmpty()) stringResource(
                            R.string.enter_rate
                        ) else if (appUnitUtils.methodIndex.value == 0) (if (plan.selectedProduct?.unit?.equals("Litres", ignoreCase = true) == true) stringResource(
                            R.string.rate_applied_l_ha,
                            "(${plan.selectedProduct?.unit})"
                        ) else stringResource(
                            R.string.rate_applied_kg_ha
                        )) else stringResource(if (plan.selectedProduct?.unit?.equals("Litres", ignoreCase = true) == true) R.string.amount_applied_litres else R.string.amount_applied),
                        maxWords = 4,
                        maxLine = 2,
                        valueState = appUnitUtils.quantity,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        onValueChange = {},
                        isEnabled = appUnitUtils.source.isNotEmpty()
                    )
                    // The unit choice is only offered for products not measured in litres
                    if (appUnitUtils.methodIndex.value == 1 && plan.selectedProduct?.unit?.equals("Litres", ignoreCase = true) == false) {
                        // Shown only for method 1 with a known unit that is not Litres. A null
                        // selected product makes the comparison null, not false, so the dropdown
                        // stays hidden.
                        ListingDropDown(
                            modifier = Modifier.padding(top = 24.dp),
                            label = stringResource(R.string.unit).uppercase(),
                            list = DoseOptions.weightUnitOptions,
                            dropDownState = appUnitUtils.unitIndex.value,
                            onAction = {
                                appUnitUtils.updateSubstanceUnitState(
                                    it,
                                    plan
                                )
                            },
                            focusManager = focusManager
                        )
                    }
                }

                // The product step chooses one of the run labels and enters a value labelled by
                // measureLabel.
                if (plan.findStep() is ProductStep) {
                    if (!appUnitUtils.source.isEmpty()) {
                        ListingDropDown(
                            modifier = Modifier.padding(top = 16.dp),
                            label = stringResource(R.string.recomended_methods).uppercase(),
                            list = DoseOptions.runLabels,
                            dropDownState = appUnitUtils.measureIndex.value,
                            onAction = { index ->
                                appUnitUtils.updateState(
                                    index,
                                    plan
                                )
                            }
                        )
                    }
                    // maxLine is 0 when measureIndex is 2 and 2 otherwise. Like the other fields,
                    // it stays disabled until a product is chosen.
                    k_2.m(
                        modifier = Modifier.padding(top = 24.dp),
                        label = appUnitUtils.measureLabel(androidx.compose.runtime.currentComposer).uppercase(),
                        valuePlaceHolder = "Enter ${appUnitUtils.measureLabel(androidx.compose.runtime.currentComposer)}",
                        maxWords = 4,
                        maxLine = if (appUnitUtils.measureIndex.value == 2) 0 else 2,
                        valueState = appUnitUtils.measureValue,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        onValueChange = {},
                        isEnabled = appUnitUtils.source.isNotEmpty()
                    )
                }

                // Saves the product into the plan first, then resets the entries and leaves. It is
                // enabled only when isValid accepts the entries for the current step.
                DiaryActionButton(
                    modifier = Modifier.padding(top = 40.dp, bottom = 20.dp),
                    btnText = stringResource(R.string.continue_cta),
                    btnAction = {
                        appUnitUtils.saveProductToPlan(elrinexId, plan)
                        appUnitUtils.resetSubstanceValues(plan)
                        navController.popBackStack()
                    },
                    isEnable = appUnitUtils.isValid(plan.findStep())
                )
                // Offered only when editing and the plan has more than one product, so the last
                // product cannot be removed from here.
                if (viewModel.isEdit.value && plan.products.size > 1) {
                    // Only raises the confirmation dialog; the removal happens on confirm.
                    DiaryOutlinedButton(
                        modifier = Modifier.padding(
                            top = 32.dp,
                            bottom = 20.dp
                        ),
                        btnText = "Remove Product",
                        btnAction = {
                            isRemove = true
                        },
                        isEnable = true,
                        contentColor = colorResource(id = R.color.white_background),
                        borderColor = colorResource(id = R.color.remove_border)
                    )
                }
            }
        }
    }
}
