/*
 * Re-runs the main screen for a composition restart: the composer given at invoke drives
 * renderMainScreen with the held view model and navigation controller.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import app.diary.ui.renderMainScreen

/** The restart of the FEP actions' screen (kind 1): renderMainScreen again. */
class ScreenRestart(
    private val viewModel: TreatmentViewModel,
    private val navController: NavController,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The int argument of invoke is ignored; the held changed flags go to W with bit 0 set, so 4
     * becomes 5 and 5 stays 5.
     */
    override fun invoke(composer: Composer, ignored: Int) = renderMainScreen(viewModel, navController, composer, bm.i_2.W(changed or 1))
}
