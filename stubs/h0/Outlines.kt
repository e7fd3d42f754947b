// Bridge: h0.t / q / v / m / l are R8 outlines of Compose boilerplate (background then a group start, the
// materializer run, the ends of a layout and its restart group) and of a string concatenation; each does that
// sequence on the public API.
package h0

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

private fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** modifier.background(color, shape); startReplaceableGroup(key). */
fun t(modifier: Modifier, color: Long, shape: Shape, composer: Composer, key: Int): Modifier {
    val result = modifier.background(Color(color.toULong()), shape)
    composer.startReplaceableGroup(key)
    return result
}

/** modifier.background(colorResource(colorId)); startReplaceableGroup(key). */
fun q(colorId: Int, composer: Composer, modifier: Modifier, key: Int): Modifier {
    val color = bm.f_2.u(colorId, composer)
    val result = modifier.background(Color(color.toULong()), RectangleShape)
    composer.startReplaceableGroup(key)
    return result
}

/**
 * materializer.invoke(updater, composer, changed) (a composable lambda or a plain Function3);
 * startReplaceableGroup(key1); startReplaceableGroup(key2).
 */
@Suppress("UNCHECKED_CAST")
fun v(changed: Int, materializer: Any?, updater: Any?, composer: Composer, key1: Int, key2: Int) {
    if (materializer is androidx.compose.runtime.internal.ComposableLambda) materializer.invoke(updater, composer, changed)
    else (materializer as (Any?, Composer, Int) -> Any?).invoke(updater, composer, changed)
    composer.startReplaceableGroup(key1)
    composer.startReplaceableGroup(key2)
}

/** Four ComposerImpl.end(isNode) calls, then endRestartGroup(). */
fun m(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean): ScopeUpdateScope? {
    composer.end(a)
    composer.end(b)
    composer.end(c)
    composer.end(d)
    return composer.endRestartGroup()
}

/** StringBuilder(a).append(b).append(c).append(d).append(e). */
fun l(a: String, b: Int, c: String, d: Int, e: String): StringBuilder =
    StringBuilder(a).append(b).append(c).append(d).append(e)
