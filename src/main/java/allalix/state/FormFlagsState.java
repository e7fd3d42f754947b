/*
 * Holds a list screen's flags: search mode and text, filter, sort and menu toggles, a refresh
 * flag, an enabled flag and a list of selected items. Every Boolean flag except isEnabled starts
 * false.
 */
package allalix.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import e0.g1_2;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class FormFlagsState {
    public final MutableState<Boolean> isSearching;
    public final MutableState<TextFieldValue> searchText;
    public final MutableState<Boolean> showFilter;
    public final MutableState<Boolean> showSort;
    public final MutableState<Boolean> showMenu;
    /**
     * selectedItems is a SnapshotStateList, so adding or removing items is observable without
     * replacing the list.
     */
    public final SnapshotStateList selectedItems;
    public final MutableState<Boolean> isRefreshing;
    public final MutableState<Boolean> isEnabled;

    public FormFlagsState() {
        Boolean bool = Boolean.FALSE;
        this.isSearching = bm.i_2.L(bool);
        this.searchText = g1_2.f("", 0L, 6);
        bm.i_2.L(bool);
        this.showFilter = bm.i_2.L(bool);
        this.showSort = bm.i_2.L(bool);
        this.showMenu = bm.i_2.L(bool);
        this.selectedItems = new SnapshotStateList();
        this.isRefreshing = bm.i_2.L(bool);
        this.isEnabled = bm.i_2.L(Boolean.TRUE);
    }
}
