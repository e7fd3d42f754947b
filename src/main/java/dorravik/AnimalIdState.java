/*
 * Holds the editable state for an animal ID and fills it from an existing ID. When an ID is given
 * with an index of 0 or more, IDs of at most five characters go into idFieldValue under the animal
 * ID label. Longer ones are split across partOne to partThree under the birth ID label. With no ID
 * or a negative index, every field keeps its initial value and the title stays "Animal ID".
 */
package dorravik;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import app.dose.DoseOptions;
import e0.g1_2;
import xq.m_2;

import java.util.List;

public final class AnimalIdState {
    public final MutableState<Boolean> hasError;
    public final MutableState<TextFieldValue> idFieldValue;
    public final MutableState<Boolean> isEditing;
    public final MutableState<Boolean> isEnabled;
    public final MutableState<Boolean> isSelected;
    public final MutableState<TextFieldValue> partOne;
    public final MutableState<TextFieldValue> partThree;
    public final MutableState<TextFieldValue> partTwo;
    public final MutableState<TextFieldValue> placeholderField;
    public final MutableState<String> titleText;

    public AnimalIdState(int index, String animalId) {
        this.isSelected = bm.i_2.L(Boolean.FALSE);
        bm.i_2.L(0);
        this.hasError = bm.i_2.L(Boolean.FALSE);
        this.idFieldValue = g1_2.f(null, 0L, 7);
        this.titleText = bm.i_2.L("Animal ID");
        this.partOne = g1_2.f(null, 0L, 7);
        this.partTwo = g1_2.f(null, 0L, 7);
        this.partThree = g1_2.f(null, 0L, 7);
        this.placeholderField = g1_2.f(null, 0L, 7);
        ParcelableSnapshotMutableState idField = bm.i_2.L("");
        this.isEditing = bm.i_2.L(false);
        this.isEnabled = bm.i_2.L(true);
        // Both checks must pass, so a non-null ID with index -1 still leaves every field at its
        // initial value.
        if (animalId != null && index > -1) {
            idField.setValue(animalId);
            String id = (String) idField.getValue();
            nj.a_2.h(id, "id");
            // short IDs fill one field, longer ones are split on "-" into three parts
            if (id.length() <= 5) {
                this.idFieldValue.setValue(a2.F0_2Kt.f0_2((String) idField.getValue(), 0L, 6));
                this.titleText.setValue(DoseOptions.animalIdLabel);

            } else {
                this.titleText.setValue(DoseOptions.birthIdLabel);

                // This branch expects the ID to have three parts. Any part that is
                // missing is left empty.
                String value = (String) idField.getValue();
                String[] strArrSplit = {"-"};
                List parts = m_2.w1(value, strArrSplit);
                String first = m_2.G1((String) parts.get(0)).toString();
                String second = parts.size() > 1 ? m_2.G1((String) parts.get(1)).toString() : "";
                String third = parts.size() > 2 ? m_2.G1((String) parts.get(2)).toString() : "";

                // Each part is written with a ve.c_2.z value built from its own length passed
                // twice, for example 4 and 4 for a four-character part.
                this.partOne.setValue(a2.F0_2Kt.f0_2(first, ve.c_2.z(first.length(), first.length()), 4));
                this.partTwo.setValue(a2.F0_2Kt.f0_2(second, ve.c_2.z(second.length(), second.length()), 4));
                this.partThree.setValue(a2.F0_2Kt.f0_2(third, ve.c_2.z(third.length(), third.length()), 4));


            }
        }
    }
}
