/*
 * Passes its argument and the fixed text "NOTES" to q_2.c, as NotesSemantics does.
 */
package app.ui.category

import s1.q_2
import s1.s_2

internal object NotesSemanticsTwo : (s_2) -> Unit {
    override fun invoke(semantics: s_2) {
        q_2.c(semantics, "NOTES")
    }
}
