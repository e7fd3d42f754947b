package com.bumptech.glide

import android.database.sqlite.SQLiteDatabase
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import buttons.DiaryActionButton
import buttons.DiaryOutlinedButton
import dialogs.RemoveProductAlertDialog
import dropdown.ListingDropDown
import app.parked.k_2
import kotlinx.coroutines.c0_2
import migrations.TriggerMigration
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dose.DoseOptions
import app.land.AddProductFormStep
import app.land.ElrinexActions
import app.land.ProductDetailStep
import app.land.ProductQuantityStep
import app.land.ProductStep
import allalix.state.ApplicationUnitState
import app.farm.navigation.AddElrinexViewModel

// Holds the plan screen composable and the entry point that picks the database
// migration path for an upgrade.
object d_2 {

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
        // Kept across recompositions but created anew when this composable leaves and re-enters
        // composition.
        val appUnitUtils = remember { ApplicationUnitState() }

        // The Unit key makes this run once each time the composable enters composition, not on
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            appUnitUtils.getWaterUnit(elrinexId, plan)
        }

        // Each key is a state value, so the effect restarts whenever the user changes quantity.
        // Unchanged values do not rerun it.
        LaunchedEffect(key1 = appUnitUtils.quantity.value) {
            appUnitUtils.waterSubstanceUnit(plan)
        }

        LaunchedEffect(key1 = appUnitUtils.substanceAmount.value) {
            appUnitUtils.substanceSubstanceUnit(plan)
        }

        LaunchedEffect(key1 = appUnitUtils.rate.value) {
            appUnitUtils.calculateUnitSubstanceAmount(plan)
        }

        var isRemove by remember { mutableStateOf(false) }
        if (isRemove) {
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
                if (appUnitUtils.substanceName.isEmpty()) plan.products.size else 0,
                viewModel.isDosingMode
            ).replace("+", "").replace("(Optional)", "").trim()

            c0_2.g(
                modifier = DoseOptions.baseModifier,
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
                val focusManager = LocalFocusManager.current

                k_2.g(
                    modifier = DoseOptions.baseModifier.padding(horizontal = 0.dp, vertical = 0.dp),
                    label = stringResource(R.string.product).uppercase(),
                    value = appUnitUtils.substanceName,
                    placeHolder = stringResource(R.string.select_product),
                    onClick = {
                        navController.navigate(Screen.CustomProductsScreen.route)
                    },
                )

                // findStep() is called again at each check, so a step change between
                // recompositions switches which fields appear.
                if (plan.findStep() is AddProductFormStep || plan.findStep() is ProductQuantityStep) {
                    val quantityString =
                        when (plan.findStep()) {
                            is ProductQuantityStep -> {
                                // The unit suffix needs both a name and a unit. For example, unit
                                // "kg" appends " (kg)".
                                if (appUnitUtils.substanceName.isNotEmpty() && appUnitUtils.substanceUnit.isNotEmpty()) {
                                    stringResource(R.string.total_amount) + " (${appUnitUtils.substanceUnit})"
                                } else {
                                    stringResource(R.string.total_amount)
                                }
                            }

                            else -> {
                                stringResource(R.string.enter_amount)
                            }
                        }

                    k_2.m(
                        modifier = Modifier.padding(top = 16.dp),
                        label = stringResource(R.string.amount).uppercase(),
                        valuePlaceHolder = quantityString,
                        maxWords = 5,
                        maxLine = if (plan.findStep() is AddProductFormStep) 2 else 1,
                        valueState = appUnitUtils.quantity,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        onValueChange = {},
                        isEnabled = appUnitUtils.substanceName.isNotEmpty()
                    )
                }

                // The unit choice appears only on AddProductFormStep after a product is chosen.
                if (!appUnitUtils.substanceName.isEmpty() && plan.findStep() is AddProductFormStep) {
                    ListingDropDown(
                        modifier = Modifier.padding(top = 16.dp),
                        label = stringResource(R.string.unit).uppercase(),
                        list = if (appUnitUtils.substanceUnit.contains("kg", ignoreCase = true)
                        ) DoseOptions.kgUnitOptions else DoseOptions.defaultUnitOptions,
                        dropDownState = appUnitUtils.unitIndex.value,
                        onAction = { index ->
                            appUnitUtils.updateState(index, plan)
                        },
                        focusManager = focusManager
                    )
                }

                if (plan.findStep() is ProductDetailStep) {
                    if (!appUnitUtils.substanceName.isEmpty()) {
                        ListingDropDown(
                            modifier = Modifier.padding(top = 16.dp),
                            label = stringResource(R.string.recomended_methods).uppercase(),
                            list = DoseOptions.methodOptions,
                            dropDownState = appUnitUtils.methodIndex.value,
                            onAction = { index ->
                                appUnitUtils.updateState(index, plan)
                            }
                        )
                    }

                    // methodIndex must stay within the bounds of methodOptions. An index outside
                    // them throws while composing the label.
                    k_2.m(
                        modifier = Modifier.padding(top = 16.dp),
                        label = DoseOptions.methodOptions[appUnitUtils.methodIndex.value].uppercase(),
                        valuePlaceHolder = if (appUnitUtils.substanceName.isEmpty()) stringResource(
                            R.string.enter_rate
                        ) else if (appUnitUtils.methodIndex.value == 0) (if (plan.selectedProduct?.unit?.equals("Litres", ignoreCase = true) == true) stringResource(
                            R.string.rate_applied_l_ha,
                            "(${plan.selectedProduct?.unit})"
                        ) else stringResource(
                            R.string.rate_applied_kg_ha
                        )) else stringResource(if (plan.selectedProduct?.unit?.equals("Litres", ignoreCase = true) == true) R.string.amount_applied_litres else R.string.amount_applied),
                        maxWords = 4,
                        maxLine = 2,
                        valueState = appUnitUtils.rate,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        onValueChange = {},
                        isEnabled = appUnitUtils.substanceName.isNotEmpty()
                    )
                    // The unit choice is only offered for products not measured in litres
                    if (appUnitUtils.methodIndex.value == 1 && plan.selectedProduct?.unit?.equals("Litres", ignoreCase = true) == false) {
                        // A null selectedProduct or unit makes the check above false, so this
                        // dropdown is hidden, while the placeholder above treats null as not
                        // litres.
                        ListingDropDown(
                            modifier = Modifier.padding(top = 24.dp),
                            label = stringResource(R.string.unit).uppercase(),
                            list = DoseOptions.amountUnitOptions,
                            dropDownState = appUnitUtils.amountUnitIndex.value,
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

                if (plan.findStep() is ProductStep) {
                    if (!appUnitUtils.substanceName.isEmpty()) {
                        ListingDropDown(
                            modifier = Modifier.padding(top = 16.dp),
                            label = stringResource(R.string.recomended_methods).uppercase(),
                            list = DoseOptions.productMethodOptions,
                            dropDownState = appUnitUtils.productMethodIndex.value,
                            onAction = { index ->
                                appUnitUtils.updateState(
                                    index,
                                    plan
                                )
                            }
                        )
                    }
                    k_2.m(
                        modifier = Modifier.padding(top = 24.dp),
                        label = appUnitUtils.getUnitTextPlatFormat().uppercase(),
                        valuePlaceHolder = "Enter ${appUnitUtils.getUnitTextPlatFormat()}",
                        maxWords = 4,
                        maxLine = if (appUnitUtils.productMethodIndex.value == 2) 0 else 2,
                        valueState = appUnitUtils.substanceAmount,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        onValueChange = {},
                        isEnabled = appUnitUtils.substanceName.isNotEmpty()
                    )
                }

                // Saving runs before resetSubstanceValues and popBackStack. Reordering would save
                // after the reset has already run.
                DiaryActionButton(
                    modifier = Modifier.padding(top = 40.dp, bottom = 20.dp),
                    btnText = stringResource(R.string.continue_cta),
                    btnAction = {
                        appUnitUtils.saveProductToPlan(elrinexId, plan)
                        appUnitUtils.resetSubstanceValues(plan)
                        navController.popBackStack()
                    },
                    isEnable = appUnitUtils.getContinueButtonEnableState(plan.findStep())
                )
                // The remove action is offered only when editing and more than one product exists,
                // so the last product in a plan cannot be removed from this screen.
                if (viewModel.isEdit.value && plan.products.size > 1) {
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

    /**
     * Chooses the upgrade path from oldVersion alone.
     */
    @JvmStatic
    fun n0(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Versions 12 to 41 and 42 are inclusive bounds. Anything below 12 or above 42 goes to t,
        // which is the only branch besides m0 that receives newVersion.
        when {

            // Versions 12 to 41 run the step migrations, then the trigger migration
            oldVersion >= 12 && oldVersion <= 41 -> {
                // m0 runs before the trigger migration, so the triggers are applied to whatever
                // schema m0 leaves behind. Swapping the two changes what the triggers see.
                m0(database, oldVersion, newVersion)
                // Both upgrade branches pass the same argument, 18, so any change here must match
                // the version 42 branch.
                TriggerMigration(18).apply(database)
            }

            // Version 42 only needs the trigger migration
            oldVersion == 42 -> {
                TriggerMigration(18).apply(database)
            }

            // Any other version takes the fallback path
            else -> {
                t(database, oldVersion, newVersion)
            }
        }
    }
}
