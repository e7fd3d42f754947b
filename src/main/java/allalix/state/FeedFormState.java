package allalix.state;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.bumptech.glide.d_2;

import e0.g1_2;

import java.util.List;

/**
 * Feed entry fields. The unit and source defaults are the first entries of unitOptions and
 * sourceOptions.
 */
public final class FeedFormState {
    public final ParcelableSnapshotMutableState unitSelected = bm.i_2.L("kgDM");
    public final ParcelableSnapshotMutableState quantityText = g1_2.f("", 0L, 6);
    public final List sourceOptions = d_2.d0(new String[]{"Grazed", "Harvested & Stored", "Brought onto Farm"});
    public final List unitOptions = d_2.d0(new String[]{"kgDM", "Bales"});
    public final ParcelableSnapshotMutableState sourceSelected = bm.i_2.L("Grazed");
}
