/*
 * Sets popUpTo.a to true and changes nothing else on the builder.
 */
package app.dialog

import i4.PopUpToBuilder
import i4.*

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(
        popUpTo: PopUpToBuilder
    ) {
        popUpTo.a = true
    }
}
