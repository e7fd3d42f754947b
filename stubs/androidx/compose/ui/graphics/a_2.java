// Bridge: androidx.compose.ui.graphics.a_2 is a minified class into which R8 merged ui-graphics top-level
// functions: c = Color(argb Int), g = Path(), n = luminance of a packed colour.
package androidx.compose.ui.graphics;

public final class a_2 {
    private a_2() {}

    /** Color(argb), packed. */
    public static long c(int argb) {
        return ColorKt.Color(argb);
    }

    /** Path(). */
    public static Path g() {
        return AndroidPath_androidKt.Path();
    }

    /** Color.luminance() of a packed colour. */
    public static float n(long color) {
        return (Float) k0.ComposeJvm.call("androidx.compose.ui.graphics.ColorKt", "luminance", color);
    }
}
