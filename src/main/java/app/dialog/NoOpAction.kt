/*
 * A zero-argument callback whose invoke does nothing and returns Unit.
 */
package app.dialog

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // noop
    }
}
