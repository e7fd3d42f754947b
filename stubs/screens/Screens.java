// Bridge: the library composables that the merged restart lambda (androidx.compose.foundation.lazy.layout.x_2)
// restarts under the name screens.Screens, with the explicit Composer, $changed and $default of the decompiled code.
// sheetContent is Compose material's SnackbarHost(hostState, modifier, snackbar). content (a Modifier and a
// scoped content) is a library composable not identified here: this stand-in lays its content out in a Box.
package screens;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class Screens {
    private Screens() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sheetContent(Object hostState, Modifier modifier, Function3 snackbar, Composer composer, int changed, int defaults) {
        SnackbarHostKt.SnackbarHost((SnackbarHostState) hostState, modifier,
            (Function3<SnackbarData, Composer, Integer, Unit>) snackbar, composer, changed, defaults);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void content(Modifier modifier, Function3 content, Composer composer, int changed, int defaults) {
        BoxKt.Box(modifier, Alignment.Companion.getTopStart(), false, (Function3) content, composer, changed & 14, 0);
    }
}
