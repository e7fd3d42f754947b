// Bridge: i4.NavigatorRegistry holds the name cache of androidx.navigation.NavigatorProvider (navigator
// class to its @Navigator.Name value), which the library keeps private; R8 moved it beside the merged
// lookup in app.withholding.WithholdingCalculator.getNavigatorName.
package i4;

import java.util.LinkedHashMap;

public final class NavigatorRegistry {
    public static final LinkedHashMap cache = new LinkedHashMap();

    private NavigatorRegistry() {
    }
}
