/*
 * Sets navigation options to single-top, so a destination already on top is reused.
 */
package com.application.dairy.diary.login.presentation

import androidx.navigation.NavOptionsBuilder

object NavigateClearFlagSetter : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) {
        it.launchSingleTop = true
    }
}
