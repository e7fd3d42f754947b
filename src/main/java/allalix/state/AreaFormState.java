/*
 * Holds snapshot state for an area form: name, size, season text starting at "95", a crop-year
 * label, a duplicate flag and the picked list item, which stays null until one is picked.
 */
package allalix.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import e0.g1_2;

public final class AreaFormState {
    public final MutableState<TextFieldValue> elrinexName = g1_2.f(null, 0L, 7);
    public final MutableState<TextFieldValue> areaSize = g1_2.f(null, 0L, 7);
    public final MutableState<TextFieldValue> season = g1_2.f("95", 0L, 6);
    public final MutableState<String> cropYear = bm.i_2.L("Dairy Farm Effective Area");
    public final MutableState<Boolean> isDuplicate = bm.i_2.L(Boolean.FALSE);
    /** The item picked in the area's list (CompositeLambda 10). */
    public final MutableState<Object> selectedItem = bm.i_2.L(null);
}
