// Bridge: helpers.RememberOutlines.startRememberGroup is the R8 outline startReplaceableGroup(key1);
// startReplaceableGroup(key2); rememberedValue().
package helpers

import androidx.compose.runtime.Composer

object RememberOutlines {
    @JvmStatic
    fun startRememberGroup(composer: Composer, key1: Int, key2: Int): Any? {
        composer.startReplaceableGroup(key1)
        composer.startReplaceableGroup(key2)
        return composer.rememberedValue()
    }
}
