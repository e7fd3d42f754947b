// Bridge: liststate.ListStates.newListState is a stand-in name for mutableStateOf(emptyList()) (structural
// policy), which on Android returns a ParcelableSnapshotMutableState.
package liststate;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class ListStates {
    private ListStates() {}

    /** mutableStateOf(emptyList()). */
    public static ParcelableSnapshotMutableState newListState() {
        return bm.i_2.L(kotlin.collections.CollectionsKt.emptyList());
    }
}
