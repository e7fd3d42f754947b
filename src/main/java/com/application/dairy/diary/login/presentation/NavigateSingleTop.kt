/*
 * Navigation options block that only turns on launchSingleTop, so a destination already on top is
 * not duplicated.
 */
package com.application.dairy.diary.login.presentation

import androidx.navigation.NavOptionsBuilder

internal object NavigateSingleTop : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigationOptions: NavOptionsBuilder) {
        navigationOptions.launchSingleTop = true
    }
}
