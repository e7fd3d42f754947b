// Bridge: g0.k1_2 is the minified name of androidx.compose.material.ColorsKt (a = LocalColors).
package g0;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class k1_2 {
    private k1_2() {}

    public static final ProvidableCompositionLocal<Colors> a = ColorsKt.getLocalColors();
}
