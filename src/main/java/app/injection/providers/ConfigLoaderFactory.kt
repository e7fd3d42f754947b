/*
 * Returns whatever ConfigLoader.getInstance() yields on each call, typed as Any.
 */
package app.injection.providers

import loaders.ConfigLoader

object ConfigLoaderFactory : () -> Any {
    override fun invoke(): Any {
        val scope = ServiceLocator
        return ConfigLoader.getInstance()
    }
}
