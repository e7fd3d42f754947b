package com.application.dairy.diary.landapplication

import allalix.state.ApplicationFormState
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.delivery.ui.AppUtils
import app.diary.ui.TreatmentPlanScreen
import app.farm.navigation.AddElrinexViewModel
import app.land.AddProductFormStep
import app.parked.f
import buttons.DiaryActionButton
import com.application.dairy.diary.allalix.presentation.AddProductItemContent
import com.application.dairy.diary.allalix.presentation.AnimatedVisibilityContent
import com.application.dairy.diary.allalix.presentation.ApplicationTypeOptions
import com.application.dairy.diary.customproduct.NavigateAction
import com.application.dairy.diary.paddock.PaddockActivity
import com.application.dairy.diary.utils.AccessDateRangeData
import com.bumptech.glide.Screen
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.salesforce.androidsdk.accounts.UserAccountManager
import kotlinx.coroutines.c0_2
import lambdas.LandApplicationLambda
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import selection.ApplicationTypeCallback

/**
 * Records a land application through the first commit's steps: the type and where it went
 * (AppUtils.allaLixScreen, its types at ApplicationTypeCallback.ROUTE, its paddock search TreatmentPlanScreen),
 * then, after Next (ActionLambda kind 4), the application: its date, its products (each d_2.n, picked from
 * Screen.CustomProductsScreen) and the save. Started by the record button (ActivityNavigator kind 1 through
 * LandActionCallback) for request 115 with the farm's Aspire_Id and the user's User_Access_Start_Date, or by a
 * paddock's Graze (AllaLixLauncher) with LA_REPEAT, the earlier application's LA_EXTERNAL_GUID__C,
 * IS_FROM_ELRINEX_GRAZING and the paddock's external_id; it answers MainActivity with the application's
 * LA_EXTERNAL_GUID__C and its LA_RECORD_TYPE (1 agrichemical, 2 feed, 3 fertiliser, 4 effluent).
 */
