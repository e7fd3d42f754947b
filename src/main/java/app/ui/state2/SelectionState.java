/*
 * Wraps one selected item string, given by the caller, in a Compose state for the screen to read.
 */
package app.ui.state2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.compose.support.ImageLoaders;

public final class SelectionState {
    public final ParcelableSnapshotMutableState selectedItem;

    public SelectionState(String selectedItem) {
        this.selectedItem = ImageLoaders.mutableStateOf(selectedItem);
    }
}
