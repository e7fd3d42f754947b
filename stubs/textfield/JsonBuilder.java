// Bridge: textfield.JsonBuilder is an invented name for the R8 outline mutableStateOf(TextFieldValue(...)) that
// e0.g1_2.f also stands for; textFieldState hands on to it.
package textfield;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class JsonBuilder {
    private JsonBuilder() {}

    /** mutableStateOf(TextFieldValue(text, selection)) with the defaults that mask marks. */
    public static ParcelableSnapshotMutableState textFieldState(String text, long selection, int mask) {
        return e0.g1_2.f(text, selection, mask);
    }
}
