// Bridge: app.ui.platform.AndroidComposeView stands for the companion of Compose UI's AndroidComposeView
// (internal to the library): the two reflection handles it caches for SystemProperties.getBoolean, I0 the class
// and J0 the method, which the caller fills on first use.
package app.ui.platform

import java.lang.reflect.Method

object AndroidComposeView {
    @JvmField
    var I0: Class<*>? = null

    @JvmField
    var J0: Method? = null
}
