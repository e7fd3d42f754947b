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
        Function3<?, ?, ?, ?> materializer = LayoutKt.materializerOf(modifier);
        // The library's materializer is a composable lambda already: wrapping it again would hand it on as a
        // plain Function3, which it is not.
        return new r0.c_2(materializer instanceof ComposableLambda ? (ComposableLambda) materializer
            : ComposableLambdaKt.composableLambdaInstance(0, false, materializer));
    }

    /** SubcomposeLayout(state, modifier, measurePolicy) with the explicit Composer, $changed and $default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(SubcomposeLayoutState state, Modifier modifier, kotlin.jvm.functions.Function2 measurePolicy,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        SubcomposeLayoutKt.SubcomposeLayout(state, modifier, measurePolicy, composer, changed, defaults);
    }

    /** Modifier.layout(measure). */
    @SuppressWarnings("unchecked")
    public static Modifier i(Modifier modifier, Function3<?, ?, ?, ?> measure) {
        return LayoutModifierKt.layout(modifier, (Function3<MeasureScope, Measurable, androidx.compose.ui.unit.Constraints, MeasureResult>) (Function3) measure);
    }
}
