/*
 * Builds picker state for how an area is entered, from an item's stored area. A square-metres unit
 * type fills unitValueText and selects 2, and percentage fills valueText and selects 1. Fractions
 * set unitIndex into elrinexFractionOptions and select 0. With no recognised unit type, the
 * constructor falls back on item.unit, treating "%" as a percentage and any other unit as the
 * whole-area fraction.
 */
package allalix.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import e0.g1_2;

import java.util.List;

import land.AreaMeasure;

import model.Item;

import app.dose.DoseOptions;

/**
 * Picker state for how an area is given. unitIndex points into DoseOptions.elrinexFractionOptions.
 */
public final class AreaUnitState {
    public final MutableState<Integer> selectedIndex;
    public final MutableState<Integer> unitIndex;
    public final MutableState<TextFieldValue> valueText;
    public final MutableState<TextFieldValue> unitValueText;

    // selectedIndex: 0 fractions, 1 percentage, 2 square metres
    public AreaUnitState(Item item) {
        int index = 0;
        this.selectedIndex = bm.i_2.L(0);
        // unitIndex -1 means no fraction is chosen, and it stays -1 for square metres and
        // percentage.
        this.unitIndex = bm.i_2.L(-1);
        this.valueText = g1_2.f(null, 0L, 7);
        this.unitValueText = g1_2.f(null, 0L, 7);
        AreaMeasure area;
        String unitType;
        // A null item or area leaves unitType null, which goes straight to the fallback after the
        // unit-type checks.
        if (item != null && (area = item.area) != null) {
            unitType = area.unitType;
        } else {
            unitType = null;
        }
        String text = "";
        if (unitType != null) {
            if (unitType.equals("Square Metres")) {
                AreaMeasure current = item.area;
                if (current != null) {
                    String value = current.value;
                    if (value != null) {
                        text = value;
                    }
                }
                this.unitValueText.setValue(a2.F0_2Kt.f0_2(text, 0L, 6));
                index = 2;
                this.selectedIndex.setValue(index);
                return;
            } else if (unitType.equals("Percentage")) {
                AreaMeasure current = item.area;
                if (current != null) {
                    String percentage = current.percentage;
                    if (percentage != null) {
                        // An empty percentage falls back to area.value. If both are null, the text
                        // stays "".
                        if (percentage.length() == 0) {
                            AreaMeasure fallback = item.area;
                            percentage = fallback != null ? fallback.value : null;
                        }
                        if (percentage != null) {
                            text = percentage;
                        }
                    }
                }
                v.j_2.h(text, 0L, 6, this.valueText);
                index = 1;
                this.selectedIndex.setValue(index);
                return;
            } else if (unitType.equals("Fractions")) {
                AreaMeasure current = item.area;
                // "1" is the whole area, the last fraction option
                if (nj.a_2.c(current != null ? current.value : null, "1")) {
                    this.unitIndex.setValue(DoseOptions.elrinexFractionOptions.size() - 1);
                    this.selectedIndex.setValue(index);
                    return;
                }
                List fractions = DoseOptions.elrinexFractionOptions;
                AreaMeasure stored = item.area;
                String value = stored != null ? stored.value : null;
                nj.a_2.h(fractions, "<this>");
                // A value missing from the list, or a null value, sets unitIndex to -1.
                this.unitIndex.setValue(fractions.indexOf(value));
                this.selectedIndex.setValue(index);
                return;
            }
        }
        // Any unit other than "%", including a null item, preselects the last fraction with
        // selectedIndex 0. For example, unit "ha" gives the whole area.
        if (!nj.a_2.c(item != null ? item.unit : null, "%")) {
            this.unitIndex.setValue(DoseOptions.elrinexFractionOptions.size() - 1);
        } else {
            // An empty item.value falls back to area.percentage.
            String value = item.value;
            if (value != null) {
                if (value.length() == 0) {
                    AreaMeasure current = item.area;
                    value = current != null ? current.percentage : null;
                }
                if (value != null) {
                    text = value;
                }
            }
            v.j_2.h(text, 0L, 6, this.valueText);
            index = 1;
        }
        this.selectedIndex.setValue(index);
    }
}
