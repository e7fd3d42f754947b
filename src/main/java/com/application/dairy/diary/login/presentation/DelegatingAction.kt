/*
 * Forwards each invocation to the wrapped function, discarding its result.
 */
package com.application.dairy.diary.login.presentation

class DelegatingAction(private val id: Int, private val target: Function0<*>) : Function0<Unit> {
    override fun invoke() {
        target.invoke()
    }
}
