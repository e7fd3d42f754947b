/*
 * Sets the semantics content description to the exact text "Select Elrinex(s) +", which
 * accessibility services read and tests can match.
 */
package com.application.dairy.diary.allalix.presentation

import app.ui.semantics.SemanticsProperties
import app.ui.semantics.SemanticsScope

object ElrinexSelectSemantics : Function1<SemanticsScope, Unit> {
    override fun invoke(p1: SemanticsScope) {
        SemanticsProperties.setContentDescription(p1, "Select Elrinex(s) +")
    }
}
