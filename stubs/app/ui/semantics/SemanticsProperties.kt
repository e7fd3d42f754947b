// Bridge: app.ui.semantics.SemanticsScope is a stand-in name for androidx.compose.ui.semantics
// SemanticsPropertyReceiver, and SemanticsProperties.setContentDescription for its contentDescription setter.
package app.ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

typealias SemanticsScope = SemanticsPropertyReceiver

object SemanticsProperties {
    /** SemanticsPropertyReceiver.contentDescription = value. */
    @JvmStatic
    fun setContentDescription(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }
}
