// Bridge: u.i_2 holds R8 outlines of Compose boilerplate (node ends, layout updater runs, measure-policy groups,
// the remembered coroutine scope) and a string concatenation; each member does that sequence on the public API.
package u;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class i_2 {
    private i_2() {}

    private static void end(Composer composer, boolean isNode) {
        if (isNode) composer.endNode(); else composer.endReplaceableGroup();
    }

    /** Four ComposerImpl.end(isNode) calls: the groups and node a Layout closes. */
    public static void t(Composer composer, boolean a, boolean b, boolean c, boolean d) {
        end(composer, a);
        end(composer, b);
        end(composer, c);
        end(composer, d);
    }

    /** Updater.set(viewConfiguration); enableReusing(); materializer.invoke(SkippableUpdater); startReplaceableGroup(key). */
    @SuppressWarnings("unchecked")
    public static void r(Composer c1, Object value, Function2<?, ?, ?> setter, Composer c2, Object materializer,
                         Composer c3, int changed, int key) {
        bm.i_2.Q(c1, value, setter);
        c2.enableReusing();
        Object updater = k0.ComposeJvm.call("androidx.compose.runtime.SkippableUpdater", "box-impl", c3);
        ((Function3<Object, Composer, Integer, Object>) materializer).invoke(updater, c3, changed);
        c3.startReplaceableGroup(key);
    }

    /** The four Updater.set calls of a Layout, enableReusing(), the materializer, startReplaceableGroup(key). */
    @SuppressWarnings("unchecked")
    public static void s(Composer c1, Object policy, Function2<?, ?, ?> setPolicy,
                         Composer c2, Object density, Function2<?, ?, ?> setDensity,
                         Composer c3, Object direction, Function2<?, ?, ?> setDirection,
                         Composer c4, Object configuration, Function2<?, ?, ?> setConfiguration,
                         Composer c5, Object materializer, Composer c6, int changed, int key) {
        bm.i_2.Q(c1, policy, setPolicy);
        bm.i_2.Q(c2, density, setDensity);
        bm.i_2.Q(c3, direction, setDirection);
        bm.i_2.Q(c4, configuration, setConfiguration);
        c5.enableReusing();
        Object updater = k0.ComposeJvm.call("androidx.compose.runtime.SkippableUpdater", "box-impl", c6);
        ((Function3<Object, Composer, Integer, Object>) materializer).invoke(updater, c6, changed);
        c6.startReplaceableGroup(key);
    }

    /** startReplaceableGroup(key1); rowMeasurePolicy(arrangement, alignment); startReplaceableGroup(key2). */
    public static MeasurePolicy m(Composer c1, int key1, Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
                                  Composer c2, int key2) {
        c1.startReplaceableGroup(key1);
        MeasurePolicy policy = z.w0_2.a(arrangement, alignment, c2);
        c2.startReplaceableGroup(key2);
        return policy;
    }

    /** startReplaceableGroup(key1); rememberBoxMeasurePolicy(alignment, propagate); startReplaceableGroup(key2). */
    public static MeasurePolicy k(Composer c1, int key1, Alignment alignment, boolean propagateMinConstraints,
                                  Composer c2, int key2) {
        c1.startReplaceableGroup(key1);
        MeasurePolicy policy = z.t_2.c(alignment, propagateMinConstraints, c2);
        c2.startReplaceableGroup(key2);
        return policy;
    }

    /** Remembers the coroutine-scope holder of rememberCoroutineScope(): updateRememberedValue(holder). */
    public static k0.e0_2 i(CoroutineScope scope, Composer composer) {
        k0.e0_2 holder = new k0.e0_2(scope);
        composer.updateRememberedValue(holder);
        return holder;
    }

    /** String concatenation a + b. */
    public static String g(String a, String b) {
        return a + b;
    }
}
