// Bridge: the names in animation are stand-ins for androidx.compose.animation: Transitions.slideIn / slideOut are
// slideInVertically / slideOutVertically (spec, offset, Kotlin defaults mask), AnimatedVisibilityScope is the
// library's scope.
package animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.unit.IntOffset

typealias AnimatedVisibilityScope = androidx.compose.animation.AnimatedVisibilityScope

object Transitions {
    /** slideInVertically(animationSpec, initialOffsetY); bit 0 of [mask] leaves the spec at its default. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun slideIn(spec: FiniteAnimationSpec<*>?, offset: (Int) -> Int, mask: Int): EnterTransition =
        slideInVertically(
            if (mask and 1 != 0 || spec == null) spring(visibilityThreshold = IntOffset(1, 1)) else spec as FiniteAnimationSpec<IntOffset>,
            offset,
        )

    /** slideOutVertically(animationSpec, targetOffsetY); bit 0 of [mask] leaves the spec at its default. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun slideOut(spec: FiniteAnimationSpec<*>?, offset: (Int) -> Int, mask: Int): ExitTransition =
        slideOutVertically(
            if (mask and 1 != 0 || spec == null) spring(visibilityThreshold = IntOffset(1, 1)) else spec as FiniteAnimationSpec<IntOffset>,
            offset,
        )
}
