// Bridge: bm.f_2 is a minified class into which R8 merged ColorResources_androidKt; u = colorResource, returned
// as the packed colour the decompiled code passes around; P = the runtime's runtimeCheck; b = activity-compose's
// BackHandler(enabled, onBack).
package bm;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.activity.compose.BackHandlerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class f_2 {
    private f_2() {}

    /** colorResource(id). */
    public static long u(int id, Composer composer) {
        return ColorResources_androidKt.colorResource(id, composer, 0);
    }

    /** The runtime's runtimeCheck: a false [value] is an internal error of the composition. */
    public static void P(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed");
        }
    }

    /** BackHandler(enabled, onBack): while enabled, the system back calls onBack. */
    public static void b(int changed, int defaults, Composer composer, Function0<Unit> onBack, boolean enabled) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }
}
