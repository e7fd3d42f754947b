/*
 * Groups the Compose states of an input form: three text values start empty, the visible flag
 * starts true, and one text field state is built from null.
 */
package app.ui.state2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.compose.support.ImageLoaders;

import textfield.JsonBuilder;

public final class InputState {
    public final ParcelableSnapshotMutableState searchText = ImageLoaders.mutableStateOf("");
    public final ParcelableSnapshotMutableState secondaryText = ImageLoaders.mutableStateOf("");
    public final ParcelableSnapshotMutableState tertiaryText = ImageLoaders.mutableStateOf("");
    public final ParcelableSnapshotMutableState isVisible = ImageLoaders.mutableStateOf(true);
    public final ParcelableSnapshotMutableState pendingValue = JsonBuilder.textFieldState(null, 0, 7);
}
