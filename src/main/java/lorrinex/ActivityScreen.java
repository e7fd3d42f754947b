/*
 * Activity-level screen that delegates identity and activation state to a ScreenRecord and keeps
 * fragment child screens in its own ScreenMap keyed by id.
 */
package lorrinex;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class ActivityScreen extends BaseScreen {

    /**
     * Every Screen method reads or changes this record, so the active flag and activation time
     * live there.
     */
    public final Screen screen;
    /**
     * Fragment screens attached directly under this activity; nested fragments sit in their own
     * FragmentScreen maps.
     */
    public final ScreenMap children;

    public ActivityScreen(ScreenRecord screen, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.screen = screen;
        this.children = new ScreenMap();
    }

    public List<Screen> getScreens() {
        return this.children.getScreens();
    }

    public void removeScreen(int id) {
        this.children.removeScreen(id);
    }

    public boolean isActive() {
        return this.screen.isActive();
    }

    public long getActivationTime() {
        return this.screen.getActivationTime();
    }

    public void deactivate() {
        this.screen.deactivate();
    }

    public void activate() {
        this.screen.activate();
    }

    public String getName() {
        return this.screen.getName();
    }

    public int getId() {
        return this.screen.getId();
    }

    public boolean isVisible() {
        return this.screen.isVisible();
    }

    public Screen getScreen(int id) {
        return this.children.getScreen(id);
    }

    public String getClassName() {
        return this.screen.getClassName();
    }

    public void addScreen(BaseScreen screen) {
        this.children.addScreen(screen);
    }
}
