package allalix.state;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.application.dairy.diary.allalix.presentation.ComparatorAdapter;

import dq.n_2;

import e0.g1_2;

import java.util.List;

import t0.t_2;

public final class ApplicationInfoState {
    public final ParcelableSnapshotMutableState applicationType;
    public final ParcelableSnapshotMutableState title;
    public final ParcelableSnapshotMutableState subtitle;
    public final ParcelableSnapshotMutableState selectedIndex;
    public final ParcelableSnapshotMutableState secondaryIndex;
    public final ParcelableSnapshotMutableState descriptionText;
    public t_2 items;

    /**
     * items always starts as a new list. When a list is given, its entries are copied in and
     * sorted in place. A null list leaves items empty.
     */
    public ApplicationInfoState(int selectedIndex, int secondaryIndex, String applicationType, String description, String title, String subtitle, List list) {
        nj.a_2.h(applicationType, "applicationType");
        this.applicationType = bm.i_2.L(applicationType);
        this.title = bm.i_2.L(title);
        this.subtitle = bm.i_2.L(subtitle);
        this.selectedIndex = bm.i_2.L(selectedIndex);
        this.secondaryIndex = bm.i_2.L(secondaryIndex);
        this.descriptionText = g1_2.f(description, 0L, 6);
        t_2 created = this.items = new t_2();
        if (list != null) {
            created.addAll(list);
            t_2 current = this.items;
            h2.k_2 ordering = h2.k_2.m;
            n_2.P0(current, new ComparatorAdapter(ordering, 2));
        }
    }
}
