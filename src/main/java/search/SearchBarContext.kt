package search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** A list's search bar: the [query] typed and the [entries] searched. */
class SearchBarContext(@JvmField val query: MutableState<TextFieldValue>, @JvmField val entries: List<Any?>)
