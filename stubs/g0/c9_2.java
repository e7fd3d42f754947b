// Bridge: g0.c9_2 is the minified name of androidx.compose.material.TypographyKt (a = LocalTypography), g0.r1_2
// of ContentColorKt (a = LocalContentColor) and g0.k1_2 of ColorsKt (a = LocalColors).
package g0;

import androidx.compose.material.TypographyKt;
import androidx.compose.material.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class c9_2 {
    private c9_2() {}

    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
