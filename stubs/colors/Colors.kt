// Bridge: colors.Colors.tabRowBackground is the packed colour (Color.value) of the FEP list's tab row: white.
package colors

object Colors {
    @JvmField val tabRowBackground: Long = androidx.compose.ui.graphics.Color.White.value.toLong()
}
