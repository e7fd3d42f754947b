/*
 * Top-level container that forwards every operation to one ScreenMap; ActivityLifecycleListener
 * keeps activity screens in it keyed by activity hashCode.
 */
package lorrinex;

import java.util.List;

public final class RootScreenContainer implements ScreenContainer {

    public final ScreenMap screens;

    public RootScreenContainer() {
        this.screens = new ScreenMap();
    }

    @Override
    public List<Screen> getScreens() {
        return this.screens.getScreens();
    }

    @Override
    public void removeScreen(int id) {
        this.screens.removeScreen(id);
    }

    @Override
    public Screen getScreen(int id) {
        return this.screens.getScreen(id);
    }

    @Override
    public void addScreen(BaseScreen screen) {
        this.screens.addScreen(screen);
    }
}
