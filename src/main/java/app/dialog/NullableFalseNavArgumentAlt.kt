/*
 * Same steps as NullableFalseNavArgument: b with i4.k0_2.j, then a.a set to false.
 */
package app.dialog

import i4.*

object `NullableFalseNavArgumentAlt` : Function1<i4.g_2, Unit> {
    override fun invoke(p0: i4.g_2) {
        p0.b(i4.k0_2.j)
        p0.a.a = false
    }
}
