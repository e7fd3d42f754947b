/*
 * Sets up a navigation argument of NavType.j that is nullable and defaults to null.
 */
package app.dialog

import i4.NavArgumentBuilder
import i4.NavType
import i4.*

object NullableNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(
        it: NavArgumentBuilder
    ) {
        it.type = NavType.j
        it.nullable = true
        it.defaultValue = null
    }
}
