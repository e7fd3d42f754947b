// Bridge: androidx.compose.ui.layout.a_2 is a minified class of Compose UI layout (LayoutKt, LayoutModifierKt);
// each member hands on to the library.
package androidx.compose.ui.layout;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class a_2 {
    private a_2() {}

    /** materializerOf(modifier): the skippable update that sets the materialized modifier on a layout node. */
    public static r0.c_2 k(Modifier modifier) {
        Object materializer = LayoutKt.materializerOf(modifier);
        // The library's materializer is itself a composable lambda; a second wrapper could not call it.
        return new r0.c_2(materializer instanceof ComposableLambda ? (ComposableLambda) materializer
            : ComposableLambdaKt.composableLambdaInstance(0, false, materializer));
    }

    /** Modifier.layout(measure). */
    @SuppressWarnings("unchecked")
    public static Modifier i(Modifier modifier, Function3<?, ?, ?, ?> measure) {
        return LayoutModifierKt.layout(modifier, (Function3<MeasureScope, Measurable, androidx.compose.ui.unit.Constraints, MeasureResult>) (Function3) measure);
    }
}
