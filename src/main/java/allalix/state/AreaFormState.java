package allalix.state;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import e0.g1_2;

/**
 * Area entry fields. The area starts marked as not known, with "95" as its default text.
 */
public final class AreaFormState {
    public final ParcelableSnapshotMutableState areaValue = g1_2.f(null, 0L, 7);
    public final ParcelableSnapshotMutableState totalValue = g1_2.f(null, 0L, 7);
    public final ParcelableSnapshotMutableState defaultArea = g1_2.f("95", 0L, 6);
    public final ParcelableSnapshotMutableState areaLabel = bm.i_2.L("Dairy Farm Effective Area");
    public final ParcelableSnapshotMutableState isAreaKnown = bm.i_2.L(Boolean.FALSE);
}
