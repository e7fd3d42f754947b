/*
 * Wraps another Runnable and runs it under one of several error-handling policies chosen by the
 * number given at construction. Case 0 logs any Exception, case 1 handles any Throwable, and case
 * 2 logs any Throwable. Every other case catches only OutOfMemoryError, so other failures still
 * reach the thread running it. Case 2, case 3, case 5 and the default first skip the delegate
 * entirely when ApplicationState.getInstance() returns null.
 */
package transport;

import util.DateUtils;

import core.ApplicationState;

import dispatch.SerializerDispatchers;

import logging.InstabugLog;

public final class SafeRunnable implements Runnable {

    /**
     * Selects the branch in run(): 0 to 5 have their own policies, and any other value uses the
     * default branch.
     */
    public final int priority;
    public final Runnable delegate;

    public SafeRunnable(Runnable delegate, int priority) {
        this.priority = priority;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        int index = priority;
        Runnable delegate = this.delegate;
        switch (index) {
            // Only Exception is caught, so errors such as OutOfMemoryError escape; a null delegate
            // throws a NullPointerException here, which is caught and logged.
            case 0: {
                try {
                    delegate.run();
                    return;
                } catch (Exception e) {
                    DateUtils.logError("Executor", "Background execution failure.", e);
                    return;
                }
            }
            case 1: {
                // Only this case checks for a null delegate and returns quietly. It reports every
                // Throwable and also passes an OutOfMemoryError to the out-of-memory handler.
                if (delegate == null) {
                    return;
                }
                try {
                    delegate.run();
                } catch (Throwable t) {
                    SerializerDispatchers.handleThrowable(t);
                    if (t instanceof OutOfMemoryError) {
                        SerializerDispatchers.handleOutOfMemory((OutOfMemoryError) t);
                    }
                }
                break;
            }
            case 2: {
                // Skips the task when no application state exists, then logs any Throwable, with a
                // separate message for OutOfMemoryError.
                if (ApplicationState.getInstance() == null) {
                    return;
                }
                try {
                    delegate.run();
                } catch (Throwable t3) {
                    if (t3 instanceof OutOfMemoryError) {
                        InstabugLog.error("IBG-Core", "low memory, can't run i/o task", t3);
                    } else {
                        InstabugLog.error("IBG-Core", "Error while running IO task", t3);
                    }
                }
                break;
            }
            case 3: {
                if (ApplicationState.getInstance() == null) {
                    return;
                }
                // Only OutOfMemoryError is caught; a RuntimeException from the delegate, or a null
                // delegate, goes on to the running thread.
                try {
                    delegate.run();
                } catch (OutOfMemoryError oom) {
                    InstabugLog.error("IBG-Core", "low memory, can't run delayed task", oom);
                }
                break;
            }
            case 4: {
                // Unlike cases 3 and 5, this case runs without checking ApplicationState.
                try {
                    delegate.run();
                } catch (OutOfMemoryError oom2) {
                    InstabugLog.error("IBG-Core", "low memory, can't run main thread task", oom2);
                }
                break;
            }
            case 5: {
                if (ApplicationState.getInstance() == null) {
                    return;
                }
                try {
                    delegate.run();
                } catch (OutOfMemoryError oom3) {
                    InstabugLog.error("IBG-Core", "low memory, can't run main thread task", oom3);
                }
                break;
            }
            // Any other number, for example 7 or -1, lands here, with the same check and catch as
            // case 3 but a general log message.
            default: {
                if (ApplicationState.getInstance() == null) {
                    return;
                }
                try {
                    delegate.run();
                } catch (OutOfMemoryError oom4) {
                    InstabugLog.error("IBG-Core", "low memory, can't run task", oom4);
                }
                break;
            }
        }
    }
}
