/*
 * Returns a newly constructed Config on every call, typed as Any.
 */
package app.injection.providers

import config.Config

object ConfigFactory : () -> Any {
    override fun invoke(): Any {
        return Config()
    }
}
