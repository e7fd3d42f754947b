// Bridge: h7.l_2 is a minified class of Compose UI; u is the Modifier companion (the empty Modifier).
package h7

import androidx.compose.ui.Modifier

object l_2 {
    @JvmField val u: Modifier = Modifier
}
