// Bridge: app.compose.support.ImageLoaders is an invented name for kotlin.text.StringsKt;
// resolveImageKey(text, locale) is lowercase(text, locale) with the platform locale of the Compose
// locale (the sort key of SortComparator 24/28).
package app.compose.support

import androidx.compose.ui.text.intl.Locale

object ImageLoaders {
    @JvmStatic fun resolveImageKey(text: String, locale: Locale): String =
        text.lowercase(java.util.Locale.forLanguageTag(locale.toLanguageTag()))
}
