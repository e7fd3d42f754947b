// Bridge: gs.ZonedDateTimeValue is an invented name for org.threeten.bp.ZonedDateTime; it holds the
// static member the callers use and returns the real ZonedDateTime.
package gs;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class ZonedDateTimeValue {
    private ZonedDateTimeValue() {
    }

    /** ZonedDateTime.ofInstant(instant, zone) */
    public static ZonedDateTime ofInstant(Instant instant, ZoneId zone) {
        return ZonedDateTime.ofInstant(instant, zone);
    }
}
