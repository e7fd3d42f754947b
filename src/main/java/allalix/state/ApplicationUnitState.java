package allalix.state;

import androidx.compose.ui.text.input.TextFieldValue;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.fragment.app.y_2;

import e0.g1_2;

import androidx.compose.runtime.Composer;

import app.land.AddProductFormStep;
import app.land.ProductDetailStep;
import app.land.ProductQuantityStep;
import app.land.ProductStep;

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R;

import sobject.SObjectParser;

/**
 * Quantities, units and picker indexes for one application. All picker indexes start at 0.
 */
public final class ApplicationUnitState {
    public final ParcelableSnapshotMutableState measureValue = g1_2.f(null, 0L, 7);
    public String measureUnit = "";
    public final ParcelableSnapshotMutableState amount = g1_2.f(null, 0L, 7);
    public String amountUnit = "";
    public final ParcelableSnapshotMutableState quantity = g1_2.f(null, 0L, 7);
    public String quantityUnit = "";
    public String source = "";
    public String notes = "";
    public final ParcelableSnapshotMutableState optionIndex;
    public String optionText;
    public final ParcelableSnapshotMutableState unitIndex;
    public final ParcelableSnapshotMutableState methodIndex;
    public final ParcelableSnapshotMutableState measureIndex;
    public String measureLabel;

    public ApplicationUnitState() {
        Integer num = 0;
        this.optionIndex = bm.i_2.L(num);
        this.optionText = "";
        this.unitIndex = bm.i_2.L(num);
        this.methodIndex = bm.i_2.L(num);
        this.measureIndex = bm.i_2.L(num);
        this.measureLabel = "";
    }

    // Label for the measurement picked by measureIndex
    public final String measureLabel(Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceableGroup(-1091696967);
        // Index 0 gives total time in hours, 1 gives depth in mm and 2 gives number of runs. Any
        // other index gives an empty label.
        int intValue = ((Number) this.measureIndex.getValue()).intValue();
        String label;
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue != 2) {
                    composerImpl.startReplaceableGroup(-1166290111);
                    composerImpl.endReplaceableGroup();
                    label = "";
                } else {
                    composerImpl.startReplaceableGroup(-1166290171);
                    label = sm.a_2.D0(R.string.number_of_runs, composerImpl);
                    composerImpl.endReplaceableGroup();
                }
            } else {
                composerImpl.startReplaceableGroup(-1166290222);
                label = sm.a_2.D0(R.string.depth_mm, composerImpl);
                composerImpl.endReplaceableGroup();
            }
        } else {
            composerImpl.startReplaceableGroup(-1166290281);
            label = sm.a_2.D0(R.string.total_time_hours, composerImpl);
            composerImpl.endReplaceableGroup();
        }
        composerImpl.endReplaceableGroup();
        return label;
    }

    /**
     * Every step requires source to be non-empty. Text that is null or does not parse leaves value
     * at -1, which fails every threshold below.
     */
    public final boolean isValid(SObjectParser step) {
        ParcelableSnapshotMutableState amountState = this.amount;
        double value = -1.0;
        if (step instanceof AddProductFormStep) {
            if (this.source.length() != 0) {
                String text = ((TextFieldValue) amountState.getValue()).getText();
                if (text != null) {
                    try {
                        value = Double.parseDouble(text);
                    } catch (Exception e) {
                    }
                }
                // This step accepts an amount of zero. The other steps require at least 1.
                if (value >= 0.0 && ((Number) this.optionIndex.getValue()).intValue() > -1) {
                    return true;
                }
            }
        } else if (step instanceof ProductStep) {
            // A measurement must be picked, so the index cannot be -1, and its value must be at
            // least 1.
            if (this.source.length() != 0 && ((Number) this.measureIndex.getValue()).intValue() > -1) {
                String text = ((TextFieldValue) this.measureValue.getValue()).getText();
                if (text != null) {
                    try {
                        value = Double.parseDouble(text);
                    } catch (Exception e) {
                    }
                }
                if (value >= 1.0) {
                    return true;
                }
            }
        } else if (step instanceof ProductQuantityStep) {
            if (this.source.length() != 0) {
                String text = ((TextFieldValue) amountState.getValue()).getText();
                if (text != null) {
                    try {
                        value = Double.parseDouble(text);
                    } catch (Exception e) {
                    }
                }
                // The amount must be at least 1.
                if (value >= 1.0) {
                    return true;
                }
            }
        } else {
            // Any other step type throws.
            if (!(step instanceof ProductDetailStep)) {
                throw new y_2(10, 0);
            }
            if (this.source.length() != 0) {
                String text = ((TextFieldValue) this.quantity.getValue()).getText();
                if (text != null) {
                    try {
                        value = Double.parseDouble(text);
                    } catch (Exception e) {
                    }
                }
                // The quantity must be at least 1, and a method must be picked.
                if (value >= 1.0 && ((Number) this.methodIndex.getValue()).intValue() > -1) {
                    return true;
                }
            }
        }
        return false;
    }
}
