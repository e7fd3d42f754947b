/*
 * Builds the date and time-slot state for a diary entry from the clock and the entry's stored
 * values, and checks whether the entry is complete. The constructor reads the current date and
 * hour, then uses the entry's date instead when one is stored. It formats the date as dd/mm/yyyy
 * with a Today suffix and writes a default time slot back into the entry. isValid then checks the
 * entered values against the entry's options.
 */
package dorravik;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import a2.f0_2;
import com.application.dairy.diary.animaltreatment.presentation.AnimalTreatmentComposables;
import diary.DiaryEntry;
import e0.g1_2;
import app.dairy.util.DairyUtils;

import java.util.ArrayList;
import java.util.Calendar;

public final class DateSelectionState {
    public final ParcelableSnapshotMutableState dateText;
    public final DiaryEntry entry;
    public final ParcelableSnapshotMutableState periodState;
    public final ParcelableSnapshotMutableState selectedIndex;
    public int day;
    public final ParcelableSnapshotMutableState notes;
    public final ParcelableSnapshotMutableState dayField;
    public int month;
    public final int hourOfDay;
    public int year;

    public DateSelectionState(DiaryEntry diaryEntry) {
        this.entry = diaryEntry;
        this.dateText = bm.i_2.L("");
        this.notes = bm.i_2.L("");
        this.selectedIndex = bm.i_2.L(-1);
        this.periodState = bm.i_2.L(0);
        this.dayField = g1_2.f(null, 0L, 7);

        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2, 5 and 11 are YEAR, MONTH, DAY_OF_MONTH and HOUR_OF_DAY; MONTH
        // counts from 0, hence the +1 when formatting.
        this.year = calendar.get(1);
        this.month = calendar.get(2);
        this.day = calendar.get(5);
        this.hourOfDay = calendar.get(11);

        this.periodState.setValue(Integer.valueOf(diaryEntry.period));

        // no time slot stored yet: default by the current hour
        int timeSlot = diaryEntry.timeSlot;
        if (timeSlot == -1) {
            // The default is written back into diaryEntry, so the caller's entry changes; hour 14
            // gives 1 and hour 9 gives 0.
            timeSlot = this.hourOfDay >= 12 ? 1 : 0;
            diaryEntry.timeSlot = timeSlot;
        }

        this.selectedIndex.setValue(timeSlot);
        this.notes.setValue(diaryEntry.notes);
        this.dayField.setValue(new f0_2(diaryEntry.dayText, 0L, 6));

        // With year -1 the current date stays; otherwise day, month and year are all taken from
        // the entry.
        if (diaryEntry.year != -1) {
            this.year = diaryEntry.year;
            this.month = diaryEntry.month;
            this.day = diaryEntry.day;
        }

        // Single digits get a leading zero: day 5 and month index 2 give "05" and "03".
        String dayStr = this.day < 10 ? "0" + this.day : String.valueOf(this.day);
        String monthStr = this.month + 1 < 10 ? "0" + (this.month + 1) : String.valueOf(this.month + 1);
        String dateText = AnimalTreatmentComposables.concat(dayStr, "/", monthStr, "/", this.year);
        this.dateText.setValue(isToday()
                ? android.support.v4.media.c_2.k(dateText, " (Today)")
                : dateText);
    }
    public final ParcelableSnapshotMutableState getPeriodState() {
        return this.periodState;
    }
    public final ParcelableSnapshotMutableState getSelectedIndex() {
        return this.selectedIndex;
    }
    public final ParcelableSnapshotMutableState getDayField() {
        return this.dayField;
    }
    // 0 before 8:00, 1 before 16:00, 2 afterwards
    public final int timeOfDayIndex() {
        return this.hourOfDay < 8 ? 0 : this.hourOfDay < 16 ? 1 : 2;
    }
    public final ParcelableSnapshotMutableState getDateText() {
        return this.dateText;
    }
    public final boolean isValid() {
        if (this.entry.options.isEmpty()) {
            return false;
        }

        boolean validPeriod = ((Number) this.periodState.getValue()).intValue() == 0
                || ((Number) this.periodState.getValue()).intValue() == 1;
        if (!validPeriod
                || ((CharSequence) this.notes.getValue()).length() <= 0
                || ((Number) this.selectedIndex.getValue()).intValue() == -1) {
            return false;
        }

        // With one option the checks above are enough; with more, the holding period text built
        // from startText and endText and the dayField value's a.d text must both be non-empty.
        ArrayList options = this.entry.options;
        boolean hasBatteryOptions = options.size() > 1;
        if (!hasBatteryOptions) {
            return true;
        }
        boolean hasBatteryInfo = DairyUtils.describeHoldingPeriod(
                this.entry.startText,
                this.entry.endText,
                "", ""
        ).length() > 0;
        return hasBatteryInfo && ((f0_2) this.dayField.getValue()).a.d.length() > 0;
    }

    public final boolean isToday() {
        // Reads the clock again on each call, so the result can change after midnight while
        // dateText keeps the suffix set in the constructor.
        Calendar currentDate = Calendar.getInstance();
        int currentYear = currentDate.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH);
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);

        return currentYear == this.year &&
                currentMonth == this.month &&
                currentDay == this.day;
    }
}
