/*
 * Sets the semantics content description to "Feed Duration", which accessibility services read and
 * UI tests can match on.
 */
package com.application.dairy.diary.allalix.presentation

import app.ui.semantics.SemanticsProperties
import app.ui.semantics.SemanticsScope

object FeedDurationSemantics : Function1<SemanticsScope, Unit> {
    override fun invoke(p1: SemanticsScope) {
        SemanticsProperties.setContentDescription(p1, "Feed Duration")
    }
}
