/*
 * Creates new Preferences on each call from the context ServiceLocator currently holds.
 */
package app.injection.providers

import prefs.Preferences

object MessageFactory : () -> Any {
    override fun invoke(): Any {
        return Preferences(ServiceLocator.getContext())
    }
}
