/*
 * Holds screen state for a start date, an end date and a time-of-day choice. Values come from
 * FormData, where -1 marks a field not yet set, and fall back to today's date otherwise. The
 * constructor fills the selected and second date fields, writes a default time of day back into
 * the form, and formats both dates as dd/MM/yyyy into Compose states. openEndDatePicker and
 * isToday read the selected date fields on each call, while the display strings are set only here.
 */
package app.ui.state2;

import android.app.DatePickerDialog;

import androidx.compose.runtime.MutableState;

import forms.FormData;

import snapshot.MutableStates;

import java.util.Calendar;

public final class DateTimeState {
    public final FormData formData;
    public final MutableState<String> displayDate;
    public final MutableState<String> displayTime;
    /**
     * -1 means no choice; the constructor always replaces it with 0 or 1, taken from the form or
     * from the current hour.
     */
    public final MutableState<Integer> selectedTimeOfDay;
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public int secondYear;
    public int secondMonth;
    public int secondDay;

    public DateTimeState(FormData formData) {
        this.formData = formData;
        this.displayDate = MutableStates.of("");
        this.displayTime = MutableStates.of("");
        this.selectedTimeOfDay = MutableStates.of(-1);
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2, 5 and 11 are YEAR, MONTH (0-based, so January is 0), DAY_OF_MONTH
        // and HOUR_OF_DAY. Today is the fallback when the form holds no date.
        this.selectedYear = calendar.get(1);
        this.selectedMonth = calendar.get(2);
        this.selectedDay = calendar.get(5);
        int hour = calendar.get(11);
        this.secondYear = calendar.get(1);
        this.secondMonth = calendar.get(2);
        this.secondDay = calendar.get(5);
        int timeOfDay = formData.timeOfDay;
        if (timeOfDay == -1) {
            // Not chosen yet: 0 before noon, 1 from noon on
            timeOfDay = hour < 12 ? 0 : 1;
            formData.timeOfDay = timeOfDay;
        }
        this.selectedTimeOfDay.setValue(timeOfDay);
        // A form year of -1 means no start date yet, so today stays; otherwise month and day are
        // taken as stored, with the month also 0-based.
        int year = formData.year;
        if (year != -1) {
            this.selectedYear = year;
            this.selectedMonth = formData.month;
            this.selectedDay = formData.day;
        }
        int secondYear = formData.secondYear;
        if (secondYear != -1) {
            this.secondYear = secondYear;
            this.secondMonth = formData.secondMonth;
            this.secondDay = formData.secondDay;
        }
        // Zero-pads the day and the 1-based month: day 5 with month index 3 gives 05/04 followed
        // by the year.
        String dateText = this.selectedDay < 10
                ? "0" + this.selectedDay
                : String.valueOf(this.selectedDay);
        int month = this.selectedMonth + 1;
        String formattedDate = dateText + '/' +
                (month < 10
                        ? "0" + month
                        : String.valueOf(month)) +
                '/' + this.selectedYear;
        MutableState<String> display = this.displayDate;
        if (isToday()) {
            formattedDate = formattedDate + " (Today)";
        }
        display.setValue(formattedDate);
        // With no second date, the end date display keeps its empty string.
        if (formData.secondYear != -1) {
            String timeText = this.secondDay < 10
                    ? "0" + this.secondDay
                    : String.valueOf(this.secondDay);
            int timeMonth = this.secondMonth + 1;
            this.displayTime.setValue(timeText + '/' +
                    (timeMonth < 10
                            ? "0" + timeMonth
                            : String.valueOf(timeMonth)) +
                    '/' + this.secondYear);
        }
    }

    /**
     * The estimated end date as shown (dd/MM/yyyy, empty while none is chosen): the second date.
     */
    public final MutableState<String> getEndDate() {
        return this.displayTime;
    }

    /**
     * Opens the end date's picker, which offers no day before the start date.
     */
    public final void openEndDatePicker(DatePickerDialog dialog) {
        // Midnight of the start date becomes the picker's minimum, so the start day itself can
        // still be chosen.
        Calendar start = Calendar.getInstance();
        start.set(this.selectedYear, this.selectedMonth, this.selectedDay, 0, 0, 0);
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.show();
    }

    /**
     * True only when the form lists at least one item and the time of day is not -1.
     */
    public final boolean isSelectionValid() {
        return !this.formData.items.isEmpty() && ((Number) this.selectedTimeOfDay.getValue()).intValue() != -1;
    }

    public final boolean isToday() {
        return Calendar.getInstance().get(1) == this.selectedYear &&
                Calendar.getInstance().get(2) == this.selectedMonth &&
                Calendar.getInstance().get(5) == this.selectedDay;
    }
}
