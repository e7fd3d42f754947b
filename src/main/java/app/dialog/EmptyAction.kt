/*
 * A zero-argument action that does nothing when invoked.
 */
package app.dialog

object EmptyAction : Function0<Unit> {
    override fun invoke() {
        // empty
    }
}
