package allalix.state;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.bumptech.glide.d_2;

import e0.g1_2;

import java.util.List;

/**
 * Nutrient entry fields. It uses quantityText where the other nutrient forms use densityText. The
 * type starts at "Liquid".
 */
public final class NutrientEntryState {
    public final List options = d_2.d0(new String[]{"Liquid", "Solid"});
    public final ParcelableSnapshotMutableState selected = bm.i_2.L("Liquid");
    public final ParcelableSnapshotMutableState nameText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState quantityText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState volumeText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState weightText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState priceText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState rateText = g1_2.f("", 0L, 6);
    public final ParcelableSnapshotMutableState totalText = g1_2.f("", 0L, 6);
}
