/*
 * Returns a newly constructed Loader on every call, typed as Any.
 */
package app.injection.providers

import results.Loader

object LoaderFactory : () -> Any {
    override fun invoke(): Any {
        return Loader()
    }
}
