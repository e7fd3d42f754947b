// Bridge: snapshot.MutableStates.of is a stand-in name for mutableStateOf (structural policy), which on Android
// returns a ParcelableSnapshotMutableState.
package snapshot;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class MutableStates {
    private MutableStates() {}

    /** mutableStateOf(value). */
    public static ParcelableSnapshotMutableState of(Object value) {
        return bm.i_2.L(value);
    }
}
