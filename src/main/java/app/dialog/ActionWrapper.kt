/*
 * Adapts an optional action to a no-argument function chosen by kind. Kinds 0 to 13 go through
 * runAction and return Unit. Any other kind returns the action's result cast to List.
 */
package app.dialog

import javax.net.ssl.SSLPeerUnverifiedException

class ActionWrapper(
    private val action: (() -> Any?)?,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> runAction()
        // Falls back to an empty list when the peer certificate can't be verified.
        else -> try {
            val list = action!!.invoke() as List<*>
            list
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
    }

    private fun runAction() {
        when (kind) {
            // For kinds 0 to 10 a null action throws on !!, while for 11 to 13 it is silently
            // skipped.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> action!!.invoke()
            else -> action?.invoke()
        }
    }
}
