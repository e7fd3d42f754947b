/*
 * Configures a navigation argument as a non-nullable string, for the animalid placeholder of the
 * Start_For_use route.
 */
package app.dialog

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object AnimalIdArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = false
    }
}
