// Bridge: foundation.GroupOutlines.startRememberGroup is the R8 outline startRestartGroup(restartKey);
// startReplaceableGroup(groupKey); rememberedValue(); foundation.SemanticsModifiers.semantics is Modifier.semantics.
package foundation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object GroupOutlines {
    @JvmStatic
    fun startRememberGroup(composer: Composer, restartKey: Int, groupKey: Int): Any? {
        composer.startRestartGroup(restartKey)
        composer.startReplaceableGroup(groupKey)
        return composer.rememberedValue()
    }
}

object SemanticsModifiers {
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        e0.h1_2.I0(modifier, mergeDescendants, properties)
}
