/*
 * Implements one-argument callbacks for transitions: the integer type selects the behaviour, and
 * first and second hold the captured values. Type 0 passes each animation frame's value, and its
 * velocity converted back from a vector by the TwoWayConverter in second, to the two-argument
 * callback in first. Types 1 to 3 and any other type run as disposable effects. Each records its
 * value on the transition and returns the result of v.n0_2, whose first argument, 0 to 3, matches
 * the branch.
 */
package app.ui

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Lambda

class TransitionEffectLambda(
  @JvmField val type: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

  /**
   * Type 1 passes the animation to transition.a.c and sets b to true; type 2 adds a child to list
   * i; type 3 only builds the result; any other type adds the animation to list h.
   */
  fun onDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
    return when (type) {
      1 -> {
        val transition = first as v.l0_2
        val animation = second as v.g0_2
        transition.a.c(animation)
        transition.b.value = true
        v.n0_2(0, transition, animation)
      }
      2 -> {
        val transition = first as v.o1_2
        val child = second as v.o1_2
        transition.i.add(child)
        v.n0_2(1, transition, child)
      }
      3 -> {
        val transition = first as v.o1_2
        val animation = second as v.i1_2
        v.n0_2(2, transition, animation)
      }
      else -> {
        val transition = first as v.o1_2
        val animation = second as v.k1_2
        transition.h.add(animation)
        v.n0_2(3, transition, animation)
      }
    }
  }

  override fun invoke(input: Any?): Any? {
    return when (type) {
      0 -> {
        val scope = input as AnimationScope<Any?, AnimationVector>
        (first as (Any?, Any?) -> Any?).invoke(
          scope.value,
          (second as TwoWayConverter<Any?, AnimationVector>).convertFromVector(scope.velocityVector)
        )
        Unit
      }
      1 -> onDisposableEffect(input as DisposableEffectScope)
      2 -> onDisposableEffect(input as DisposableEffectScope)
      3 -> onDisposableEffect(input as DisposableEffectScope)
      else -> onDisposableEffect(input as DisposableEffectScope)
    }
  }
}
