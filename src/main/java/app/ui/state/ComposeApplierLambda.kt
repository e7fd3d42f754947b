/*
 * Queues one Applier.move with fixed from, to and count; the other two arguments are ignored.
 */
package app.ui.state

import androidx.compose.runtime.Applier

class ComposeApplierLambda(val from: Int, val to: Int, val count: Int) : Function3<Applier<*>, Any?, Any?, Unit> {

    override fun invoke(applier: Applier<*>, writer: Any?, manager: Any?) {
        applier.move(from, to, count)
    }
}
