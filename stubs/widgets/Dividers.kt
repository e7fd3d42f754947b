// Bridge: widgets.Dividers.divider is Compose material's Divider(modifier, color, thickness, startIndent) with the
// decompiled code's composer, $changed and $default arguments (zd.c_2.h).
package widgets

object Dividers {
    @JvmStatic
    fun divider(vararg args: Any?) = zd.c_2.h(*args)
}
