/*
 * Wraps an AfterAction as a no-argument function: kind 1 only reads the target's class, while
 * every other kind casts the target to DialogAction and calls perform.
 */
package app.dialog

import actions.DialogAction
import functions.AfterAction

class ActionLambda(val target: AfterAction, val kind: Int) : () -> Unit {
    override fun invoke(): Unit = when (kind) {
        0 -> { (target as DialogAction).perform() }
        1 -> { target.javaClass; Unit }
        2 -> { (target as DialogAction).perform() }
        3 -> { (target as DialogAction).perform() }
        else -> { (target as DialogAction).perform() }
    }
}
