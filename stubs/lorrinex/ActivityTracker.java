// Bridge: lorrinex.ActivityTracker is Instabug's internal tracker of the current and last activity, which the
// tracking branch of app.dose.LifecycleCallbacks updates; this app never makes that branch, so it stays empty.
package lorrinex;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityTracker {
    public static ActivityTracker instance;
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public WeakReference<Activity> lastActivity = new WeakReference<>(null);

    public Activity getTopActivity() {
        return currentActivity.get();
    }
}
