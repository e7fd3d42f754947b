/*
 * Tracks fragments under one parent screen, turning FragmentManager callbacks into FragmentScreen
 * entries and screen events. Attach creates the FragmentScreen, adds it to the parent and
 * registers a new listener on the fragment's child manager, so nested fragments form a tree;
 * detach undoes this. Pause, resume, start, stop and view creation find the screen by the
 * fragment's hashCode and pass it to ScreenEventDispatcher with a numeric code. When
 * FeatureSettings is ENABLED, view creation also attaches tab listeners through
 * TabListenerRegistry, and detach removes those saved for the fragment class.
 */
package lorrinex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import core.FeatureSettings;
import core.FeatureState;

import events.ScreenEventDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import locator.ServiceLocator;

import utils.HexUtils;

public final class FragmentLifecycleListener extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Screen whose children this listener adds, looks up and removes.
     */
    public final BaseScreen parent;


    public FragmentLifecycleListener(BaseScreen parent) {
        this.parent = parent;
    }

    /**
     * Returns null both when no child has this id and when the entry is not a FragmentScreen.
     */
    public final FragmentScreen getFragmentScreen(int id) {
        Screen screen = parent.getScreen(id);
        return screen != null && screen instanceof FragmentScreen ? (FragmentScreen) screen : null;
    }

    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        nj.a_2.h(fm, "fm");
        nj.a_2.h(f, "f");
        nj.a_2.h(context, "context");
        super.onFragmentAttached(fm, f, context);
        BaseScreen parentScreen = this.parent;
        nj.a_2.h(parentScreen, "parent");
        int hashCode = f.hashCode();
        String simpleName = f.getClass().getSimpleName();
        String name = f.getClass().getName();
        ScreenRecord screenInfo = new ScreenRecord(simpleName, hashCode, name);
        // userVisible is true only for fragments that are instances of androidx.fragment.app.q_2.
        boolean userVisible = f instanceof androidx.fragment.app.q_2;
        // Held weakly so the screen tree does not keep the fragment alive;
        // FragmentScreen.isVisible reads through it.
        WeakReference ref = new WeakReference(f);
        FragmentManager childFragmentManager = f.getChildFragmentManager();
        FragmentScreen fragmentScreen = new FragmentScreen(screenInfo, userVisible, parentScreen, ref, childFragmentManager);
        // Keyed by the fragment's hashCode, which every later callback recomputes to find this
        // entry.
        parentScreen.addScreen(fragmentScreen);

        FragmentManager childFragmentManager2 = fragmentScreen.getFragmentManager();
        if (childFragmentManager2 != null) {
            FragmentLifecycleListener fragmentLifecycleListener = fragmentScreen.lifecycleCallbacks;
            if (fragmentLifecycleListener != null) {
                // One non-recursive listener per fragment level, so each level reports only its
                // own direct children.
                childFragmentManager2.registerFragmentLifecycleCallbacks(fragmentLifecycleListener, false);
            }
        }


        // Code 1 is sent on attach; every other callback here sends its own code.
        ScreenEventDispatcher.dispatch(1, fragmentScreen, parentScreen);
    }

    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        nj.a_2.h(fm, "fm");
        nj.a_2.h(f, "f");
        // Fragments attached before this listener was registered have no entry; for them only the
        // tab cleanup below runs.
        FragmentScreen fragmentScreen = this.getFragmentScreen(f.hashCode());
        if (fragmentScreen != null) {
            // Only direct children of the fragment screen are released.
            Iterator screens = fragmentScreen.getScreens().iterator();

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


            FragmentManager fragmentManager = fragmentScreen.getFragmentManager();
            if (fragmentManager != null) {
                FragmentLifecycleListener fragmentLifecycleListener = fragmentScreen.lifecycleCallbacks;
                if (fragmentLifecycleListener != null) {
                    fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleListener);
                }
            }

            // Sent while the screen is still in its parent, before removal.
            ScreenEventDispatcher.dispatch(64, fragmentScreen, parent);
            parent.removeScreen(fragmentScreen.getId());
            // With the reference cleared and the parent link nulled, isVisible returns false and
            // activate no longer reaches the parent.
            fragmentScreen.fragmentRef.clear();
            fragmentScreen.parentScreen = null;
        }

        // Runs whether or not a screen was found, keyed by the fragment's fully qualified class
        // name.
        TabListenerRegistry registry = (TabListenerRegistry) ServiceLocator.tabListenerRegistry.getValue();
        registry.removeListeners(f.getClass().getName());
    }

    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        nj.a_2.h(fm, "fm");
        nj.a_2.h(f, "f");
        FragmentScreen fragmentScreen = this.getFragmentScreen(f.hashCode());
        if (fragmentScreen != null) {
            // Only this screen is deactivated; its parent stays active.
            fragmentScreen.deactivate();
            ScreenEventDispatcher.dispatch(16, fragmentScreen, parent);
        }
    }

    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        nj.a_2.h(fm, "fm");
        nj.a_2.h(f, "f");
        FragmentScreen fragmentScreen = this.getFragmentScreen(f.hashCode());
        if (fragmentScreen != null) {
            // The check keeps the existing activation time when already active; activate also
            // activates an inactive parent first, so resuming marks the ancestor chain active.
            if (!fragmentScreen.isActive()) {
                fragmentScreen.activate();
            }

            // Code 8 is sent only when the fragment's user-visible hint is true; a collected
            // fragment counts as not visible.
            FragmentScreen it = fragmentScreen.isVisible() ? fragmentScreen : null;
            if (it != null) {
                ScreenEventDispatcher.dispatch(8, fragmentScreen, parent);
            }
        }
    }

    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        nj.a_2.h(fm, "fm");
        nj.a_2.h(f, "f");
        super.onFragmentStarted(fm, f);
        FragmentScreen fragmentScreen = this.getFragmentScreen(f.hashCode());
        if (fragmentScreen != null) {
            ScreenEventDispatcher.dispatch(4, fragmentScreen, parent);
        }
    }

    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        nj.a_2.h(fm, "fm");
        nj.a_2.h(f, "f");
        super.onFragmentStopped(fm, f);
        FragmentScreen fragmentScreen = this.getFragmentScreen(f.hashCode());
        if (fragmentScreen != null) {
            ScreenEventDispatcher.dispatch(32, fragmentScreen, parent);
        }
    }

    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        nj.a_2.h(fm, "fm");
        nj.a_2.h(f, "f");
        nj.a_2.h(v, "v");
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        FragmentScreen fragmentScreen = this.getFragmentScreen(f.hashCode());
        if (fragmentScreen != null) {
            // Code 2 is sent whatever the feature state; only the tab wiring below is gated.
            ScreenEventDispatcher.dispatch(2, fragmentScreen, parent);
            // When FeatureSettings is not ENABLED the screen is nulled, so the tab block is
            // skipped.
            if (
                (
                    FeatureSettings.getInstance().state == FeatureState.ENABLED ?
                        1 :
                        0
                ) == 0
            ) {
                fragmentScreen = null;
            }

            if (fragmentScreen != null) {
                TabListenerRegistry registry = (TabListenerRegistry) ServiceLocator.tabListenerRegistry.getValue();
                String className = f.getClass().getName();
                ArrayList fragmentTabLayouts = null;
                // findTabLayouts returns null for a view that is neither a TabLayout nor a
                // ViewGroup, hence the null check before size.
                View view = f.getView();

                if (view != null) {
                    fragmentTabLayouts = TabListenerRegistry.findTabLayouts(view);
                }
                // Only non-empty results are registered, so fragments without tabs add no map
                // entry.
                if (fragmentTabLayouts != null && fragmentTabLayouts.size() > 0) {
                    registry.attachTabLayouts(className, fragmentTabLayouts);
                }

            }
        }
    }

}
