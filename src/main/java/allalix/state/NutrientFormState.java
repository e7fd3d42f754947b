package allalix.state;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.bumptech.glide.d_2;

import e0.g1_2;

import java.util.List;

/**
 * Nutrient form fields. Every text starts empty, and selected starts at "Liquid", the first entry
 * in options.
 */
public final class NutrientFormState {
    public final List options = d_2.d0(new String[]{"Liquid", "Solid"});
    /**
     * selected holds the option text itself, not an index into options.
     */
    public final ParcelableSnapshotMutableState selected = bm.i_2.L("Liquid");
    public final ParcelableSnapshotMutableState nameText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState densityText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState volumeText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState weightText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState priceText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState rateText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState totalText = g1_2.f("", 0L, 6);
}
