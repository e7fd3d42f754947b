package app.ui

import app.compose.support.ComposeUtils

object LogUtils {
    /** The app's system service [name]; a missing one throws with [message]. */
    @JvmStatic
    fun requireSystemService(name: String, message: String): Any =
        ComposeUtils.getAppContext().getSystemService(name) ?: throw NullPointerException(message)

    // Local store and sync
    /** The hash code of an int, as Integer.hashCode. */
    @JvmStatic
    fun hashOf(value: Int): Int = value.hashCode()

    // monthly hygiene check
    /** The parts' texts one after the other, as string concatenation. */
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
