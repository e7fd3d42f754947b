/*
 * Singleton String-to-String function object that returns each argument unchanged.
 */
package com.application.dairy.diary.login.presentation

internal object IdentityStringMapper : (String) -> String {
    override fun invoke(string: String): String = string
}
