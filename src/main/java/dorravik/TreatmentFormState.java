/*
 * Holds the animal and category choices of a treatment form plus free text for a new category or
 * another animal; loadFrom fills them from a diary entry and isValid decides whether the form can
 * be saved.
 */
package dorravik;

import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.runtime.MutableState;

import diary.DiaryEntry;
import e0.g1_2;
import xq.m_2;

import java.util.ArrayList;

public final class TreatmentFormState {
    public String category = "";
    public String animal = "";
    public ArrayList items = new ArrayList();
    public final MutableState otherText = g1_2.f(null, 0L, 7);
    public final MutableState newText = g1_2.f(null, 0L, 7);
    public final MutableState canSave;

    public TreatmentFormState() {
        bm.i_2.L(Boolean.FALSE);
        canSave = bm.i_2.L(Boolean.TRUE);
    }

    // IDs of up to five characters are entered as a single field
    public static boolean isShortId(String id) {
        nj.a_2.h(id, "id");
        return id.length() <= 5;
    }

    public final void loadFrom(DiaryEntry entry) {
        String animal = entry.animal;
        // A null animal or category becomes the empty string, which isValid then rejects; a null
        // items list keeps the current list.
        this.animal = animal != null ? animal : "";
        String category = entry.category;
        this.category = category != null ? category : "";
        this.otherText.setValue(a2.F0_2Kt.f0_2(entry.other, 0L, 6));
        this.newText.setValue(a2.F0_2Kt.f0_2(entry.newText, 0L, 6));
        ArrayList items = entry.items;
        if (items != null) {
            this.items = items;
        }
    }

    public final boolean isValid() {
        // Choosing "New..." requires newText, and choosing "Other" requires otherText, each
        // non-empty after m_2.G1; for example category "New..." with empty newText is invalid.
        return (this.category.length() > 0) && (this.animal.length() > 0) && !(m_2.Z0(this.category, "New...", true) && m_2.G1(((TextFieldValue) this.newText.getValue()).getText()).toString().length() == 0) && !(nj.a_2.c(this.animal, "Other") && m_2.G1(((TextFieldValue) this.otherText.getValue()).getText()).toString().length() == 0);
    }
}
