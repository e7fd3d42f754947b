// Bridge: gs.MonthOfYear is an invented name for org.threeten.bp.Month; it holds the constants and the
// static member the callers use, as the real Month values (Kotlin callers pass org.threeten.bp.Month,
// so the callers keep them as Month).
package gs;

import org.threeten.bp.Month;

public final class MonthOfYear {
    public static final Month JANUARY = Month.JANUARY;
    public static final Month FEBRUARY = Month.FEBRUARY;
    public static final Month MARCH = Month.MARCH;
    public static final Month APRIL = Month.APRIL;
    public static final Month MAY = Month.MAY;
    public static final Month JUNE = Month.JUNE;
    public static final Month JULY = Month.JULY;
    public static final Month AUGUST = Month.AUGUST;
    public static final Month SEPTEMBER = Month.SEPTEMBER;
    public static final Month OCTOBER = Month.OCTOBER;
    public static final Month NOVEMBER = Month.NOVEMBER;
    public static final Month DECEMBER = Month.DECEMBER;

    private MonthOfYear() {
    }

    /** Month.of(month) */
    public static Month of(int month) {
        return Month.of(month);
    }
}
