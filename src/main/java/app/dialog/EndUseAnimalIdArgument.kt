/*
 * Configures the animalid argument of the End_Use route as a non-nullable string with no default.
 */
package app.dialog

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object EndUseAnimalIdArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = false
    }
}
