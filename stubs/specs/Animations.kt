// Bridge: specs.Animations is a stand-in name for the animation specs the compiler hoisted out of the app's
// composables; slideInSpec is the tween (default duration) that the top bar slides in with.
package specs

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset

object Animations {
    @JvmField val slideInSpec: FiniteAnimationSpec<IntOffset> = tween()
}
