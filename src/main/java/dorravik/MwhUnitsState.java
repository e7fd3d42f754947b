/*
 * Holds the mwh units and period as observable states; the constructor takes units first, then
 * period, and only the period goes through g1_2.f.
 */
package dorravik;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import e0.g1_2;

public final class MwhUnitsState {

    public final ParcelableSnapshotMutableState period;
    public final ParcelableSnapshotMutableState units;

    public MwhUnitsState(String mwhUnits, String mwhPeriod) {
        nj.a_2.h(mwhUnits, "mwhUnits");
        nj.a_2.h(mwhPeriod, "mwhPeriod");
        this.units = bm.i_2.L(mwhUnits);
        this.period = g1_2.f(mwhPeriod, 0L, 6);
    }

}