class LandApplicationActivity : ComponentActivity() {
    lateinit var viewModel: AddElrinexViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AddElrinexViewModel::class.java)
        viewModel.currentUser = UserAccountManager.getInstance().getCurrentUser()
        viewModel.aspireId = intent.getStringExtra("Aspire_Id").orEmpty()
        @Suppress("DEPRECATION")
        viewModel.accessDates = intent.getParcelableArrayListExtra<AccessDateRangeData>("User_Access_Start_Date").orEmpty()
        if (intent.getBooleanExtra("LA_REPEAT", false)) viewModel.repeatGuid = intent.getStringExtra("LA_EXTERNAL_GUID__C")
        viewModel.isFromGrazing = intent.getBooleanExtra("IS_FROM_ELRINEX_GRAZING", false)
        viewModel.grazedElrinexGuid = intent.getStringExtra("external_id")
        setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "la_type") {
                composable("la_type") { AppUtils.allaLixScreen(navController, viewModel, currentComposer, 0) }
                composable(ApplicationTypeCallback.ROUTE) { TypeList(navController) }
                composable(LandApplicationLambda.PADDOCKS) { TreatmentPlanScreen(navController, viewModel.record, viewModel) }
                composable(NavigateAction.ADD_ELRINEX) { AddElrinex(navController) }
                composable("la_nav_add_product_landing") { ApplicationStep(navController) }
                composable("la_product/{index}") { entry ->
                    d_2.n(navController, viewModel.record, viewModel, entry.arguments?.getString("index")?.toIntOrNull() ?: 0)
                }
                composable(Screen.CustomProductsScreen.route) { ProductList(navController) }
            }
        }
    }

    /** Ends the activity with the saved application for MainActivity.onActivityResult (request 115). */
    fun finishWithResult(guid: String) {
        setResult(RESULT_OK, Intent().putExtra("LA_EXTERNAL_GUID__C", guid)
            .putExtra("LA_RECORD_TYPE", AddElrinexViewModel.laType(viewModel.record.applicationType)))
        finish()
    }

    /** The application types (ApplicationTypeOptions); the one tapped becomes the application's. */
    @Composable
    private fun TypeList(navController: NavHostController) {
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            c0_2.c(null, true, null, stringResource(R.string.application_type), null, navController, false, false, null, null, null)
            for (type in ApplicationTypeOptions.types) {
                Text(type, Modifier.fillMaxWidth().clickable {
                    if (viewModel.record.applicationType != type) {
                        viewModel.record.applicationType = type
                        viewModel.record.selectedSubOption = -1
                    }
                    navController.popBackStack()
                }.padding(16.dp), color = colorResource(if (type == viewModel.record.applicationType) R.color.blue_primary else R.color.grey_dark_text))
                Divider()
            }
        }
    }

    /** The paddock search's Add New Elrinex: the farm's add-paddock form (PaddockActivity), then back to the search. */
    @Composable
    private fun AddElrinex(navController: NavHostController) {
        LaunchedEffect(Unit) {
            startActivity(Intent(this@LandApplicationActivity, PaddockActivity::class.java).putExtra("Aspire_Id", viewModel.aspireId))
            navController.popBackStack()
        }
    }

    /**
     * The application after its type: the date (ApplicationFormState, today at first), its products (a tap opens
     * one; the link adds one), the area its paddocks cover and what a rate gives over it, the notes and Save,
     * enabled once the form's step has what it needs.
     */
    @Composable
    private fun ApplicationStep(navController: NavHostController) {
        val plan = viewModel.record
        val form = remember { ApplicationFormState(plan) }
        val context = this
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState())) {
            c0_2.c(null, true, null, plan.applicationType, null, navController, false, false, null, null, null)
            Column(Modifier.padding(horizontal = 12.dp)) {
                f(Modifier.padding(vertical = 12.dp), "DATE", form.dateText.value, "DD/MM/YYYY") {
                    DatePickerDialog(context, R.style.Dialogs, { _, year, month, day ->
                        form.year = year; form.month = month; form.day = day
                        plan.year = year; plan.month = month; plan.day = day
                        val text = "%02d/%02d/%d".format(day, month + 1, year)
                        form.dateText.value = if (form.isToday()) "$text (Today)" else text
                    }, form.year, form.month, form.day).show()
                }
                plan.products.forEachIndexed { index, row ->
                    Column(Modifier.fillMaxWidth().clickable { navController.navigate("la_product/$index") }.padding(vertical = 10.dp)) {
                        Text(row.name, fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
                        Text(if (row.label == "Rate") "Rate Applied: ${row.rate} ${row.unit}/ha" else "${row.label}: ${row.amount} ${row.unit}",
                            color = colorResource(R.color.grey_dark_faint_text))
                    }
                    Divider()
                }
                val step = plan.findStep()
                Text(e_2.O(step, plan.products.size, viewModel.isDosingMode), Modifier.padding(vertical = 12.dp).clickable {
                    plan.selectedProduct = null
                    navController.navigate("la_product/${plan.products.size}")
                }, color = colorResource(R.color.blue_primary), fontWeight = FontWeight.Bold)
                val application = viewModel.application(plan)
                if (application.paddocks.isNotEmpty()) {
                    val area = application.calculateAreaCovered()
                    Text("Area covered: ${"%.2f".format(area)} ha", color = colorResource(R.color.grey_dark_text))
                    for (row in plan.products.filter { it.label == "Rate" }) {
                        Text("Total applied: ${"%.2f".format(area * (row.rate.toDoubleOrNull() ?: 0.0))} ${row.unit}", color = colorResource(R.color.grey_dark_text))
                    }
                }
                OutlinedTextField(form.notes.value, { form.notes.value = it; plan.notes = it.text }, Modifier.fillMaxWidth().padding(top = 12.dp),
                    label = { Text(stringResource(R.string.notes)) })
                // The form's check of the step: the products' method or name stand for the form's own fields.
                form.method = plan.products.firstOrNull()?.label.orEmpty()
                form.productName = plan.products.firstOrNull()?.name.orEmpty()
                val valid = plan.products.isNotEmpty() && step != null &&
                    if (step is AddProductFormStep) form.dateText.value.isNotEmpty() else form.isValid(step, plan.products)
                DiaryActionButton(Modifier.padding(top = 24.dp, bottom = 20.dp), stringResource(R.string.save), {
                    val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    viewModel.save(connectivity.activeNetwork != null, ::finishWithResult)
                }, valid && !viewModel.saving.value)
            }
        }
    }

    /**
     * The products of the application's type to pick from (AnimatedVisibilityContent 0's header); the one
     * tapped goes to the product page; a feed may be one not listed ("New...", AddProductItemContent).
     */
    @Composable
    private fun ProductList(navController: NavHostController) {
        LaunchedEffect(Unit) { viewModel.loadProducts() }
        LazyColumn(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            item { AnimatedVisibility(true) { AnimatedVisibilityContent(navController, 0).invoke(this, currentComposer, 0) } }
            items(viewModel.products.value) { product ->
                Row(Modifier.fillMaxWidth().clickable {
                    viewModel.record.selectedProduct = product
                    navController.popBackStack()
                }.padding(horizontal = 12.dp, vertical = 14.dp)) {
                    Text(product.name.orEmpty(), color = colorResource(R.color.grey_dark_text))
                }
                Divider()
            }
            if (viewModel.record.findStep() is app.land.ProductQuantityStep) {
                item { AddProductItemContent(viewModel.record, navController, 1).itemContent(this, currentComposer, 0) }
            }
        }
    }

    companion object {
        /** The route of an indexed LA screen (LandActionCallback branch 0). */
        const val INDEXED_SCREEN = "la_nav_indexed_screen/{nav_arg_index}"
    }
}
