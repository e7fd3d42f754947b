// Bridge: gs.InstantValue is an invented name for org.threeten.bp.Instant; it holds the static members
// the callers use and returns the real Instant.
package gs;

import org.threeten.bp.Instant;

public final class InstantValue {
    private InstantValue() {
    }

    /** Instant.ofEpochMilli(epochMilli) */
    public static Instant ofEpochMilli(long epochMilli) {
        return Instant.ofEpochMilli(epochMilli);
    }

    /** Instant.ofEpochSecond(epochSecond, nanoAdjustment) */
    public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
        return Instant.ofEpochSecond(epochSecond, nanoAdjustment);
    }
}
