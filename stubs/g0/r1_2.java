// Bridge: g0.r1_2 is the minified name of androidx.compose.material.ContentColorKt (a = LocalContentColor).
package g0;

import androidx.compose.material.ContentColorKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class r1_2 {
    private r1_2() {}

    public static final ProvidableCompositionLocal<?> a = ContentColorKt.getLocalContentColor();
}
