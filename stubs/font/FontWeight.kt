// Bridge: font.FontWeight.emphasized is Compose's FontWeight.SemiBold.
package font

object FontWeight {
    @JvmField val emphasized: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
}
