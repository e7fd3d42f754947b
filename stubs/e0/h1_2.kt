// Bridge: e0.h1_2 is a minified class into which R8 merged members of Compose UI (I0 = Modifier.semantics),
// animation-core (S0 = updateTransition, Q0 = tween with defaults, a0 = Transition.createTransitionAnimation) and
// the app's coloured button (h = components.ActionButton, with the decompiled code's composer) and the app's titled
// list of options (e: the product type, application type and wind direction lists of ComposeLambda).
package e0

import v.e

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object h1_2 {
    /** Modifier.semantics(mergeDescendants, properties). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun I0(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)

    /** updateTransition(targetState, label). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun S0(targetState: Any?, label: String?, composer: Composer, changed: Int, mask: Int): Transition<Any?> =
        k0.ComposeJvm.call("androidx.compose.animation.core.TransitionKt", "updateTransition",
            targetState, label, composer, changed, mask) as Transition<Any?>

    /** tween(durationMillis, delayMillis, easing) with the defaults that mask marks. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun Q0(durationMillis: Int, delayMillis: Int, easing: Any?, mask: Int): TweenSpec<Any?> =
        k0.ComposeJvm.call("androidx.compose.animation.core.AnimationSpecKt", "tween\$default",
            durationMillis, delayMillis, easing, mask, null) as TweenSpec<Any?>

    /**
     * Transition.createTransitionAnimation(initialValue, targetValue, animationSpec, typeConverter, label), the
     * library's (published internal) body of Transition.animateValue and its animateFloat / animateColor.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a0(
        transition: Transition<*>,
        initialValue: Any?,
        targetValue: Any?,
        animationSpec: FiniteAnimationSpec<*>,
        typeConverter: TwoWayConverter<*, *>,
        label: String,
        composer: Composer,
    ): State<Any?> =
        k0.ComposeJvm.call("androidx.compose.animation.core.TransitionKt", "createTransitionAnimation",
            transition, initialValue, targetValue, animationSpec, typeConverter, label, composer, 0) as State<Any?>

    /** The app's coloured button (components.ActionButton): [text] in [contentColor] on [backgroundColor]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun h(
        modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean, contentColor: Long, backgroundColor: Long,
        c3: Long, c4: Long, c5: Long, c6: Long, isLink: Boolean, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            components.ActionButton(modifier, text, onClick, enabled, androidx.compose.ui.graphics.Color(contentColor.toULong()),
                androidx.compose.ui.graphics.Color(backgroundColor.toULong()), false)
        }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    /**
     * The app's titled list of options: [title] above [options], one radio row each, the one equal to
     * [selected]'s value marked; a row tapped calls [onSelect] with its option. The other parameters are the
     * list's defaults, which the decompiled callers leave as they are.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun e(
        modifier: Modifier, title: String, options: List<String>, onSelect: (String) -> Unit, selected: State<*>,
        p5: Any?, p6: Any?, p7: Boolean, p8: Boolean, p9: Boolean, p10: Any?, p11: Any?, p12: Boolean, p13: Boolean,
        p14: Long, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.layout.Column(modifier) {
                androidx.compose.material.Text(title, color = androidx.compose.ui.res.colorResource(nz.co.pelsatra.mobile.fonterra.dqmsApp.R.color.grey_dark_text))
                for (option in options) {
                    androidx.compose.foundation.layout.Row(
                        Modifier.clickable { onSelect(option) },
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    ) {
                        androidx.compose.material.RadioButton(selected.value == option, { onSelect(option) })
                        androidx.compose.material.Text(option)
                    }
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    /** The frame step of an animation (updateState): the frame's value goes into the AnimationState. */
    @JvmStatic
    fun R0(scope: androidx.compose.animation.core.AnimationScope<*, *>, state: androidx.compose.animation.core.AnimationState<*, *>) {
        state.e.value = scope.value
    }
}
