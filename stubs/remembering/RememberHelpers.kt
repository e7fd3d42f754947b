// Bridge: remembering.RememberHelpers.startGroupAndRemember is the R8 outline startReplaceableGroup(key1);
// startReplaceableGroup(key2); rememberedValue().
package remembering

import androidx.compose.runtime.Composer

object RememberHelpers {
    @JvmStatic
    fun startGroupAndRemember(composer: Composer, key1: Int, key2: Int): Any? {
        composer.startReplaceableGroup(key1)
        composer.startReplaceableGroup(key2)
        return composer.rememberedValue()
    }
}
