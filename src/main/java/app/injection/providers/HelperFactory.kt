/*
 * Returns a newly constructed Helper on every call, typed as Any.
 */
package app.injection.providers

import helpers.Helper

object HelperFactory : () -> Any {
    override fun invoke(): Any {
        return Helper()
    }
}
