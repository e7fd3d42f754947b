// Bridge: s1.q_2 is the minified name of androidx.compose.ui.semantics.SemanticsPropertiesKt (c =
// contentDescription setter); s1.s_2 and the stand-in s1.SemanticsPropertyReceiver are SemanticsPropertyReceiver.
package s1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

typealias s_2 = SemanticsPropertyReceiver
typealias SemanticsPropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver

object q_2 {
    /** SemanticsPropertyReceiver.contentDescription = value. */
    @JvmStatic
    fun c(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }
}
