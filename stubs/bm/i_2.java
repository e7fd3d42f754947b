// Bridge: bm.i_2 is a minified class of the Compose runtime (R8 merged SnapshotStateKt, Updater, ComposablesKt,
// RecomposeScopeImplKt members into it); each member hands on to the runtime.
package bm;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

public final class i_2 {
    private i_2() {}

    /** mutableStateOf(value) with the structural policy; on Android it is a ParcelableSnapshotMutableState. */
    public static ParcelableSnapshotMutableState L(Object value) {
        return (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Updater.set(composer, value, block): applies block to the node when inserting or when value changed. */
    public static void Q(Composer composer, Object value, Function2<?, ?, ?> block) {
        k0.ComposeJvm.call("androidx.compose.runtime.Updater", "set-impl", composer, value, block);
    }

    /** invalidApplier(): throws, the applier is not the expected type. */
    public static void B() {
        ComposablesKt.invalidApplier();
    }

    /** updateChangedFlags. */
    public static int W(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** rememberUpdatedState(value). */
    public static State O(Object value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** derivedStateOf(calculation). */
    @SuppressWarnings("unchecked")
    public static State u(Function0<?> calculation) {
        return SnapshotStateKt.derivedStateOf((Function0<Object>) calculation);
    }

    /** StateFlow.collectAsState(). */
    @SuppressWarnings("unchecked")
    public static State m(StateFlow<?> flow, Composer composer) {
        return SnapshotStateKt.collectAsState((StateFlow<Object>) flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    /** The node count of the group a slot-table writer holds at [address] (k0.d2_2's nodeCount). */
    public static int h(int address, k0.d2_2 groups) {
        return groups.nodeCount(address);
    }

    /** The group a slot-table writer holds at [address] is a node (k0.d2_2's isNode). */
    public static boolean f(int address, k0.d2_2 groups) {
        return groups.isNode(address);
    }
}
