package app.util2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.diary.ui.AppButtonLayout
import forms.ProductInfo
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import viewmodel.NonRvmState

/**
 * Add Drug of the non-RVM steps (DairyNavScreens.AddDrug; the decompiled form in AppHelpers.kt stays out of
 * the build): a search over the products the farm has used; a tap adds one to the treatment, "Other" first
 * asks for the product's name.
 */
@Composable
fun NonRvmScreen(navController: NavHostController, vm: NonRvmState) {
    val query = remember { mutableStateOf("") }
    val other = remember { mutableStateOf<ProductInfo?>(null) }
    val otherName = remember { mutableStateOf("") }
    LaunchedEffect(Unit) { if (vm.products.value.isEmpty()) vm.initailiseData() }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
        kotlinx.coroutines.h(Modifier, true, "Previous", "Add Drug", "Cancel", navController, false, false, {},
            secondButtonTag = "AddNonRVMDrugCancel", tag = "AddNonRVMDrugPrevious")
        val picked = other.value
        if (picked != null) {
            OutlinedTextField(otherName.value, { if (it.length <= 80) otherName.value = it }, Modifier.fillMaxWidth().padding(16.dp),
                label = { Text("Product name") }, singleLine = true)
            AppButtonLayout(Modifier.padding(16.dp), "Add Drug", otherName.value.isNotBlank()) {
                if (otherName.value.isNotBlank()) {
                    vm.addDrug(picked.copy(otherName = otherName.value.trim()))
                    navController.popBackStack()
                }
            }
            return@Column
        }
        OutlinedTextField(query.value, { query.value = it }, Modifier.fillMaxWidth().padding(16.dp),
            label = { Text("Search products") }, singleLine = true)
        LazyColumn(Modifier.fillMaxWidth()) {
            items(vm.products.value.filter { it.name.contains(query.value.trim(), ignoreCase = true) }) { product ->
                Text(product.name, Modifier.fillMaxWidth().clickable {
                    if (product.name == "Other") other.value = product
                    else {
                        vm.addDrug(product)
                        navController.popBackStack()
                    }
                }.padding(16.dp), color = colorResource(R.color.grey_dark_text))
                Divider()
            }
        }
    }
}
