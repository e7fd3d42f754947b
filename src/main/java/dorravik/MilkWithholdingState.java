/*
 * Holds the milk withholding period and its units as observable states, with the period text
 * wrapped by g1_2.f and the units string stored as given.
 */
package dorravik;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import e0.g1_2;

public final class MilkWithholdingState {

    public final MutableState<TextFieldValue> period;

    public final ParcelableSnapshotMutableState units;


    public MilkWithholdingState(String milkWithHoldingPeriod, String milkWithHoldingUnits) {
        nj.a_2.h(milkWithHoldingPeriod, "milkWithHoldingPeriod");
        nj.a_2.h(milkWithHoldingUnits, "milkWithHoldingUnits");

        this.period = g1_2.f(milkWithHoldingPeriod, 0L, 6);
        this.units = bm.i_2.L(milkWithHoldingUnits);

    }

}
