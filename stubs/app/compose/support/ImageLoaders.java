// Bridge: app.compose.support.ImageLoaders is an invented name for kotlin.text.StringsKt and the Compose
// runtime's SnapshotStateKt; resolveImageKey(text, locale) is lowercase(text, locale) with the platform locale of
// the Compose locale (the sort key of SortComparator 24/28), mutableStateOf(value) is the runtime's (structural
// policy), which on Android is a ParcelableSnapshotMutableState.
package app.compose.support;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.text.intl.Locale;

public final class ImageLoaders {
    private ImageLoaders() {}

    public static String resolveImageKey(String text, Locale locale) {
        return text.toLowerCase(java.util.Locale.forLanguageTag(locale.toLanguageTag()));
    }

    /** mutableStateOf(value). */
    public static ParcelableSnapshotMutableState mutableStateOf(Object value) {
        return bm.i_2.L(value);
    }

    /** mutableStateOf(value), under the name VatItemsBuilderContinuation calls it by. */
    public static ParcelableSnapshotMutableState createState(Object value) {
        return bm.i_2.L(value);
    }
}
