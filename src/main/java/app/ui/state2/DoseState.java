/*
 * Holds the dose entry states: the unit and doses per cow come from the caller, and quantity is a
 * text field that starts at 1.
 */
package app.ui.state2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.compose.support.ImageLoaders;

import textfield.JsonBuilder;

public final class DoseState {
    public final ParcelableSnapshotMutableState dosesPerCow;
    public final ParcelableSnapshotMutableState quantity;
    public final ParcelableSnapshotMutableState unit;

    public DoseState(String unit, String dosesPerCow) {
        this.unit = ImageLoaders.mutableStateOf(unit);
        this.quantity = JsonBuilder.textFieldState("1", 0, 6);
        this.dosesPerCow = JsonBuilder.textFieldState(dosesPerCow, 0, 6);
    }
}
