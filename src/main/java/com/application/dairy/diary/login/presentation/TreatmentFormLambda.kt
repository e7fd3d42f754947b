/*
 * Composable wrapper that captures a view model, form values, mode, navigator, flag and label, and
 * renders TreatmentForm with them on each call.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import treatmentform.TreatmentForm
import app.dairy.tasks.TreatmentViewModel

class TreatmentFormLambda(
    private val viewModel: TreatmentViewModel,
    private val formValues: Map<*, *>,
    private val mode: Int,
    private val navigator: NavHostController,
    private val flag: Boolean,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        // All captured values pass through unchanged, in the same order.
        TreatmentForm(viewModel, formValues, mode, navigator, flag, label)
    }
}
