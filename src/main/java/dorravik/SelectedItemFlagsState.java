/*
 * Holds the selected item plus the flags, type choices and note text kept for it. flagA to flagC
 * and flagG start false, selectedType and typeOther both start as r_2.d, and noteText starts from
 * an empty string through g1_2.f.
 */
package dorravik;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import dq.r_2;
import e0.g1_2;

public final class SelectedItemFlagsState {
    public final ParcelableSnapshotMutableState flagA;
    public final ParcelableSnapshotMutableState flagB;
    public final ParcelableSnapshotMutableState flagC;


    public final ParcelableSnapshotMutableState noteText;
    public final ParcelableSnapshotMutableState selectedType;
    public final ParcelableSnapshotMutableState typeOther;
    public final ParcelableSnapshotMutableState flagG;

    public final ParcelableSnapshotMutableState selectedItem;

    public SelectedItemFlagsState(String selectedItem) {
        nj.a_2.h(selectedItem, "selectedItem");
        this.flagA = bm.i_2.L(false);
        this.flagB = bm.i_2.L(false);
        this.flagC = bm.i_2.L(false);

        r_2 noRoutes = r_2.d;

        this.selectedType = bm.i_2.L(noRoutes);
        // Both type states start from the same r_2.d value.
        this.typeOther = bm.i_2.L(noRoutes);
        this.noteText = g1_2.f("", 0L, 6);
        this.flagG = bm.i_2.L(false);
        this.selectedItem = bm.i_2.L(selectedItem);
    }

}
