/*
 * Click action that sets a DatePickerDialog's selectable range and then shows it, with variant
 * choosing the rule; the secondary constructor selects variant 2. Variants 0 and 1 read state as a
 * list and take the first element of a pair from p_2.a1 as a millisecond time. That time becomes
 * the minimum when it is already past, otherwise now is used, and the maximum is always now.
 * Variant 0 does nothing for an empty list. Any other variant sets state to true and starts the
 * range at a June-first cutoff.
 */
package com.application.dairy.diary.animaltreatment.presentation.dose

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import dq.p_2
import java.util.Calendar
import java.util.Date

class DatePickerDisplay(val state: MutableState<Any?>,
                        val dialog: DatePickerDialog,
                        val variant: Int) : () -> Unit {

    constructor(dialog: DatePickerDialog, state: MutableState<Any?>) : this(state, dialog, 2)

    override fun invoke() {
        when (this.variant) {
            0 -> {
                if (!(this.state.value as Collection<*>).isEmpty()) {
                    // The minimum is the first dose group's time when it lies in the past, otherwise now, so
                    // it never passes the maximum of now.
                    if (System.currentTimeMillis() > ((p_2.a1(this.state.value as List<*>) as Pair<*, *>).first as Number).toLong()) {
                        this.dialog.getDatePicker().setMinDate(((p_2.a1(this.state.value as List<*>) as Pair<*, *>).first as Number).toLong())
                    } else {
                        this.dialog.getDatePicker().setMinDate(System.currentTimeMillis())
                    }
                    this.dialog.getDatePicker().setMaxDate(System.currentTimeMillis())
                    this.dialog.show()
                }
            }

            1 -> {
                if (System.currentTimeMillis() > ((p_2.a1(this.state.value as List<*>) as Pair<*, *>).first as Number).toLong()) {
                    this.dialog.getDatePicker().setMinDate(((p_2.a1(this.state.value as List<*>) as Pair<*, *>).first as Number).toLong())
                } else {
                    this.dialog.getDatePicker().setMinDate(System.currentTimeMillis())
                }
                this.dialog.getDatePicker().setMaxDate(System.currentTimeMillis())
                this.dialog.show()
            }

            else -> {
                // In this branch state only receives a true flag, unlike the list that the other
                // variants read from it.
                this.state.value = true
                val datePicker: DatePicker = this.dialog.getDatePicker()
                val now: Date = Date()
                val calendar: Calendar = Calendar.getInstance()
                calendar.setTime(now)
                val selectedYear: Int = calendar.get(1)
                // Calendar months are zero-based, so one is added: January gives 1 and May gives
                // 5, both below 6.
                val selectedMonth: Int = calendar.get(2) + 1
                var day: Boolean = false
                if (selectedMonth < 6) {
                    day = true
                }
                // earliest date is 1 June two years back, or three years back before June
                var minYear: Int = selectedYear - 2
                if (day) {
                    minYear = minYear - 1
                }
                // Example: on 15 March 2024 minYear is 2021, so the minimum is 1 June 2021; on 10
                // August 2024 it is 1 June 2022.
                calendar.set(1, minYear)
                // Field 2 is MONTH and value 5 is June; fields 5 and 11 to 14 set day 1 and clear
                // hour, minute, second and millisecond, so the range starts at local midnight.
                calendar.set(2, 5)
                calendar.set(5, 1)
                calendar.set(11, 0)
                calendar.set(12, 0)
                calendar.set(13, 0)
                calendar.set(14, 0)
                datePicker.setMinDate(calendar.getTimeInMillis())
                this.dialog.getDatePicker().setMaxDate(System.currentTimeMillis())
                this.dialog.show()
            }
        }
    }
}
