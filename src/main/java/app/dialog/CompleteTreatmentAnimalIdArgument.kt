/*
 * Configures the animalid argument of the NAV_COMPLETE_TREATMENT route as a non-nullable string
 * with no default.
 */
package app.dialog

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object CompleteTreatmentAnimalIdArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = false
    }
}
