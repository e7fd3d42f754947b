/*
 * Returns a newly constructed Tracker on every call, typed as Any.
 */
package app.injection.providers

import tracking.Tracker

object TrackerFactory : () -> Any {
    override fun invoke(): Any {
        return Tracker()
    }
}
