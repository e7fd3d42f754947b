package allalix.state;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

/**
 * Holds the chosen application method as observable state, set from the constructor argument.
 */
public final class ApplicationMethodState {
    public final ParcelableSnapshotMutableState applicationMethod;

    public ApplicationMethodState(String applicationMethod) {
        nj.a_2.h(applicationMethod, "applicationMethod");
        this.applicationMethod = bm.i_2.L(applicationMethod);
    }
}
