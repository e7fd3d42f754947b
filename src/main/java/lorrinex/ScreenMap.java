/*
 * Insertion-ordered map from screen id to screen, backing the root, activity and fragment
 * containers.
 */
package lorrinex;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class ScreenMap implements ScreenContainer {

    /**
     * LinkedHashMap returns screens in first-insertion order; re-adding an existing id replaces
     * the screen but keeps its position.
     */
    public final LinkedHashMap<Integer, Screen> children;

    public ScreenMap() {
        LinkedHashMap<Integer, Screen> fragmentScreensMap = new LinkedHashMap<>();
        this.children = fragmentScreensMap;
    }

    @Override
    public List<Screen> getScreens() {
        Collection<Screen> values = this.children.values();
        nj.a_2.g(values, "_children.values");
        return dq.p_2.u1(values);
    }

    @Override
    public void removeScreen(int id) {
        // Removing an id that is absent changes nothing.
        this.children.remove(id);
    }

    @Override
    public void addScreen(BaseScreen screen) {
        // A later screen with an id already present replaces the earlier one.
        this.children.put(screen.getId(), screen);
    }

    @Override
    public Screen getScreen(int id) {
        // Returns null for an unknown id.
        return (Screen)this.children.get(id);
    }

}
