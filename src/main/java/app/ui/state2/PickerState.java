/*
 * Holds a searchable picker's state: the selected item comes from the caller, the expanded,
 * editing, loading and dirty flags start false, and the search query is a text field that starts
 * empty.
 */
package app.ui.state2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.compose.support.ImageLoaders;

import textfield.JsonBuilder;

import util.NoRoutes;

public final class PickerState {
    public final ParcelableSnapshotMutableState isDirty;
    public final ParcelableSnapshotMutableState isEditing;
    public final ParcelableSnapshotMutableState isExpanded;
    public final ParcelableSnapshotMutableState isLoading;
    public final ParcelableSnapshotMutableState pendingOption;
    public final ParcelableSnapshotMutableState searchQuery;
    public final ParcelableSnapshotMutableState selectedItem;
    public final ParcelableSnapshotMutableState selectedOption;

    public PickerState(String selectedItem) {
        this.isExpanded = ImageLoaders.mutableStateOf(Boolean.FALSE);
        this.isEditing = ImageLoaders.mutableStateOf(Boolean.FALSE);
        this.isLoading = ImageLoaders.mutableStateOf(Boolean.FALSE);
        // Selected and pending option both start as the same NoRoutes.EMPTY value, so the two stay
        // equal until either one changes.
        NoRoutes noRoutes = NoRoutes.EMPTY;
        this.selectedOption = ImageLoaders.mutableStateOf(noRoutes);
        this.pendingOption = ImageLoaders.mutableStateOf(noRoutes);
        this.searchQuery = JsonBuilder.textFieldState("", 0, 6);
        this.isDirty = ImageLoaders.mutableStateOf(Boolean.FALSE);
        this.selectedItem = ImageLoaders.mutableStateOf(selectedItem);
    }
}
