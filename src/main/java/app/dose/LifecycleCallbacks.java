/*
 * Handles activity lifecycle callbacks according to the mode given at construction. Mode 0
 * null-checks its arguments in every callback and, when an IDPAuthCodeActivity resumes and the
 * account manager has no current user, finishes it. Any other mode acts only on start and resume.
 * It records the activity in the ActivityTracker singleton through weak references, so the tracker
 * does not keep activities alive, and on start it first finishes the top activity if that is an
 * InstabugDialogActivityBase. When the tracker instance is null, nothing is recorded.
 */
package app.dose;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.delivery.ui.NullChecks;

import com.instabug.library.ui.InstabugDialogActivityBase;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.auth.idp.IDPAuthCodeActivity;

import com.salesforce.androidsdk.accounts.UserAccountManager;

import com.instabug.library._InstabugActivity;

import java.lang.ref.WeakReference;

import lorrinex.ActivityTracker;

public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Chosen once per instance: 0 selects the checking and sign-in branch in every callback, and
     * any other value selects the tracker branch.
     */
    public final int mode;

    public LifecycleCallbacks(int mode) {
        this.mode = mode;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.mode) {
            case 0:
                NullChecks.checkParameter(activity, "activity");
                activity.toString();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
            case 0:
                NullChecks.checkParameter(activity, "activity");
                activity.toString();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        switch (this.mode) {
            case 0:
                NullChecks.checkParameter(activity, "activity");
                activity.toString();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        switch (this.mode) {
            case 0:
                NullChecks.checkParameter(activity, "activity");
                activity.toString();
                // Only the IDP auth code screen is affected; it is finished when getCurrentUser
                // returns null, so it does not stay resumed without a current account.
                if (activity instanceof IDPAuthCodeActivity) {
                    SalesforceSDKManager.n();
                    UserAccountManager sessionManager = UserAccountManager.getInstance();
                    if (sessionManager.getCurrentUser() == null) {
                        activity.finish();
                    }
                }
                return;
            default:
                // currentActivity is set for every resumed activity, while lastActivity skips
                // _InstabugActivity instances, so it keeps the most recent activity that is not
                // one.
                ActivityTracker tracker = ActivityTracker.instance;
                if (tracker != null) {
                    tracker.currentActivity = new WeakReference(activity);
                    if (!(activity instanceof _InstabugActivity)) {
                        tracker.lastActivity = new WeakReference(activity);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.mode) {
            case 0:
                NullChecks.checkParameter(activity, "activity");
                // In mode 0 the saved-state bundle must also be non-null, not only the activity.
                NullChecks.checkParameter(bundle, "outState");
                activity.toString();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        switch (this.mode) {
            case 0:
                NullChecks.checkParameter(activity, "activity");
                activity.toString();
                return;
            default:
                // The top activity is read before the tracker fields below are overwritten, and a
                // dialog activity found there is finished before the newly started activity is
                // recorded.
                Activity topActivity = ActivityTracker.instance != null ? ActivityTracker.instance.getTopActivity() : null;
                if (topActivity instanceof InstabugDialogActivityBase) {
                    topActivity.finish();
                }
                // Recorded the same way as in onActivityResumed: both fields hold weak references,
                // and an _InstabugActivity updates only currentActivity.
                ActivityTracker tracker = ActivityTracker.instance;
                if (tracker != null) {
                    tracker.currentActivity = new WeakReference(activity);
                    if (!(activity instanceof _InstabugActivity)) {
                        tracker.lastActivity = new WeakReference(activity);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        switch (this.mode) {
            case 0:
                NullChecks.checkParameter(activity, "activity");
                activity.toString();
                return;
            default:
                return;
        }
    }
}
