/*
 * Holds the chosen item and category of a treatment form, the items list produced by p_2.n1 from
 * the passed list and a new ArrayList, and five flags for open pickers, saving, deleting and
 * validity.
 */
package dorravik;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import dq.p_2;

import java.util.ArrayList;

public final class ItemCategoryState {
    public final ParcelableSnapshotMutableState isCategoryOpen;
    public final ParcelableSnapshotMutableState isDeleting;
    public final ParcelableSnapshotMutableState isItemOpen;
    public final ParcelableSnapshotMutableState isSaving;
    public final ParcelableSnapshotMutableState isValid;
    public final ParcelableSnapshotMutableState selectedCategory;
    public final ParcelableSnapshotMutableState selectedItem;
    public final ArrayList items;

    public ItemCategoryState(String selectedItem, String selectedCategory, ArrayList list) {
        nj.a_2.h(selectedItem, "selectedItem");
        nj.a_2.h(selectedCategory, "selectedCategory");
        this.selectedItem = bm.i_2.L(selectedItem);
        this.selectedCategory = bm.i_2.L(selectedCategory);
        this.items = p_2.n1(list, new ArrayList());
        // All five flags start false, so the form begins with pickers closed, no save or delete
        // running, and isValid false until something sets it.
        this.isItemOpen = bm.i_2.L(false);
        this.isCategoryOpen = bm.i_2.L(false);
        this.isSaving = bm.i_2.L(false);
        this.isDeleting = bm.i_2.L(false);
        this.isValid = bm.i_2.L(false);
    }

}
