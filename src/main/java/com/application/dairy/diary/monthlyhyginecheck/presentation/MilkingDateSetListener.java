/*
 * A date-picker callback that writes the chosen date into one of four date slots on a
 * HygieneEntry. mode is fixed at construction and picks the slot. Each branch does the same steps:
 * it stores the day of the month in dayState, builds a Calendar for the picked date, keeps it on
 * the item, writes a formatted label into the item's matching display state, and sets pickerFlag
 * to true.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.delivery.ui.Intrinsics;
import androidx.compose.runtime.MutableState;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class MilkingDateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * 0 selects the first milking start, 1 the first milking end and 2 the next milking start; any
     * other value, negative ones included, selects the next milking end.
     */
    public final int mode;
    public final MutableState dayState;
    public final HygieneEntry item;
    public final MutableState pickerFlag;

    /**
     * dayState and pickerFlag belong to the caller. The listener writes to them but never reads
     * them, so the same states can be shared with the screen that shows them.
     */
    public MilkingDateSetListener(MutableState dayState, HygieneEntry item, MutableState showPicker, int i) {
        this.mode = i;
        this.dayState = dayState;
        this.item = item;
        this.pickerFlag = showPicker;
    }

    public final void onDateSet(DatePicker picker, int year, int month, int day) {

        // The four branches differ only in the item fields they write and in the names given to
        // the null checks.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(dayState, "$firstMilkingStartDay");
                Intrinsics.checkNotNullParameter(item, "$addAnotherVatItem");
                Intrinsics.checkNotNullParameter(pickerFlag, "$isFromFirstMilkingStartTime");
                Intrinsics.checkNotNullParameter(picker, "<anonymous parameter 0>");

                // Only the day of the month goes into dayState, so year and month are known only
                // from the Calendar kept on the item.
                dayState.setValue(day);
                Calendar c12 = Calendar.getInstance();
                // DatePicker reports the month from 0, and Calendar.set also counts from 0, so the
                // value passes straight through. Hour, minute and second keep the current time
                // from getInstance, because only the date fields are set.
                c12.set(year, month, day);
                item.firstMilkingStartCalendar = c12;
                // The label uses the pattern "EE d MMM" in the default locale, so the weekday and
                // month abbreviations change with the device language.
                String datestamp = new SimpleDateFormat("EE d MMM").format(c12.getTime());

                Intrinsics.checkNotNullExpressionValue(datestamp, "currentime");

                item.firstMilkingStartDate.setValue(datestamp);
                // The flag is set last, after the Calendar and the label are both in place.
                pickerFlag.setValue(Boolean.TRUE);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(dayState, "$firstMilkingEndDay");
                Intrinsics.checkNotNullParameter(item, "$addAnotherVatItem");
                Intrinsics.checkNotNullParameter(pickerFlag, "$isFromFirstMilkingEndTime");
                Intrinsics.checkNotNullParameter(picker, "<anonymous parameter 0>");

                dayState.setValue(day);
                Calendar c24 = Calendar.getInstance();
                c24.set(year, month, day);
                item.firstMilkingEndCalendar = c24;
                String stamp2 = new SimpleDateFormat("EE d MMM").format(c24.getTime());


                Intrinsics.checkNotNullExpressionValue(stamp2, "currentime");
                item.firstMilkingEndDate.setValue(stamp2);
                pickerFlag.setValue(Boolean.TRUE);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(dayState, "$nextMilkingDay");
                Intrinsics.checkNotNullParameter(item, "$addAnotherVatItem");
                Intrinsics.checkNotNullParameter(pickerFlag, "$isFromNextMilkingTime");
                Intrinsics.checkNotNullParameter(picker, "<anonymous parameter 0>");
                dayState.setValue(day);
                Calendar c32 = Calendar.getInstance();
                c32.set(year, month, day);
                item.nextMilkingStartCalendar = c32;
                String st32 = new SimpleDateFormat("EE d MMM").format(c32.getTime());

                Intrinsics.checkNotNullExpressionValue(st32, "currentime");
                item.nextMilkingDate.setValue(st32);
                pickerFlag.setValue(Boolean.TRUE);
                break;

            // This branch catches every mode other than 0, 1 and 2 and writes the next milking end
            // slot.
            default:
                Intrinsics.checkNotNullParameter(dayState, "$nextMilkingEndDay");
                Intrinsics.checkNotNullParameter(item, "$addAnotherVatItem");
                Intrinsics.checkNotNullParameter(pickerFlag, "$isFromNextMilkingEndTime");
                Intrinsics.checkNotNullParameter(picker, "<anonymous parameter 0>");
                dayState.setValue(day);

                Calendar c42 = Calendar.getInstance();
                c42.set(year, month, day);

                item.nextMilkingEndCalendar = c42;

                String st42 = new SimpleDateFormat("EE d MMM").format(c42.getTime());

                Intrinsics.checkNotNullExpressionValue(st42, "currentime");
                item.nextMilkingEndDate.setValue(st42);
                pickerFlag.setValue(Boolean.TRUE);
                break;

        }

    }
}
