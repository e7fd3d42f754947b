package com.application.dairy.diary.elrinex.presentation

import semantics.SemanticsProperties
import semantics.SemanticsScope

/** The FEP action's Re-open button, for screen readers. */
object ReopenButtonSemantics : Function1<SemanticsScope, Unit> {
    override fun invoke(semantics: SemanticsScope) {
        SemanticsProperties.setContentDescription(semantics, "Re-open button")
    }
}
