// Bridge: z1.FontWeights holds the constants of androidx.compose.ui.text.font.FontWeight.Companion that the
// merged getters of app.withholding.WithholdingCalculator return; they are the library's own values.
package z1;

import androidx.compose.ui.text.font.FontWeight;

public final class FontWeights {
    public static final FontWeight EXTRA_LIGHT = FontWeight.Companion.getExtraLight();
    public static final FontWeight LIGHT = FontWeight.Companion.getLight();
    public static final FontWeight NORMAL = FontWeight.Companion.getNormal();
    public static final FontWeight MEDIUM = FontWeight.Companion.getMedium();
    public static final FontWeight W600 = FontWeight.Companion.getW600();
    public static final FontWeight W700 = FontWeight.Companion.getW700();
    public static final FontWeight W800 = FontWeight.Companion.getW800();
    public static final FontWeight W900 = FontWeight.Companion.getW900();

    private FontWeights() {
    }
}
