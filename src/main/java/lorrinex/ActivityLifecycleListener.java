/*
 * Mirrors each activity the app creates as an ActivityScreen in a shared screen container, keyed
 * by the activity's hashCode, and keeps that screen's active flag in step with resume and pause.
 * On creation it builds a ScreenRecord from the class names and wraps it with the activity's
 * support FragmentManager when there is one. It then adds the screen to the container and
 * registers the screen's FragmentLifecycleListener, so fragments are tracked beneath it. On
 * destruction it releases the child screens, unregisters that listener and drops the entry;
 * activities implementing UntrackedActivity are skipped by the create, resume, pause and destroy
 * callbacks.
 */
package lorrinex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import core.UntrackedActivity;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.HexUtils;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Top-level container with one entry per tracked activity; ids are activity hash codes, so
     * create, resume, pause and destroy must all derive the id the same way.
     */
    public final ScreenContainer screens;

    /**
     * The container is stored by reference, so screens added here go into the RootScreenContainer
     * the caller passed in.
     */
    public ActivityLifecycleListener(RootScreenContainer screensRoot) {
        nj.a_2.h(screensRoot, "screensRoot");
        this.screens = screensRoot;
    }


    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        nj.a_2.h(activity, "activity");
        // Untracked activities never get a screen, so the later callbacks return early for them as
        // well.
        if (activity instanceof UntrackedActivity) {
            return;
        }
        int hashCode = activity.hashCode();
        String simpleName = activity.getClass().getSimpleName();
        String name = activity.getClass().getName();
        // Name is the simple class name and className the fully qualified one, e.g. "MainActivity"
        // and "a.b.MainActivity"; the id is the hash code used for every later lookup.
        ScreenRecord screenInfo = new ScreenRecord(simpleName, hashCode, name);
        // Only a FragmentActivity exposes a support FragmentManager; a plain Activity gets null,
        // and BaseScreen then creates no fragment listener for it.
        FragmentActivity fragmentActivity;
        if (activity instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) activity;
        } else {
            fragmentActivity = null;
        }
        FragmentManager fragmentManager;
        if (fragmentActivity != null) {
            fragmentManager = fragmentActivity.getSupportFragmentManager();
        } else {
            fragmentManager = null;
        }
        BaseScreen activityScreen = new ActivityScreen(screenInfo, fragmentManager);
        screens.addScreen(activityScreen);
        // Read back through BaseScreen's weak reference, so null means no manager was given or it
        // is already gone.
        FragmentManager screenFragmentManager = activityScreen.getFragmentManager();
        if (screenFragmentManager != null) {
            FragmentLifecycleListener lifecycleCallbacks = activityScreen.lifecycleCallbacks;
            if (lifecycleCallbacks != null) {
                // false registers non-recursively, so this listener hears only this manager's
                // fragments; nested managers get their own listener when their fragment attaches.
                screenFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false);
            }
        }
    }


    /**
     * Start, stop and save-state do no tracking.
     */
    public void onActivityStarted(@NotNull Activity activity) {
        nj.a_2.h(activity, "activity");
    }

    public void onActivityResumed(@NotNull Activity activity) {
        nj.a_2.h(activity, "activity");
        if (activity instanceof UntrackedActivity) {
            return;
        }
        // Uses the same hashCode as creation; an activity created before this listener was
        // registered has no entry and is skipped.
        Screen screen = screens.getScreen(activity.hashCode());
        if (screen != null) {
            // ScreenRecord.activate also stamps a fresh activation time.
            screen.activate();
        }
    }

    public void onActivityPaused(@NotNull Activity activity) {
        nj.a_2.h(activity, "activity");
        if (activity instanceof UntrackedActivity) {
            return;
        }
        Screen screen = screens.getScreen(activity.hashCode());
        if (screen != null) {
            screen.deactivate();
        }
    }

    public void onActivityStopped(@NotNull Activity activity) {
        nj.a_2.h(activity, "activity");
    }

    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
        nj.a_2.h(activity, "activity");
        nj.a_2.h(outState, "outState");
    }

    public void onActivityDestroyed(@NotNull Activity activity) {
        nj.a_2.h(activity, "activity");
        if (activity instanceof UntrackedActivity) {
            return;
        }
        BaseScreen foundScreen = null;
        Screen screen = screens.getScreen(activity.hashCode());
        // Only a BaseScreen carries children and a fragment listener; any other entry is just
        // removed from the container below.
        if (screen instanceof BaseScreen) {
            foundScreen = (BaseScreen) screen;
        }

        BaseScreen activityScreen = foundScreen;
        if (foundScreen != null) {
            // Only the activity screen's direct children are walked here.
            Iterator screens = activityScreen.getScreens().iterator();

            BaseScreen childScreen;
            while (screens.hasNext()) {
                Screen child = (Screen) screens.next();
                childScreen = null;
                if (child instanceof BaseScreen) {
                    childScreen = (BaseScreen) child;
                }

                if (childScreen != null) {
                    HexUtils.release(childScreen);
                }
            }


            FragmentManager fragmentManager = activityScreen.getFragmentManager();
            if (fragmentManager != null) {
                FragmentLifecycleListener lifecycleCallbacks = activityScreen.lifecycleCallbacks;
                if (lifecycleCallbacks != null) {
                    // Stops the FragmentManager from calling into a listener whose parent screen
                    // is about to leave the container.
                    fragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        }

        // Runs even when no BaseScreen was found, so any entry under this hash code is cleared.
        this.screens.removeScreen(activity.hashCode());
    }
}
