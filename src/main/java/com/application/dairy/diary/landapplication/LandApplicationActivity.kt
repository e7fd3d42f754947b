package com.application.dairy.diary.landapplication

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.farm.navigation.AddElrinexViewModel
import app.land.AllaLix
import com.application.dairy.diary.utils.AccessDateRangeData
import com.salesforce.androidsdk.accounts.UserAccountManager
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * Records a land application: its type, the paddocks it covered, its product with the rate applied and the
 * date; then the save. Started by the record button (ActivityNavigator kind 1 through LandActionCallback) for
 * request 115 with the farm's Aspire_Id and the user's User_Access_Start_Date; it answers MainActivity with the
 * application's LA_EXTERNAL_GUID__C and its LA_RECORD_TYPE (1 agrichemical, 2 feed, 3 fertiliser, 4 effluent).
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
        // From a paddock's graze the application is a feed one.
        if (intent.getBooleanExtra("IS_FROM_ELRINEX_GRAZING", false)) viewModel.formState.value = viewModel.formState.value.copy(type = 2)
        viewModel.loadPaddocks()
        setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "la_type") {
                composable("la_type") { TypeScreen(navController) }
                composable("la_paddocks") { PaddockScreen(navController) }
                composable("la_nav_add_product_landing") { ProductScreen() }
            }
        }
    }

    /** Ends the activity with the saved application for MainActivity.onActivityResult (request 115). */
    fun finishWithResult(guid: String) {
        setResult(RESULT_OK, Intent().putExtra("LA_EXTERNAL_GUID__C", guid).putExtra("LA_RECORD_TYPE", viewModel.formState.value.type))
        finish()
    }

    @Composable
    private fun Page(title: String, content: @Composable ColumnScope.() -> Unit) {
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            Text(title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp,
                modifier = Modifier.fillMaxWidth().background(colorResource(R.color.green_dairy)).padding(16.dp))
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp), content = content)
        }
    }

    @Composable
    private fun Next(text: String, enabled: Boolean, onClick: () -> Unit) {
        Button({ if (enabled) onClick() }, Modifier.fillMaxWidth().padding(top = 16.dp), enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy), contentColor = Color.White)) { Text(text) }
    }

    /** Step 1: the type of application, named as the Recordings list names it. */
    @Composable
    private fun TypeScreen(navController: NavHostController) {
        Page("Land Application") {
            Text("What did you apply?", fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 8.dp))
            for (type in listOf(1, 3, 4, 2)) {
                val label = if (type == 4) "Effluent Application" else AllaLix.applicationTypeLabel(AddElrinexViewModel.recordTypeName(type), "", "")
                Text(label, Modifier.fillMaxWidth().clickable {
                    viewModel.formState.value = viewModel.formState.value.copy(type = type, product = null)
                    viewModel.loadProducts()
                    navController.navigate("la_paddocks")
                }.padding(vertical = 16.dp))
                Divider()
            }
        }
    }

    /** Step 2: the paddocks covered; Continue stays disabled until one is ticked. */
    @Composable
    private fun PaddockScreen(navController: NavHostController) {
        val form = viewModel.formState.value
        Page("Select Paddock(s)") {
            for (paddock in viewModel.paddocks.value) {
                val id = paddock.id.orEmpty()
                val toggle = {
                    viewModel.formState.value = form.copy(paddocks = if (id in form.paddocks) form.paddocks - id else form.paddocks + id)
                }
                Row(Modifier.fillMaxWidth().clickable(onClick = toggle), verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(id in form.paddocks, { toggle() })
                    Text(paddock.name.orEmpty(), Modifier.weight(1f))
                    Text("${paddock.area.orEmpty()} ha", color = colorResource(R.color.grey_dark_text))
                }
            }
            Next("Continue", form.paddocks.isNotEmpty()) { navController.navigate("la_nav_add_product_landing") }
        }
    }

    /** Step 3: the product, its rate per hectare and the date; the area covered and the quantity follow from them. */
    @Composable
    private fun ProductScreen() {
        val form = viewModel.formState.value
        LaunchedEffect(Unit) { if (viewModel.products.value.isEmpty()) viewModel.loadProducts() }
        Page("Add Product") {
            for (product in viewModel.products.value) {
                Row(Modifier.fillMaxWidth().clickable { viewModel.formState.value = form.copy(product = product) },
                    verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(form.product?.id == product.id, { viewModel.formState.value = form.copy(product = product) })
                    Text(product.name.orEmpty())
                }
            }
            OutlinedTextField(form.rate, { viewModel.formState.value = form.copy(rate = it) }, Modifier.fillMaxWidth().padding(top = 8.dp),
                label = { Text("Rate Applied (${form.product?.unit ?: "kg"}/ha)") }, singleLine = true)
            OutlinedTextField(form.date, { viewModel.formState.value = form.copy(date = it) }, Modifier.fillMaxWidth().padding(top = 8.dp),
                label = { Text("Date Applied (yyyy-MM-dd)") }, singleLine = true)
            val application = viewModel.application(form)
            val area = application.calculateAreaCovered()
            application.areaCovered = area
            Text("Area covered: ${"%.2f".format(area)} ha", Modifier.padding(top = 12.dp))
            Text("Total applied: ${"%.2f".format(area * (form.rate.toDoubleOrNull() ?: 0.0))} ${form.product?.unit ?: "kg"}")
            // The product's nitrogen per hectare covered, for a product that gives its N content.
            application.calculateQuantity(application.products[0])?.takeIf { it > 0 }?.let { Text("Nitrogen: ${"%.2f".format(it)} kg N/ha") }
            val valid = form.product != null && form.rate.toDoubleOrNull() != null && Regex("\\d{4}-\\d{2}-\\d{2}").matches(form.date)
            Next("Save", valid && !viewModel.saving.value) {
                val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                viewModel.save(connectivity.activeNetwork != null, ::finishWithResult)
            }
        }
    }

    companion object {
        /** The route of an indexed LA screen (LandActionCallback branch 0). */
        const val INDEXED_SCREEN = "la_nav_indexed_screen/{nav_arg_index}"
    }
}
