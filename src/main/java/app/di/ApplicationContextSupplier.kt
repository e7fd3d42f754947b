/*
 * Supplies the application Context from ContextProvider each time it is invoked.
 */
package app.di

import android.content.Context
import appcontext.ContextProvider

object ApplicationContextSupplier : () -> Context {
    override fun invoke(): Context {
        return ContextProvider.getApplicationContext()
    }
}
