/*
 * Holds a feed entry's source and unit choices, each defaulting to the first entry of its option
 * list, plus a quantity field that starts empty.
 */
package allalix.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import com.bumptech.glide.d_2;

import e0.g1_2;

import java.util.List;

public final class FeedFormState {
    public final MutableState<String> unitSelected = bm.i_2.L("kgDM");
    public final MutableState<TextFieldValue> quantityText = g1_2.f("", 0L, 6);
    public final List sourceOptions = d_2.d0(new String[]{"Grazed", "Harvested & Stored", "Brought onto Farm"});
    public final List unitOptions = d_2.d0(new String[]{"kgDM", "Bales"});
    public final MutableState<String> sourceSelected = bm.i_2.L("Grazed");
}
