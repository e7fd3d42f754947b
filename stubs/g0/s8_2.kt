// Bridge: g0.s8_2 is the minified class of Compose Material's transitionSpec lambda for the placeholder opacity
// of a text field (in TextFieldTransitionScope.Transition); d is its instance. Given the transition's segment, it
// returns the library's animation spec: a 67 ms linear fade out when focus leaves an empty field, a 83 ms linear
// fade in after 67 ms when an empty field gains focus or a field becomes empty, a spring otherwise.
package g0

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

class s8_2 : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(segment: Any?, composer: Any?, changed: Any?): Any? {
        val phases = segment as Transition.Segment<l3_2>
        return with(phases) {
            if (l3_2.Focused isTransitioningTo l3_2.UnfocusedEmpty) {
                tween<Float>(durationMillis = 67, easing = LinearEasing)
            } else if (l3_2.UnfocusedEmpty isTransitioningTo l3_2.Focused ||
                l3_2.UnfocusedNotEmpty isTransitioningTo l3_2.UnfocusedEmpty
            ) {
                tween<Float>(durationMillis = 83, delayMillis = 67, easing = LinearEasing)
            } else {
                spring<Float>()
            }
        }
    }

    companion object {
        @JvmField
        val d = s8_2()
    }
}
