/*
 * Semantics block that gives a node the content description "Cancel button Animal Treatment".
 */
package app.dialog

import semantics.SemanticsProperties
import semantics.SemanticsScope

object CancelButtonSemantics : Function1<SemanticsScope, Unit> {
    override fun invoke(semantics: SemanticsScope) {
        SemanticsProperties.setContentDescription(semantics, "Cancel button Animal Treatment")
    }
}
