/*
 * Sets up a nullable navigation argument of NavType.j whose default value is null.
 */
package app.dialog

import i4.NavArgumentBuilder
import i4.NavType
import i4.*

object OptionalStringNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(
        it: NavArgumentBuilder
    ) {
        it.type = NavType.j
        it.nullable = true
        it.defaultValue = null
    }
}
