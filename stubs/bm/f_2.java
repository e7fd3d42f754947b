// Bridge: bm.f_2 is a minified class into which R8 merged ColorResources_androidKt; u = colorResource, returned
// as the packed colour the decompiled code passes around.
package bm;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;

public final class f_2 {
    private f_2() {}

    /** colorResource(id). */
    public static long u(int id, Composer composer) {
        return ColorResources_androidKt.colorResource(id, composer, 0);
    }
}
