/*
 * Returns the application Context from ContextProvider on every call, like
 * ApplicationContextSupplier.
 */
package app.di

import android.content.Context
import appcontext.ContextProvider

object DividerSemanticsAlt : () -> Context {
    override fun invoke(): Context {
        return ContextProvider.getApplicationContext()
    }
}
