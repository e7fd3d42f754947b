// Bridge: y2.b_2 is the minified name of androidx.core.graphics.ColorUtils (a = its thread-local scratch array,
// b = compositeColors, c = setAlphaComponent).
package y2;

import androidx.core.graphics.ColorUtils;

public final class b_2 {
    private b_2() {}

    /** ColorUtils' TEMP_ARRAY: a per-thread scratch array of three doubles. */
    public static final ThreadLocal<double[]> a = new ThreadLocal<>();

    /** ColorUtils.compositeColors(foreground, background). */
    public static int b(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /** ColorUtils.setAlphaComponent(color, alpha). */
    public static int c(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
