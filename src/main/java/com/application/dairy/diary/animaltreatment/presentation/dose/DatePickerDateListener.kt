/*
 * Date-set callback that stores the picked year, zero-based month and day in Compose states and
 * writes a day/month/year label into dateText. Day and month are zero-padded to two digits. With
 * variant 6 the label gets " (Today)" when the picked date equals the current calendar date.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose

import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import com.application.dairy.diary.animaltreatment.presentation.AnimalTreatmentComposables
import functions.DateSetCallback
import java.util.Calendar

class DatePickerDateListener(val yearState: MutableState<Int>,
                             val monthState: MutableState<Int>,
                             val dayState: MutableState<Int>,
                             val dateText: MutableState<String>,
                             val variant: Int) : DateSetCallback {
    override operator fun invoke(picker: DatePicker, year: Int, month: Int, day: Int) {
        this.yearState.value = year
        // The month is stored zero-based, as received; only the label adds one.
        this.monthState.value = month
        this.dayState.value = day
        var dayText: String
        if (day < 10) {
            dayText = android.support.v4.media.c_2.h("0", day)
        } else {
            dayText = day.toString()
        }

        var monthText: String
        // DatePicker months are zero-based, so March arrives as 2 and is shown as 03.
        val monthN: Int = month + 1
        if (monthN < 10) {
            monthText = android.support.v4.media.c_2.h("0", monthN)
        } else {
            monthText = monthN.toString()
        }

        when (this.variant) {
            6 -> {
                var today: String = ""
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based
                // like the picker's month, so both compare directly.
                if (Calendar.getInstance().get(1) == year && Calendar.getInstance().get(2) == month
                    && Calendar.getInstance().get(5) == day) {
                    today = " (Today)"
                }

                this.dateText.value = dayText + "/" + monthText + "/" + year + today
            }

            else -> {
                this.dateText.value =
                    AnimalTreatmentComposables.concat(dayText, "/", monthText, "/", year)
            }
        }
    }
}
