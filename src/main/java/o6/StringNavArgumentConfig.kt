/*
 * Makes a navigation argument a string type whose default is the empty string.
 */
package o6

import i4.NavArgumentBuilder
import i4.NavType
import i4.*

object StringNavArgumentConfig : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = ""
    }
}
