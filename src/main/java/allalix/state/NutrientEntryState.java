/*
 * Holds a nutrient entry form: a Liquid or Solid choice starting at Liquid, plus empty text fields
 * for name, quantity, volume, weight, price, rate and total. It matches NutrientFormState except
 * that quantityText takes the place of densityText.
 */
package allalix.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import com.bumptech.glide.d_2;

import e0.g1_2;

import java.util.List;

public final class NutrientEntryState {
    public final List options = d_2.d0(new String[]{"Liquid", "Solid"});
    public final MutableState<String> selected = bm.i_2.L("Liquid");
    public final MutableState<TextFieldValue> nameText = g1_2.f("", 0L, 6);
    public final MutableState<TextFieldValue> quantityText = g1_2.f("", 0L, 6);
    public final MutableState<TextFieldValue> volumeText = g1_2.f("", 0L, 6);
    public final MutableState<TextFieldValue> weightText = g1_2.f("", 0L, 6);
    public final MutableState<TextFieldValue> priceText = g1_2.f("", 0L, 6);
    public final MutableState<TextFieldValue> rateText = g1_2.f("", 0L, 6);
    public final MutableState<TextFieldValue> totalText = g1_2.f("", 0L, 6);
}
