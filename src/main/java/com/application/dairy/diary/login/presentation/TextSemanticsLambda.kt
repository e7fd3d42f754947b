/*
 * Sets the content description from the captured text. Kinds 0 and 2 prefix it with "action text
 * ", and any other kind uses the text alone. For example, kind 2 with "Save" gives "action text
 * Save".
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class TextSemanticsLambda(
    private val text: String,
    private val kind: Int
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(scope: SemanticsPropertyReceiver) = applySemantics(scope)

    fun applySemantics(scope: SemanticsPropertyReceiver) {
        when (kind) {
            0, 2 -> scope.contentDescription = "action text $text"
            else -> scope.contentDescription = text
        }
    }
}
