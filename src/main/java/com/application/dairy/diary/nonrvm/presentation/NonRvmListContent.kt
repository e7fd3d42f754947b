package com.application.dairy.diary.nonrvm.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.diary.ui.AppButtonLayout
import com.application.dairy.diary.allalix.presentation.ScreenState
import forms.FormData
import viewmodel.NonRvmState

/** The non-RVM record list's form item (LambdaDispatcher kind 10): the record's notes. */
fun NonRvmFormContent(viewModel: NonRvmState, form: FormData, state: ScreenState, kind: Int): @Composable LazyItemScope.() -> Unit = {
    app.parked.e(Modifier.padding(16.dp), "Notes", 200, false, viewModel.notes)
}

/** The non-RVM record list's navigation item (LambdaDispatcher kind 10): Save stores the schedule and goes back. */
fun NonRvmNavigationContent(kind: Int, viewModel: NonRvmState, navController: NavHostController): @Composable LazyItemScope.() -> Unit = {
    AppButtonLayout(Modifier.padding(16.dp), "Save", viewModel.products.value.isNotEmpty()) {
        if (viewModel.products.value.isNotEmpty()) viewModel.saveNonRvmSchedule { navController.popBackStack() }
    }
}

/** The list's last item: room under the form for the record button. */
object NonRvmStaticContent {
    @JvmField val trailing: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(96.dp)) }
}
