// Bridge: lo.a_2 holds R8 outlines of Compose boilerplate (and a string concatenation): each member does that
// sequence of calls on the public Composer / Updater API.
package lo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class a_2 {
    private a_2() {}

    /** Updater.set(composer, value, setter); updaterComposer.enableReusing(); the SkippableUpdater of it. */
    public static Object k(Composer composer, Object value, Function2<?, ?, ?> setter, Composer updaterComposer) {
        bm.i_2.Q(composer, value, setter);
        updaterComposer.enableReusing();
        return k0.ComposeJvm.call("androidx.compose.runtime.SkippableUpdater", "box-impl", updaterComposer);
    }

    /** materializer.invoke(updater, composer, changed) (a composable lambda or a plain Function3); composer.startReplaceableGroup(key). */
    @SuppressWarnings("unchecked")
    public static void n(int changed, Object materializer, Object updater, Composer composer, int key) {
        if (materializer instanceof ComposableLambda) {
            ((ComposableLambda) materializer).invoke(updater, composer, changed);
        } else {
            ((Function3<Object, Composer, Integer, Object>) materializer).invoke(updater, composer, changed);
        }
        composer.startReplaceableGroup(key);
    }

    /** String concatenation a + b + c + d. */
    public static String h(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /** mutableStateOf(""). */
    public static ParcelableSnapshotMutableState g() {
        return bm.i_2.L("");
    }
}
