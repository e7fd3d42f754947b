/*
 * Holds the text states for a detail form's notes, reference, and start and end text fields, with
 * editing on by default; populate fills them from FormData.
 */
package app.ui.state2;

import text.AnnotatedTextValue;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.compose.support.ImageLoaders;

import forms.FormData;

import textfield.JsonBuilder;

public final class DetailState {
    public final ParcelableSnapshotMutableState endPosition;
    public final ParcelableSnapshotMutableState isEditable;
    public String notes = "";
    public String reference = "";
    public final ParcelableSnapshotMutableState startPosition = JsonBuilder.textFieldState(null, 0, 7);

    public DetailState() {
        ImageLoaders.mutableStateOf(Boolean.FALSE);
        this.endPosition = JsonBuilder.textFieldState(null, 0, 7);
        this.isEditable = ImageLoaders.mutableStateOf(Boolean.TRUE);
    }

    public final void populate(FormData formData) {
        // Null notes or reference become empty strings, so neither field holds null after
        // populate.
        String notes = formData.notes;
        if (notes == null) {
            notes = "";
        }
        this.notes = notes;
        String reference = formData.reference;
        this.reference = reference != null ? reference : "";
        // The form's start and end text replace each field's value whole, each wrapped in a new
        // AnnotatedTextValue.
        this.startPosition.setValue(new AnnotatedTextValue(formData.startText, 0L, 6));
        this.endPosition.setValue(new AnnotatedTextValue(formData.endText, 0L, 6));
    }
}
