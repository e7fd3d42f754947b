/*
 * Serves as a thread's uncaught-exception handler that logs every throwable with Android's Log.
 * For IllegalStateException or InterruptedIOException it reports the message to CrashReporter and
 * stops there. Any other throwable goes to the handler that was the default when this instance was
 * built, or is rethrown unchanged if there was none.
 */
package com.application.dairy.diary;

import android.util.Log;

import reporting.CrashReporter;

import java.io.InterruptedIOException;

/**
 * Logs and reports IllegalStateException and InterruptedIOException without rethrowing them; any
 * other throwable is logged and passed to the default handler that was set before this one, else
 * rethrown.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read once, at construction; if no default existed then, it stays null and selects the
     * rethrow path.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        if (throwable instanceof IllegalStateException) {
            Log.e("MyApplication", "Unsupported concurrent change during composition error occurred", throwable);
            try {
                String message = throwable.getMessage();
                if (message != null) {
                    // A null message is only logged, and a failing report is swallowed, so these
                    // two types never reach the default handler.
                    CrashReporter.getInstance().report(null, null, message);
                }
            } catch (Exception e) {
                return;
            }
        } else if (throwable instanceof InterruptedIOException) {
            Log.e("MyApplication", "InterruptedIOException", throwable);
            try {
                String message2 = throwable.getMessage();
                if (message2 != null) {
                    CrashReporter.getInstance().report(null, null, message2);
                }
            } catch (Exception e2) {
                return;
            }
        } else {
            Log.e("MyApplicationException", "InterruptedIOException", throwable);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                throw sneakyThrow(throwable);
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates unwrapped.
        // The return type only lets callers write throw.
        throw (T) thrown;
    }
}
