/*
 * Holds snapshot state for an application's header and selection: its type, title, subtitle, two
 * indices, an editable description and a list of items. When a list is supplied, it is copied into
 * items and then reordered with sorting.ItemComparator.
 */
package allalix.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import dq.n_2;

import e0.g1_2;

import java.util.List;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ApplicationInfoState {
    public final MutableState<String> applicationType;
    public final MutableState<String> title;
    public final MutableState<String> subtitle;
    public final MutableState<Integer> selectedIndex;
    public final MutableState<Integer> secondaryIndex;
    public final MutableState<TextFieldValue> elrinexText;
    /**
     * items is not final, so a caller can replace the whole list. The constructor's sort applies
     * only to the list it built.
     */
    public SnapshotStateList items;

    public ApplicationInfoState(int selectedIndex, int secondaryIndex, String applicationType, String description, String title, String subtitle, List list) {
        nj.a_2.h(applicationType, "applicationType");
        this.applicationType = bm.i_2.L(applicationType);
        this.title = bm.i_2.L(title);
        this.subtitle = bm.i_2.L(subtitle);
        this.selectedIndex = bm.i_2.L(selectedIndex);
        this.secondaryIndex = bm.i_2.L(secondaryIndex);
        this.elrinexText = g1_2.f(description, 0L, 6);
        SnapshotStateList created = this.items = new SnapshotStateList();
        // A null list leaves items empty and skips the sort.
        if (list != null) {
            created.addAll(list);
            SnapshotStateList current = this.items;
            // In the paddocks' order (sorting.ItemComparator: by name).
            n_2.P0(current, new sorting.ItemComparator());
        }
    }
}
