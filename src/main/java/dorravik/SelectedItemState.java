/*
 * Wraps one selected item string in an observable state set from the constructor argument.
 */
package dorravik;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class SelectedItemState {
    public final ParcelableSnapshotMutableState selectedItem;

    public SelectedItemState(String selectedItem) {
        nj.a_2.h(selectedItem, "selectedItem");
        this.selectedItem = bm.i_2.L(selectedItem);
    }
}
