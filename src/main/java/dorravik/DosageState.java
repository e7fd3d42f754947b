/*
 * Holds a treatment's dosage inputs as observable states: unit and doseInterval as given,
 * dosesPerCow and numberOfDoses wrapped by g1_2.f, and doseCount and intervalCount both starting
 * at 1.
 */
package dorravik;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import e0.g1_2;

public final class DosageState {

    public final ParcelableSnapshotMutableState numberOfDoses;
    public final ParcelableSnapshotMutableState dosesPerCow;
    public final ParcelableSnapshotMutableState unit;

    public final ParcelableSnapshotMutableState doseInterval;

    public final ParcelableSnapshotMutableState doseCount;
    public final ParcelableSnapshotMutableState intervalCount;


    public DosageState(String unit, String dosesPerCow, String numberofDoses, String doseInterval) {
        nj.a_2.h(unit, "unit");
        nj.a_2.h(dosesPerCow, "dosesPerCow");
        nj.a_2.h(numberofDoses, "numberofDoses");
        nj.a_2.h(doseInterval, "doseInterval");

        this.unit = bm.i_2.L(unit);
        this.doseInterval = bm.i_2.L(doseInterval);
        this.dosesPerCow = g1_2.f(dosesPerCow, 0L, 6);
        this.numberOfDoses = g1_2.f(numberofDoses, 0L, 6);
        // Counts start at 1 whatever the numberofDoses text says, so they are not derived from it
        // here.
        this.doseCount = bm.i_2.L(1);
        bm.i_2.L(1);
        this.intervalCount = bm.i_2.L(1);
        bm.i_2.L(false);
    }

}
