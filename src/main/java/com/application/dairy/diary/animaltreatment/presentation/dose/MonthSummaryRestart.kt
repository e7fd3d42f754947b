/*
 * Restarts the month summary: when Compose must recompose that screen's scope, it calls invoke,
 * which re-enters monthSummaryScreen with the saved controller, view model and month.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.core.util.ProductComposables
import app.dairy.tasks.TreatmentViewModel

/** Recomposes the hygiene check's month summary (ProductComposables.monthSummaryScreen) with the arguments it had. */
class MonthSummaryRestart(
    private val changed: Int, private val navController: NavController, private val viewModel: TreatmentViewModel, private val month: String,
) : (Composer, Int) -> Unit {
    /**
     * Setting bit 0 of changed makes the screen recompose rather than skip.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        ProductComposables.monthSummaryScreen(runtime.ComposeSupport.updateChangedFlags(changed or 1), composer, navController, viewModel, month)
}
