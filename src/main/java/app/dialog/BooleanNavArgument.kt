/*
 * Sets up a navigation argument of NavType.h that is not nullable and defaults to false.
 */
package app.dialog

import i4.NavArgumentBuilder
import i4.NavType
import i4.*

object BooleanNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(
        it: NavArgumentBuilder
    ) {
        it.type = NavType.h
        it.nullable = false
        it.defaultValue = false
    }
}
