// Bridge: font.FontWeights.strong is Compose's FontWeight.Bold. (The FEP list's decompiled code named the package
// "fonts", which is where Robolectric's native runtime finds the system fonts on the class path, so the bridge lives
// in "font".)
package font

object FontWeights {
    @JvmField val strong: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Bold
}
