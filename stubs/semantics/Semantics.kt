// Bridge: semantics is a stand-in package for androidx.compose.ui.semantics: SemanticsScope is the
// SemanticsPropertyReceiver, SemanticsProperties.setContentDescription its contentDescription setter.
package semantics

import androidx.compose.ui.semantics.contentDescription

typealias SemanticsScope = androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsProperties {
    @JvmStatic
    fun setContentDescription(scope: SemanticsScope, value: String) {
        scope.contentDescription = value
    }
}
