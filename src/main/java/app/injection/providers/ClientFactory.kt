/*
 * Returns a newly constructed Client on every call, typed as Any.
 */
package app.injection.providers

import data.Client

object ClientFactory : () -> Any {
    override fun invoke(): Any {
        return Client()
    }
}
