/*
 * Holds a navigator, ElrinexActions and an AddElrinexViewModel, and forwards all three with the
 * composer to exactly one screen function on each call. No state changes between calls, because
 * branch and changedBits are fixed at construction.
 */
package com.application.dairy.diary.landapplication.presentation

import app.diary.ui.ActionListKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import app.dairy.util2.AppUtils
import com.bumptech.glide.e_2
import app.compose.support.ComposeUtils
import app.ui.compose2.DeviceAndScreenHelpers
import app.land.ElrinexActions
import app.farm.navigation.AddElrinexViewModel

/**
 * Composable lambda that shows one of six screens chosen by branch. Any branch above 4 falls
 * through to ElrinexScreen.
 */
class LandScreenContent(
    private val navigator: NavHostController,
    private val elrinexActions: ElrinexActions,
    private val viewModel: AddElrinexViewModel,
    private val changedBits: Int,
    private val branch: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of changedBits is forced on before updateChangedFlags, and the one result goes to
        // whichever screen runs. For example, a stored 6 becomes 7 before the update.
        val bits = updateChangedFlags(changedBits or 1)
        when (branch) {
            0 -> e_2.d(navigator, elrinexActions, viewModel, composer, bits)
            1 -> DeviceAndScreenHelpers.DeviceScreen(navigator, elrinexActions, viewModel, composer, bits)
            2 -> AppUtils.AppScreen(navigator, elrinexActions, viewModel, composer, bits)
            3 -> ActionListKt.ActionListScreen(navigator, elrinexActions, viewModel, composer, bits)
            4 -> AvailableTypesOptions.AvailableTypesScreen(navigator, elrinexActions, viewModel, composer, bits)
            else -> ComposeUtils.ElrinexScreen(navigator, elrinexActions, viewModel, composer, bits)
        }
    }
}
