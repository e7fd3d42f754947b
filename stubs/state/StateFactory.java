// Bridge: state.StateFactory.newState is a stand-in name for mutableStateOf (structural policy).
package state;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class StateFactory {
    private StateFactory() {}

    /** mutableStateOf(value). */
    public static ParcelableSnapshotMutableState newState(Object value) {
        return bm.i_2.L(value);
    }
}
