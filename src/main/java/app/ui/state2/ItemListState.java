/*
 * Holds a selectable list's state. The chosen item and category come from the caller, and five
 * flags for dropdown, search, loading, error and selection all start false. The items field is a
 * plain ArrayList rather than a state, so changing it does not by itself update any state value.
 */
package app.ui.state2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.compose.support.ImageLoaders;

import util.RecordLookup;

import java.util.ArrayList;

public final class ItemListState {
    public final ParcelableSnapshotMutableState hasError;
    public final ParcelableSnapshotMutableState isDropdownOpen;
    public final ParcelableSnapshotMutableState isLoading;
    public final ParcelableSnapshotMutableState isSearching;
    public final ParcelableSnapshotMutableState isSelected;
    public final ArrayList items;
    public final ParcelableSnapshotMutableState selectedCategory;
    public final ParcelableSnapshotMutableState selectedItem;

    public ItemListState(String selectedItem, String selectedCategory, ArrayList items) {
        this.selectedItem = ImageLoaders.mutableStateOf(selectedItem);
        this.selectedCategory = ImageLoaders.mutableStateOf(selectedCategory);
        // The field holds what RecordLookup.toCollection returns when given the caller's items and
        // a new empty destination list.
        this.items = RecordLookup.toCollection(items, new ArrayList());
        this.isDropdownOpen = ImageLoaders.mutableStateOf(Boolean.FALSE);
        this.isSearching = ImageLoaders.mutableStateOf(Boolean.FALSE);
        this.isLoading = ImageLoaders.mutableStateOf(Boolean.FALSE);
        this.hasError = ImageLoaders.mutableStateOf(Boolean.FALSE);
        this.isSelected = ImageLoaders.mutableStateOf(Boolean.FALSE);
    }
}
