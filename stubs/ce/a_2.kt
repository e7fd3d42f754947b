// Bridge: ce.a_2 is a minified class into which R8 merged Composer.Companion; i is Composer.Empty, the value
// rememberedValue() returns for an empty slot.
package ce

import androidx.compose.runtime.Composer

object a_2 {
    @JvmField val i: Any = Composer.Empty
}
