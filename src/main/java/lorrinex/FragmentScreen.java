/*
 * Fragment-level node in the screen tree: delegates identity and active state to a ScreenRecord,
 * keeps nested fragment screens in its own ScreenMap and holds the fragment weakly. Its
 * FragmentManager is the fragment's child manager, so its listener tracks fragments nested inside
 * this one. Activating it first activates an inactive parent, and visibility comes from the live
 * fragment, not the record.
 */
package lorrinex;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.List;

public final class FragmentScreen extends BaseScreen {

    public int counterValue;
    public final Screen screenInfo;
    public final boolean userVisible;
    /**
     * Not final because detach sets it to null, cutting the link activate uses.
     */
    public BaseScreen parentScreen;
    public final WeakReference<Fragment> fragmentRef;
    public final ScreenMap children;


    public FragmentScreen(
        ScreenRecord screenInfo,
        boolean userVisible,
        BaseScreen parentScreen,
        WeakReference<Fragment> fragmentRef,
        FragmentManager childFragmentManager
    ) {
        super(childFragmentManager);
        this.screenInfo = screenInfo;
        this.userVisible = userVisible;
        this.parentScreen = parentScreen;
        this.fragmentRef = fragmentRef;
        this.counterValue = 0;
        this.children = new ScreenMap();
    }


    public final List getScreens() {
        return this.children.getScreens();
    }


    public final void removeScreen(int id) {
        this.children.removeScreen(id);
    }


    public final boolean isActive() {
        return this.screenInfo.isActive();
    }

    public final long getActivationTime() {
        return this.screenInfo.getActivationTime();
    }

    public final void deactivate() {
        this.screenInfo.deactivate();
    }

    public final void activate() {
        Screen parent = this.parentScreen;
        // With a FragmentScreen parent the call recurses upward, stopping at an active ancestor, a
        // null parent or an ActivityScreen, which only activates its own record.
        if (parent != null && !parent.isActive()) {
            this.parentScreen.activate();
        }

        this.screenInfo.activate();
    }

    public final String getName() {
        return this.screenInfo.getName();
    }


    public final int getId() {
        return this.screenInfo.getId();
    }

    public final boolean isVisible() {
        // False once the fragment is collected or the reference was cleared on detach.
        Fragment fragment = (Fragment) this.fragmentRef.get();
        if (fragment != null) {
            boolean visible = fragment.getUserVisibleHint();
            return visible;
        } else {
            return false;
        }
    }

    @Override
    public Screen getScreen(int id) {
        return children.getScreen(id);
    }

    @Override
    public String getClassName() {
        return screenInfo.getClassName();
    }

    @Override
    public void addScreen(BaseScreen screen) {
        children.addScreen(screen);
    }
}
