/*
 * Base for screens that can host children: holds the FragmentManager weakly so the screen does not
 * keep it alive, and creates a FragmentLifecycleListener pointing back at itself only when a
 * manager is given.
 */
package lorrinex;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public abstract class BaseScreen implements Screen, ScreenContainer {
    public final WeakReference<FragmentManager> activityRef;
    public final FragmentLifecycleListener lifecycleCallbacks;

    public BaseScreen(FragmentManager fragmentManager) {
        this.activityRef = new WeakReference(fragmentManager);
        this.lifecycleCallbacks = fragmentManager != null ? new FragmentLifecycleListener(this) : null;
    }

    public final FragmentManager getFragmentManager() {
        return (FragmentManager) this.activityRef.get();
    }

}
