/*
 * Renders one of two screens for a paddock history model, passing the same navigator,
 * TreatmentViewModel and model to either. Which screen is shown is fixed at construction by
 * argument order: model first selects the elrinex list screen, navigator first selects the note
 * edit screen. The object holds no other state, so every recomposition that calls render gets the
 * same screen.
 */
package com.application.dairy.diary.paddock.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import app.dairy.helpers.AppHelpers
import paddocklist.ElrinexListScreen
import app.dairy.tasks.TreatmentViewModel

class ElrinexHistoryComposable {
    private val elrinexHistory: PaddockHistoryModel
    private val navigator: NavHostController
    private val viewModel: TreatmentViewModel

    // 0 renders the note edit screen, anything else the elrinex list screen
    private val screen: Int
    /**
     * Model-first argument order gives screen 1, which renders the elrinex list screen.
     */
    constructor(
        elrinexHistory: PaddockHistoryModel,
        navigator: NavHostController,
        viewModel: TreatmentViewModel
    ) {
        this.elrinexHistory = elrinexHistory
        this.navigator = navigator
        this.viewModel = viewModel
        this.screen = 1
    }

    /**
     * Navigator-first order sets screen to 0, so render shows the note edit screen.
     */
    constructor(navigator: NavHostController, viewModel: TreatmentViewModel, elrinexHistory: PaddockHistoryModel) {
        this.navigator = navigator
        this.viewModel = viewModel
        this.elrinexHistory = elrinexHistory
        this.screen = 0
    }

    /**
     * Must be called from a composable context. The branch never changes after construction
     * because screen is a val.
     */
    @Composable
    fun render() {
        when (screen) {
            0 -> {
                AppHelpers.noteEditScreen(
                    navController = navigator,
                    viewModel = viewModel,
                    model = elrinexHistory
                )
            }

            else -> {
                ElrinexListScreen(
                    navigator = navigator,
                    viewModel = viewModel,
                    elrinex = elrinexHistory
                )
            }
        }
    }
}
