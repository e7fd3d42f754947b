/*
 * Navigation options block that turns on launchSingleTop for the navigate call it is given.
 */
package app.dialog

import navigation.NavOptionsBuilder
import navigation.*

object NavigateSingleTop : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) { navigate.launchSingleTop = true }
}
