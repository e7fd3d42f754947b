/*
 * Holds an activity and an int kind as a fixed pair that serves as an ActivityListener.
 */
package app.dose;

import android.app.Activity;

import listeners.ActivityListener;

public final class ActivityHolder implements ActivityListener {
    public final int kind;
    public final Activity activity;

    public ActivityHolder(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
