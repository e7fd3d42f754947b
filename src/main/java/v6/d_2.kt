package v6

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The state of the non-RVM product search (app.util2.NonRvmScreen): [a] is on while "Other" waits for its product
 * name (the search field takes it); [b] and [c] say whether the field holds text or is empty; [d] the products the
 * farm has recorded before, [e] the entries offered besides them ("Other"); [f] what is typed.
 */
class d_2(query: String) {
    @JvmField val a: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val b: MutableState<Boolean> = mutableStateOf(query.isNotEmpty())
    @JvmField val c: MutableState<Boolean> = mutableStateOf(query.isEmpty())
    @JvmField val d: MutableState<List<String>> = mutableStateOf(emptyList())
    @JvmField val e: MutableState<List<String>> = mutableStateOf(emptyList())
    @JvmField val f: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(query))
}
