/*
 * Creates a new Storage from the context and preferences that ServiceLocator holds when it is
 * invoked.
 */
package app.injection.providers

import data.Storage
import prefs.Preferences

object StorageFactory : () -> Any {
    override fun invoke(): Any {
        val controller = ServiceLocator.getContext()
        val preferences: Preferences = ServiceLocator.preferences
        return Storage(controller, preferences)
    }
}
