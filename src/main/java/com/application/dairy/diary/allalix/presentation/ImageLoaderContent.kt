/*
 * Holds a view model, form state, nav controller and flags so that a composable can be called
 * later with only a Composer. A caseIndex of 0 calls e_2.a and any other value calls e_2.b. Both
 * calls get the same arguments, with bit 0x1 added to changedFlags before it is passed on.
 */
package com.application.dairy.diary.allalix.presentation

import app.compose.support.ImageLoaders
import app.land.ElrinexActions
import app.navigation.NavController
import app.ui.state.Composer
import com.bumptech.glide.e_2
import allalix.state.ApplicationFormState
import app.ui.state.*
import k0.*

class ImageLoaderContent(
    private val viewModel: ElrinexActions,
    private val uiState: ApplicationFormState,
    private val modifier: NavController,
    private val changedFlags: Int,
    private val caseIndex: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (caseIndex) {
            0 -> e_2.a(
                viewModel,
                uiState,
                modifier,
                p1,
                ImageLoaders.updateChangedFlags(changedFlags or 0x1)
            )
            else -> e_2.b(
                viewModel,
                uiState,
                modifier,
                p1,
                ImageLoaders.updateChangedFlags(changedFlags or 0x1)
            )
        }
    }
}
