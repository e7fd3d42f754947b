/*
 * Sets launchSingleTop, so a destination already atop the back stack is not stacked again.
 */
package com.application.dairy.diary.login.presentation

import androidx.navigation.NavOptionsBuilder

object NavigateFlagAction : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
