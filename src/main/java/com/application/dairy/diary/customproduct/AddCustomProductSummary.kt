/*
 * Renders one custom product as four label-and-value rows and an Edit button. The lifecycle
 * observer is registered before anything else, so it is in place even while no product is
 * selected. The page shows only what viewModel.selectedProduct holds at composition. Edit passes
 * the product's key and the selected farm's Aspire id to CustomProductActivity under request code
 * 116.
 */
package com.application.dairy.diary.customproduct

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.login.presentation.LifecycleObserverDisposable
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * My Farm's summary of the selected custom product (farm_custom_product_summary): its details, read from the
 * store again each time the page resumes, and "Edit", which opens CustomProductActivity for request 116.
 */
@Composable
fun AddCustomProductSummary(viewModel: TreatmentViewModel) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner: if the owner changes, Compose disposes the returned
    // LifecycleObserverDisposable and registers a fresh observer on the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = `AddCustomProductSummaryKt$AddCustomProductSummary$1$observer$1`(viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer, 0)
    }
    // With no selected product the composable returns here and draws nothing, while the effect
    // above stays registered.
    val product = viewModel.selectedProduct.value ?: return
    // The composition's context must itself be an Activity, because startActivityForResult is
    // called on it; any other context makes this cast throw.
    val activity = LocalContext.current as Activity
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
        for ((label, value) in listOf(
            "Product Name" to product.name,
            "Product Type" to product.category,
            "Unit" to product.unit,
            "Manufacturer" to product.manufacturer,
        )) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(label, fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text))
                // A null field shows as blank text.
                Text(value ?: "", fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
            }
            Divider(Modifier.padding(start = 16.dp), color = colorResource(R.color.grey_theme))
        }
        // The externalid extra is externalGuid when that is non-empty, else id, so a product with
        // no GUID and id a1 sends a1. getOrNull makes Aspire_Id null when selectedIndex lies
        // outside farmList, for example -1.
        Button(
            onClick = {
                val farm = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)?.aspireId
                activity.startActivityForResult(
                    Intent(activity, CustomProductActivity::class.java)
                        .putExtra("externalid", product.externalGuid?.takeIf { it.isNotEmpty() } ?: product.id)
                        .putExtra("Aspire_Id", farm),
                    116,
                )
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy)),
        ) { Text("Edit", color = colorResource(R.color.white_all)) }
    }
}
