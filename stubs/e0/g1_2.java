// Bridge: e0.g1_2 holds R8 outlines of Compose boilerplate: f = mutableStateOf(TextFieldValue(...)), n = two group
// starts then rememberedValue(), m = the materializer run and a group start, reading a state's value.
package e0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function3;

public final class g1_2 {
    private g1_2() {}

    /** mutableStateOf(TextFieldValue(text, selection)) with the defaults that mask marks. */
    public static ParcelableSnapshotMutableState f(String text, long selection, int mask) {
        return bm.i_2.L(a2.F0_2Kt.f0_2(text, selection, mask));
    }

    /** startReplaceableGroup(key1); startReplaceableGroup(key2); rememberedValue(). */
    public static Object n(Composer composer, int key1, int key2) {
        composer.startReplaceableGroup(key1);
        composer.startReplaceableGroup(key2);
        return composer.rememberedValue();
    }

    /** materializer.invoke(updater, composer, changed); startReplaceableGroup(key); state.getValue(). */
    @SuppressWarnings("unchecked")
    public static Object m(int changed, Object materializer, Object updater, Composer composer, int key, State<?> state) {
        ((Function3<Object, Composer, Integer, Object>) materializer).invoke(updater, composer, changed);
        composer.startReplaceableGroup(key);
        return state.getValue();
    }
}
