/*
 * Chooses between two configurations of Structures1 for one lazy list row, based on kind. Kind 0
 * passes the heading Structures with headerHeightDp 3, and any other kind passes Animals with 4.
 * Items, year, view model, month and month index are passed on unchanged in either case.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.dairy.tasks.TreatmentViewModel
import treatment.Structures1

class MonthlyNumberSectionItem(
    private val items: List<*>,
    private val year: Int,
    private val viewModel: TreatmentViewModel,
    private val month: String,
    private val monthIndex: Int,
    private val kind: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        when (kind) {
            0 -> Structures1(
                heading = "Structures",
                treatments = items,
                headerHeightDp = 3,
                year = year,
                viewModel = viewModel,
                month = month,
                monthIndex = monthIndex,
            )
            else -> Structures1(
                heading = "Animals",
                treatments = items,
                headerHeightDp = 4,
                year = year,
                viewModel = viewModel,
                month = month,
                monthIndex = monthIndex,
            )
        }
    }
}
