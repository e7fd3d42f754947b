// Bridge: e0.g1_2 holds R8 outlines of Compose boilerplate: f = mutableStateOf(TextFieldValue(...)), n = a restart
// and a replaceable group start, then rememberedValue(), m = the materializer run and a group start, reading a state's value, h = a
// menu's remembered open/close click.
package e0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class g1_2 {
    private g1_2() {}

    /** mutableStateOf(TextFieldValue(text, selection)) with the defaults that mask marks. */
    public static ParcelableSnapshotMutableState f(String text, long selection, int mask) {
        return bm.i_2.L(a2.F0_2Kt.f0_2(text, selection, mask));
    }

    /** startRestartGroup(key1) (its callers end it with endRestartGroup); startReplaceableGroup(key2); rememberedValue(). */
    public static Object n(Composer composer, int key1, int key2) {
        composer.startRestartGroup(key1);
        composer.startReplaceableGroup(key2);
        return composer.rememberedValue();
    }

    /** A click on a menu's [expanded] state, remembered: [kind] 14 opens or closes the menu, 15 closes it. */
    public static Function0<Unit> h(MutableState<Boolean> expanded, int kind, Composer composer) {
        Function0<Unit> click = () -> {
            expanded.setValue(kind == 14 && !expanded.getValue());
            return Unit.INSTANCE;
        };
        composer.updateRememberedValue(click);
        return click;
    }

    /** materializer.invoke(updater, composer, changed); startReplaceableGroup(key); state.getValue(). */
    @SuppressWarnings("unchecked")
    public static Object m(int changed, Object materializer, Object updater, Composer composer, int key, State<?> state) {
        ((Function3<Object, Composer, Integer, Object>) materializer).invoke(updater, composer, changed);
        composer.startReplaceableGroup(key);
        return state.getValue();
    }
}
