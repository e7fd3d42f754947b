/*
 * Calls b on the given i4.g_2 with i4.k0_2.j, then sets a.a to false.
 */
package app.dialog

import i4.*

object `NullableFalseNavArgument` : Function1<i4.g_2, Unit> {
    override fun invoke(p0: i4.g_2) {
        p0.b(i4.k0_2.j)
        p0.a.a = false
    }
}
