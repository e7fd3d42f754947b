// Bridge: g0.c1_2 is a minified class into which R8 merged members of Compose material's ChipDefaults;
// c = filterChipColors(backgroundColor) with the other colours at their defaults, called with the explicit
// Composer and $changed of the decompiled code (the compiled member's JVM name carries a hash suffix).
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package g0

import androidx.compose.material.ChipDefaults
import androidx.compose.material.SelectableChipColors
import androidx.compose.runtime.Composer

object c1_2 {
    @JvmStatic
    fun c(backgroundColor: Long, composer: Composer, changed: Int): SelectableChipColors {
        val method = ChipDefaults::class.java.methods.first { it.name.startsWith("filterChipColors-") }
        // Only the first colour is given: the $default mask marks the other eight as defaulted.
        return method.invoke(ChipDefaults, backgroundColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, changed, 0x1fe) as SelectableChipColors
    }
}
