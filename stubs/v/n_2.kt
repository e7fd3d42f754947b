// Bridge: v.n_2 is Compose animation-core's AnimationState (e = its value's state); the Animatable's internal
// state (c) and the frame step (a = clamp to the bounds, e0.h1_2.R0 = copy the frame's value into the state) are
// reached the same way: the library keeps them internal, so they are read by reflection.
package v

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.runtime.MutableState

typealias n_2 = AnimationState<Any?, *>

/** The Animatable's own AnimationState (internalState). */
@Suppress("UNCHECKED_CAST")
val Animatable<*, *>.c: AnimationState<Any?, *>
    get() = Animatable::class.java.getDeclaredField("internalState").let { it.isAccessible = true; it.get(this) } as AnimationState<Any?, *>

/** The state that holds the AnimationState's value. */
@Suppress("UNCHECKED_CAST")
val AnimationState<*, *>.e: MutableState<Any?>
    get() = AnimationState::class.java.getDeclaredField("value\$delegate").let { it.isAccessible = true; it.get(this) } as MutableState<Any?>

/** The value clamped to the Animatable's bounds (clampToBounds). */
fun a(animatable: Animatable<*, *>, value: Any?): Any? {
    val method = Animatable::class.java.declaredMethods.first { it.name.startsWith("clampToBounds") }
    method.isAccessible = true
    return method.invoke(animatable, value)
}
