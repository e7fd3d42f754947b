// Bridge: k0.w_2 is the minified name of the Compose runtime's ComposerImpl (internal to the runtime) and k0.i_2
// of its public interface; both stand for androidx.compose.runtime.Composer. The ComposerImpl members that the
// decompiled code calls by hand are extension functions here that hand on to the public Composer API.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package k0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ScopeUpdateScope

typealias w_2 = Composer
typealias i_2 = Composer

/** startReplaceableGroup. */
fun Composer.d0(key: Int) = startReplaceableGroup(key)

/** ComposerImpl.end(isNode): endNode() for a node group, endReplaceableGroup() otherwise. */
fun Composer.s(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** startRestartGroup. */
fun Composer.e0(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup. */
fun Composer.w(): ScopeUpdateScope? = endRestartGroup()

/** rememberedValue. */
fun Composer.G(): Any? = rememberedValue()

/** updateRememberedValue. */
fun Composer.q0(value: Any?) = updateRememberedValue(value)

/** skipToGroupEnd. */
fun Composer.X() = skipToGroupEnd()

/** skipping. */
fun Composer.D(): Boolean = skipping

/** changed(Any?). */
fun Composer.e(value: Any?): Boolean = changed(value)

/** changed(Long). */
fun Composer.d(value: Long): Boolean = changed(value)

/** changed(Boolean). */
fun Composer.f(value: Boolean): Boolean = changed(value)

/** changed(Int). */
fun Composer.c(value: Int): Boolean = changed(value)

/** changedInstance. */
fun Composer.g(value: Any?): Boolean = changedInstance(value)

/** consume(CompositionLocal). */
@Suppress("UNCHECKED_CAST")
fun Composer.k(key: CompositionLocal<*>): Any? = consume(key as CompositionLocal<Any?>)

/** startReusableNode. */
fun Composer.g0() = startReusableNode()

/** createNode. */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** useNode. */
fun Composer.s0() = useNode()

/** enableReusing. */
fun Composer.r() = enableReusing()

/** inserting. */
val Composer.L: Boolean get() = inserting

/** ComposerImpl.reusing: writing false is disableReusing(), writing true enableReusing(). */
var Composer.x: Boolean
    get() = false
    set(value) = if (value) enableReusing() else disableReusing()

/** applier. */
val Composer.a: Applier<*> get() = applier

/**
 * RecomposeScopeImpl's block field, which the decompiled code writes after endRestartGroup():
 * a write is ScopeUpdateScope.updateScope(block).
 */
@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.d: Any?
    get() = null
    set(value) = updateScope(value as (Composer, Int) -> Unit)

/** ComposerImpl.composition. */
val Composer.g: androidx.compose.runtime.ControlledComposition get() = composition

/** Applier.down(node). */
@Suppress("UNCHECKED_CAST")
fun Applier<*>.b(node: Any?) = (this as Applier<Any?>).down(node)

/**
 * The runtime's positionToParentOf: closes groups of the writer [slots] until the group at [index] is in the
 * current parent, moving [applier] up out of each node it leaves.
 */
fun Composer.Companion.F(slots: d2_2, applier: Applier<*>, index: Int) = slots.toParentOf(applier, index)
