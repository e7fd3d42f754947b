/*
 * Redraws the land application's first step by calling AppUtils.allaLixScreen again with the same
 * controller and view model; the composer's own flags argument is ignored.
 */
package com.application.dairy.diary.allalix.presentation

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.delivery.ui.AppUtils
import app.farm.navigation.AddElrinexViewModel

/** The restart of the land application's first step (kind 6): AppUtils.allaLixScreen again. */
class AllaLixRecompose(
    private val navController: NavHostController,
    private val viewModel: AddElrinexViewModel,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The stored changed flags get their lowest bit set before going through bm.i_2.W.
        AppUtils.allaLixScreen(navController, viewModel, composer, bm.i_2.W(changed or 1))
    }
}
