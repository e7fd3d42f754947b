// Bridge: e.i_2.a is the minified name of androidx.activity.compose setContent (default
// parent composition).
package e;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class i_2 {
    private i_2() {}

    /** activity.setContent(content). */
    @SuppressWarnings("unchecked")
    public static void a(ComponentActivity activity, Function2<?, ?, ?> content) {
        ComponentActivityKt.setContent(activity, null, (Function2<? super Composer, ? super Integer, Unit>) content);
    }
}
