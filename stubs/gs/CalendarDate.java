// Bridge: gs.CalendarDate is an invented name for org.threeten.bp.LocalDate; it holds the static member
// the callers use and returns the real LocalDate (callers keep the value as a LocalDate).
package gs;

import org.threeten.bp.LocalDate;

public final class CalendarDate {
    private CalendarDate() {
    }

    /** LocalDate.now() */
    public static LocalDate now() {
        return LocalDate.now();
    }
}
