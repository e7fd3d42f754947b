/*
 * A stateless semantics block that passes its receiver and the fixed accept-terms text to q_2.c.
 */
package app.dialog

import s1.SemanticsPropertyReceiver
import s1.q_2

object AcceptTermsSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        q_2.c(semantics, "Accept button terms and conditions")
    }
}
