/*
 * Id-keyed collection of child screens, implemented by RootScreenContainer, ScreenMap and
 * BaseScreen.
 */
package lorrinex;

import java.util.List;

public interface ScreenContainer {
    List<Screen> getScreens();
    void removeScreen(int id);
    Screen getScreen(int id);
    void addScreen(BaseScreen screen);
}
