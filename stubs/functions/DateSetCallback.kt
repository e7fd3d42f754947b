// Bridge: functions.DateSetCallback is an invented name for Kotlin's function type (DatePicker, Int, Int, Int) -> Unit
// as DateSetHandler (Java) calls it: onDateSet is its invoke.
package functions

import android.widget.DatePicker

interface DateSetCallback : (DatePicker, Int, Int, Int) -> Unit {
    fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) = invoke(view, year, month, dayOfMonth)
}
