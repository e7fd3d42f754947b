/*
 * Draws one dropdown row inside a RowScope. The row shows its label text, and adds a selection
 * icon when itemIndex equals the selected index the view model holds for the chosen variant.
 * Variant 0 compares against selectedTreatmentOptionIndex, 1 against selectedDropdownOptionIndex,
 * 2 against selectedListOptionIndex and 3 against selectedMenuOptionIndex. Any other value
 * compares against selectedDiaryOptionIndex. Each variant has its own text and icon colours,
 * resolved from the theme through ComposeUtils.getThemeColor with the current composer.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.support.ComposeUtils
import icons.SelectionIcons
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dairy.tasks.TreatmentViewModel

class DropdownItemContent(
    private val viewModel: TreatmentViewModel,
    private val itemIndex: Int,
    private val label: String?,
    private val variant: Int,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        renderItem(scope, composer, changed)
    }

    @androidx.compose.runtime.Composable
    private fun renderItem(scope: RowScope, composer: Composer, changed: Int) {
        // Example: with variant 1, itemIndex 3 and selectedDropdownOptionIndex 3, the row shows
        // the label in dropdown_text plus an icon tinted dropdown_selected_icon. With itemIndex 4,
        // it shows only the text.
        when (variant) {
            0 -> if (viewModel.selectedTreatmentOptionIndex.value == itemIndex) {
                // In variants 0, 1 and the default branch, a null label renders as empty text
                // instead of throwing.
                Text(text = label ?: "", color = ComposeUtils.getThemeColor(R.color.grey_dark_text, composer))
                Icon(
                    imageVector = SelectionIcons.selectedIcon(),
                    contentDescription = "",
                    tint = ComposeUtils.getThemeColor(R.color.black, composer)
                )
            } else {
                Text(text = label ?: "", color = ComposeUtils.getThemeColor(R.color.grey_dark_text, composer))
            }

            1 -> if (viewModel.selectedDropdownOptionIndex.value == itemIndex) {
                Text(
                    text = label ?: "",
                    color = ComposeUtils.getThemeColor(R.color.dropdown_text, composer)
                )
                Icon(
                    imageVector = SelectionIcons.selectedIcon(),
                    contentDescription = "",
                    tint = ComposeUtils.getThemeColor(R.color.dropdown_selected_icon, composer)
                )
            } else {
                Text(
                    text = label ?: "",
                    color = ComposeUtils.getThemeColor(R.color.dropdown_text, composer)
                )
            }

            // Variants 2 and 3 force-unwrap label, so callers must pass a non-null label here. A
            // null label throws NullPointerException during composition.
            2 -> if (viewModel.selectedListOptionIndex.value == itemIndex) {
                // Only this variant weights the text (weight 1, fill = false). The unweighted 35
                // by 27 dp icon is measured first, and a long label can then take at most the
                // width that is left.
                Text(
                    text = label!!,
                    modifier = with(scope) { Modifier.weight(1f, fill = false) },
                    color = ComposeUtils.getThemeColor(R.color.grey_dark_faint_text, composer)
                )
                Icon(
                    modifier = Modifier
                        .width(35.dp)
                        .height(27.dp),
                    imageVector = SelectionIcons.selectedIcon(),
                    contentDescription = "",
                    tint = ComposeUtils.getThemeColor(R.color.blue_primary, composer)
                )
            } else {
                // Unselected rows in this variant use black_diary, while the selected row uses
                // grey_dark_faint_text.
                Text(text = label!!, color = ComposeUtils.getThemeColor(R.color.black_diary, composer))
            }

            // Same layout and colours as variant 1, but the selection is read from
            // selectedMenuOptionIndex.
            3 -> if (viewModel.selectedMenuOptionIndex.value == itemIndex) {
                Text(
                    text = label!!,
                    color = ComposeUtils.getThemeColor(R.color.dropdown_text, composer)
                )
                Icon(
                    imageVector = SelectionIcons.selectedIcon(),
                    contentDescription = "",
                    tint = ComposeUtils.getThemeColor(R.color.dropdown_selected_icon, composer)
                )
            } else {
                Text(
                    text = label!!,
                    color = ComposeUtils.getThemeColor(R.color.dropdown_text, composer)
                )
            }

            else -> if (viewModel.selectedDiaryOptionIndex.value == itemIndex) {
                // The text takes 85% of the row's maximum width, leaving the rest for the icon.
                // For example, in a 400 dp row the text gets 340 dp.
                Text(
                    text = label ?: "",
                    modifier = Modifier.fillMaxWidth(0.85f),
                    color = ComposeUtils.getThemeColor(R.color.black_diary, composer)
                )
                Icon(
                    imageVector = SelectionIcons.selectedIcon(),
                    contentDescription = "",
                    tint = ComposeUtils.getThemeColor(R.color.green_dairy, composer)
                )
            } else {
                Text(
                    text = label ?: "",
                    color = ComposeUtils.getThemeColor(R.color.black_diary, composer)
                )
            }
        }
    }
}
