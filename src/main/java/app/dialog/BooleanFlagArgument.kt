/*
 * Configures the IS_MENU_ENABLED argument of the NAV_COMPLETE_TREATMENT route as a non-nullable
 * string.
 */
package app.dialog

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object BooleanFlagArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = false
        // The default is the text "true" because the type set above is StringType.
        builder.defaultValue = "true"
    }
}
