package com.application.dairy.diary.animaltreatment.presentation.dose

import androidx.compose.runtime.MutableState
import com.application.dairy.diary.monthlyhyginecheck.presentation.AddAnotherVatState
import java.util.Calendar

/**
 * The time picker's OK: sets the picked time on the milking date in [date] (a Calendar the vat holds), shows it in
 * [time] ("h:mm AM") and closes the picker.
 */
class TimeSelectedAction(
    private val hour: MutableState<Any?>, private val minute: MutableState<Any?>, private val amPm: MutableState<Any?>,
    private val time: MutableState<Any?>, private val date: MutableState<Any?>, private val visible: MutableState<Any?>,
    private val vat: AddAnotherVatState,
) : () -> Unit {
    override fun invoke() {
        (date.value as? Calendar)?.apply {
            set(Calendar.HOUR, hour.value as Int)
            set(Calendar.MINUTE, minute.value as Int)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            set(Calendar.AM_PM, if (amPm.value == "AM") Calendar.AM else Calendar.PM)
        }
        time.value = "${if (hour.value as Int == 0) 12 else hour.value}:${"%02d".format(minute.value as Int)} ${amPm.value}"
        visible.value = false
    }
}
