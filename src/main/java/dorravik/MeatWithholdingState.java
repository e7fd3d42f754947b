/*
 * Holds the meat withholding inputs: five text fields that start empty, a confirmed flag that
 * starts true, lastSelection, the withholding days text wrapped by g1_2.f, and validatedEntry.
 */
package dorravik;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import e0.g1_2;

public final class MeatWithholdingState {
    public final ParcelableSnapshotMutableState confirmed;
    public final ParcelableSnapshotMutableState firstField;
    public final ParcelableSnapshotMutableState fourthField;
    public final ParcelableSnapshotMutableState fifthField;
    public final ParcelableSnapshotMutableState lastSelection;
    public final ParcelableSnapshotMutableState meatHoldingDays;
    public final ParcelableSnapshotMutableState secondField;
    public final ParcelableSnapshotMutableState thirdField;
    public final ParcelableSnapshotMutableState validatedEntry;

    public MeatWithholdingState(String meatHoldingDays) {
        nj.a_2.h(meatHoldingDays, "meatHoldingDays");
        this.firstField = bm.i_2.L("");
        this.secondField = bm.i_2.L("");
        this.thirdField = bm.i_2.L("");
        this.fourthField = bm.i_2.L("");
        this.fifthField = bm.i_2.L("");
        this.confirmed = bm.i_2.L(Boolean.TRUE);
        this.lastSelection = g1_2.f(null, 0L, 7);
        this.meatHoldingDays = g1_2.f(meatHoldingDays, 0L, 6);
        // validatedEntry starts as a cq.g_2 of FALSE and an empty string, so its Boolean begins
        // false and its text empty.
        this.validatedEntry = bm.i_2.L(new cq.g_2(Boolean.FALSE, ""));
    }
}
