// Bridge: ce.a_2 is a minified class into which R8 merged Composer.Companion; i is Composer.Empty, the value
// rememberedValue() returns for an empty slot; e0 is the text of a nutrient percentage of the land application's
// nutrient card (empty while the product has none).
package ce

import androidx.compose.runtime.Composer

object a_2 {
    @JvmField val i: Any = Composer.Empty

    @JvmStatic
    fun e0(value: String?): String = value.orEmpty()
}
