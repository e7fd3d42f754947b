// Bridge: bk.b_2 is a minified class into which R8 merged material's ContentAlpha (D = disabled) and
// ui-geometry's OffsetKt (g = Offset, packed in a Long).
package bk;

import androidx.compose.material.ContentAlpha;
import androidx.compose.runtime.Composer;

public final class b_2 {
    private b_2() {}

    /** ContentAlpha.disabled. */
    public static float D(Composer composer, int changed) {
        return ContentAlpha.INSTANCE.getDisabled(composer, changed);
    }

    /** Offset(x, y), packed. */
    public static long g(float x, float y) {
        return androidx.compose.ui.geometry.OffsetKt.Offset(x, y);
    }
}
