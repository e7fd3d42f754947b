/*
 * Full-screen panel with a white background, hosting a lazy column whose rows are built by
 * TreatmentListLambda. That lambda receives the shared state of treatment entries grouped by
 * string key, the view model, the navigator and a fixed 2.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dairy.tasks.TreatmentViewModel

/**
 * The state object is passed whole rather than its value, and its map may be null.
 */
@Composable
fun TreatmentListPanel(
    state: MutableState<HashMap<String, List<TreatmentEntry>>?>,
    viewModel: TreatmentViewModel,
    navigator: NavController,
) {
    Column(
        modifier = Modifier.background(
            colorResource(R.color.white_background),
        ).fillMaxSize(),
    ) {
        // Only the width is forced to fill. The list's height follows the column's constraints.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            content = TreatmentListLambda(state, viewModel, navigator, 2),
        )
    }
}
