// Bridge: inputs.Inputs.field is Compose UI's AndroidView(factory, modifier, update), a platform View in a
// composition, with the explicit Composer, $changed and $default of the decompiled code.
package inputs;

import android.content.Context;
import android.view.View;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Inputs {
    private Inputs() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void field(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed, int defaults) {
        AndroidView_androidKt.AndroidView((Function1<? super Context, ? extends View>) factory, modifier,
            (Function1<? super View, Unit>) update, composer, changed, defaults);
    }
}
