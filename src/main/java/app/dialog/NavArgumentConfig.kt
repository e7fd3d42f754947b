/*
 * Configures a navigation argument as a StringType that accepts null and has null as its default.
 * Each call sets the type, the nullability and the default on the builder it is given.
 */
package app.dialog

import kotlin.jvm.internal.Lambda
import navigation.NavArgumentBuilder
import navigation.NavType
import navigation.*

object NavArgumentConfig : Lambda<Unit>(1), Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.setType(NavType.StringType)
        builder.argument.nullable = true
        builder.setDefaultValue(null)
    }
}
