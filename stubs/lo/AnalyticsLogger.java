// Stand-in: lo.AnalyticsLogger.logError is the error logging of Instabug's internal SDK logger as the merged
// screenshot code calls it (an R8 outline; no public Instabug API matches); it writes to the platform log.
package lo;

import android.util.Log;

public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logError(String message, Throwable error, int flags, Throwable cause, String tag, Throwable reported) {
        Log.e(tag, message, error);
    }
}
