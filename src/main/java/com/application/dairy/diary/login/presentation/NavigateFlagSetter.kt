/*
 * Marks the navigation as single-top so the top destination is not pushed again.
 */
package com.application.dairy.diary.login.presentation

import androidx.navigation.NavOptionsBuilder

object NavigateFlagSetter : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) {
        it.launchSingleTop = true
    }
}
