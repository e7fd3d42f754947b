// Bridge: composehelpers.GroupHelpers and SemanticsHelpers are stand-in names for R8 outlines of Compose
// boilerplate on the public Composer API, and for Modifier.semantics.
package composehelpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object GroupHelpers {
    /** startRestartGroup(restartKey); startReplaceableGroup(groupKey); the remembered value. */
    @JvmStatic
    fun startGroupsAndRemember(composer: Composer, restartKey: Int, groupKey: Int): Any? {
        composer.startRestartGroup(restartKey)
        composer.startReplaceableGroup(groupKey)
        return composer.rememberedValue()
    }

    /** A layout's materializer run on its SkippableUpdater, startReplaceableGroup(key); then the value of [state]. */
    @JvmStatic
    fun materializeAndReadState(changed: Int, materializer: Any?, updater: Any?, composer: Composer, key: Int, state: State<*>): Any? {
        lo.a_2.n(changed, materializer, updater, composer, key)
        return state.value
    }
}

object SemanticsHelpers {
    /** Modifier.semantics(mergeDescendants, properties). */
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
        modifier.semantics(mergeDescendants) { properties(this as SemanticsPropertyReceiver) }
}
