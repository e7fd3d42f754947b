/*
 * Semantics block that gives a node the content description "Dairy Diary Menu Bar".
 */
package app.dialog

import semantics.SemanticsProperties
import semantics.SemanticsScope

object MenuBarSemantics : Function1<SemanticsScope, Unit> {
    override fun invoke(semantics: SemanticsScope) {
        SemanticsProperties.setContentDescription(semantics, "Dairy Diary Menu Bar")
    }
}
