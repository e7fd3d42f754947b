package com.application.dairy.diary.wholeherdtreatment.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.diary.ui.AppButtonLayout
import wholeherd.Canvas2

/** The whole herd treatment list's navigation item (LambdaDispatcher kind 16): Next opens the treatment details. */
fun WholeHerdTreatmentNavigationContent(kind: Int, viewModel: Canvas2, navController: NavHostController): @Composable LazyItemScope.() -> Unit = {
    AppButtonLayout(Modifier.padding(16.dp), "Next", viewModel.drug.value.isNotBlank()) {
        if (viewModel.drug.value.isNotBlank()) navController.navigate("nav_add_drug")
    }
}

/** The list's last item: room under the form for the record button. */
object WholeHerdTreatmentStaticContent {
    @JvmField val trailing: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(96.dp)) }
}
