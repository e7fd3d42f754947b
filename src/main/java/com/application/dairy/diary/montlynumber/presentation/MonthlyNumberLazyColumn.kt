/*
 * Fills a lazy list with three rows in fixed order: a header spanning both years, then the
 * Structures section for the first list and the start year, then the Animals section for the
 * second list and the end year. Both sections share the view model, the month name and the month
 * index.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.foundation.lazy.LazyListScope
import app.dairy.tasks.TreatmentViewModel

class MonthlyNumberLazyColumn(
    private val startYear: Int,
    private val endYear: Int,
    private val firstItems: List<*>,
    private val viewModel: TreatmentViewModel,
    private val month: String,
    private val monthIndex: Int,
    private val secondItems: List<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            MonthlyNumberHeader(startYear, endYear)
        }
        lazyListScope.item {
            MonthlyNumberSectionItem(kind = 0, items = firstItems, year = startYear, viewModel = viewModel, month = month, monthIndex = monthIndex).run { Content() }
        }
        lazyListScope.item {
            MonthlyNumberSectionItem(kind = 1, items = secondItems, year = endYear, viewModel = viewModel, month = month, monthIndex = monthIndex).run { Content() }
        }
    }
}
