// Bridge: runtime.ComposerImpl, runtime.Composer and runtime.RecomposeScopeImpl are stand-in names for the
// Compose runtime's Composer (ComposerImpl is internal to the runtime) and the scope endRestartGroup() returns;
// runtime.ComposeSupport.updateChangedFlags is the runtime's updateChangedFlags. The ComposerImpl members the
// decompiled code calls are extensions on the public Composer.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

typealias ComposerImpl = androidx.compose.runtime.Composer
typealias Composer = androidx.compose.runtime.Composer
typealias RecomposeScopeImpl = ScopeUpdateScope

object ComposeSupport {
    /** updateChangedFlags(flags). */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = bm.i_2.W(flags)
}

/** ComposerImpl.end(isNode): endNode() for a node group, endReplaceableGroup() otherwise. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** ComposerImpl.reusing: writing false is disableReusing(), writing true enableReusing(). */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
var Composer.reusing: Boolean
    get() = false
    set(value) = if (value) enableReusing() else disableReusing()

/** changed(Int). */
fun Composer.changedInt(value: Int): Boolean = changed(value)

/** RecomposeScopeImpl.block: a write is ScopeUpdateScope.updateScope(block). */
@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.block: Any?
    get() = null
    set(value) = updateScope(value as (Composer, Int) -> kotlin.Unit)
