/*
 * Fills a dropdown menu's column with one item per treatment option, each followed by a divider in
 * the grey_theme colour. Every item uses variant 0 of both DropdownItemAction (its click handler,
 * given the shared selectedState) and DropdownItemContent. As a result, the row whose index
 * matches selectedTreatmentOptionIndex shows the selection icon.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.application.dairy.diary.MainApplication
import app.compose.support.ComposeUtils
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dairy.tasks.TreatmentViewModel

class TreatmentDropdownMenuContent(
    private val treatmentOptions: MutableState<List<String>>,
    private val viewModel: TreatmentViewModel,
    private val selectedState: MutableState<Int>
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        treatmentOptions.value.forEachIndexed { index, value ->
            val context = MainApplication.helper.context
            // The flag is re-read from resources for each option in every composition. Its value
            // is the same for all of them.
            val isFdrAvailable = context.resources.getBoolean(R.bool.is_fdr_available)
            // The option at index 9 is only offered when FDR is available
            if (!(index == 9 && !isFdrAvailable)) {
                // The index passed on is the position in the full option list. Skipping index 9
                // therefore does not shift later indices, and option 10 still reports 10.
                DropdownMenuItem(
                    onClick = DropdownItemAction(viewModel, index, selectedState, 0),
                    content = { DropdownItemContent(viewModel, index, value, 0)(this, composer, 0) }
                )
                Divider(
                    color = ComposeUtils.getThemeColor(R.color.grey_theme, composer)
                )
            }
        }
    }
}
