/*
 * Renders a numeric "days used" entry row inside a lazy list. The view model's navigated month is
 * upper-cased and parsed as a Month constant in the current year, and that month's length is
 * passed as the maximum value; if parsing fails, the length falls back to 31. The kind chosen at
 * construction picks the completion callback. The same expanded state is handed in as both the
 * value state and the error state.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import java.util.Locale
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.threeten.bp.Month
import org.threeten.bp.YearMonth
import org.threeten.bp.chrono.IsoChronology
import app.dairy.tasks.TreatmentViewModel

class DaysUsedItem(
    private val viewModel: TreatmentViewModel,
    private val expanded: MutableState<TextFieldValue>,
    private val kind: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        val modifier = Modifier
            .padding(start = 12.dp, top = 32.dp, end = 12.dp, bottom = 7.dp)
        val title = stringResource(R.string.days_used).uppercase(Locale.ROOT)
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        // Upper-casing with Locale.ROOT lets "april" or "April" match Month.APRIL whatever the
        // device locale is.
        val month = viewModel.navMonth.orEmpty().uppercase(Locale.ROOT)
        // Fallback for when the month is no Month constant's name: "JANUARY" parses, an empty month
        // throws and 31 stays.
        var daysInMonth = 31
        try {
            val m = Month.valueOf(month)
            // The year comes from the current clock, so February yields 29 in a leap year and 28
            // otherwise.
            val res = YearMonth.of(YearMonth.now().year, m)
            val full = Month.of(res.monthValue)
            val first = IsoChronology.INSTANCE.isLeapYear(res.year.toLong())
            daysInMonth = full.length(first)
        } catch (e: IllegalArgumentException) {
            // keep 31
        }
        // Kind 0 does nothing, kind 1 uses EmptyCallback, and any other kind uses EmptyAction.
        val action: () -> Unit = when (kind) {
            0 -> NoOpAction
            1 -> EmptyCallback
            else -> EmptyAction
        }
        // With the month APRIL, daysInMonth is 30 and is passed as maxValue.
        app.parked.k_2.n(
            modifier = modifier,
            title = title,
            maxLength = 2,
            minValue = 0,
            valueState = expanded,
            errorState = expanded,
            keyboardOptions = keyboardOptions,
            onDone = action,
            maxValue = daysInMonth,
        )
    }
}
