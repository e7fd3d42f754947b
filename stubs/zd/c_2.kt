// Bridge: zd.c_2 is a minified class into which R8 merged members of Compose material (h = Divider, s = FilterChip, w =
// TextButton, i = DropdownMenu, j = DropdownMenuItem, m0 = rememberSwipeableState, v0 = Modifier.swipeable), Compose UI
// (M = Modifier.composed, i0 = Composer.materialize) and kotlinx.coroutines (V = delay). The composables get the full JVM argument lists
// (Composer, $changed, $default) of the decompiled calls, handed on unchanged to the compiled library methods.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package zd

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize

object c_2 {
    /** Divider(modifier, color, thickness, startIndent, composer, changed, default). */
    @JvmStatic fun h(vararg args: Any?) { k0.ComposeJvm.call("androidx.compose.material.DividerKt", "Divider", *args) }

    /**
     * FilterChip(onClick, modifier, enabled, shape, border, colors, content, composer, changed, default) as the decompiled
     * code calls it: not selected (the chip's colours follow the selection, which its caller picks), its interaction
     * source and icons defaulted.
     */
    @JvmStatic
    fun s(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Any?, border: Any?, colors: Any?, content: Any?,
          composer: Composer, changed: Int, default: Int) {
        k0.ComposeJvm.call("androidx.compose.material.ChipKt", "FilterChip", false, onClick, modifier, enabled, null, shape, border, colors,
            null, null, null, content, composer, changed, 0, 0x710)
    }

    /** TextButton(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content, composer, changed, default). */
    @JvmStatic fun w(vararg args: Any?) { k0.ComposeJvm.call("androidx.compose.material.ButtonKt", "TextButton", *args) }

    /** DropdownMenu(expanded, onDismissRequest, modifier, offset, properties, content, composer, changed, default). */
    @JvmStatic fun i(vararg args: Any?) { k0.ComposeJvm.call("androidx.compose.material.AndroidMenu_androidKt", "DropdownMenu", *args) }

    /** DropdownMenuItem(onClick, modifier, enabled, contentPadding, interactionSource, content, composer, changed, default). */
    @JvmStatic fun j(vararg args: Any?) { k0.ComposeJvm.call("androidx.compose.material.AndroidMenu_androidKt", "DropdownMenuItem", *args) }

    /** Modifier.composed(inspectorInfo, factory). */
    @JvmStatic
    fun M(modifier: Modifier, inspectorInfo: Function1<*, *>, factory: Function3<*, *, *, *>): Modifier =
        k0.ComposeJvm.call("androidx.compose.ui.ComposedModifierKt", "composed", modifier, inspectorInfo, factory) as Modifier

    /** Composer.materialize(modifier). */
    @JvmStatic fun i0(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** rememberSwipeableState(initialValue), its animation spec and state-change check left at their defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun m0(composer: Composer, initialValue: Int): SwipeableState<Int> =
        k0.ComposeJvm.call("androidx.compose.material.SwipeableKt", "rememberSwipeableState", initialValue, null, null, composer, 0, 6)
            as SwipeableState<Int>

    /**
     * Modifier.swipeable(state, anchors, Horizontal, enabled, reverseDirection, interactionSource, thresholds, resistance,
     * velocityThreshold); a set bit 8, 16, 32 or 256 of [default] leaves enabled, reverseDirection, interactionSource or
     * velocityThreshold at its default.
     */
    @JvmStatic
    fun v0(modifier: Modifier, state: SwipeableState<Int>, anchors: Map<Float, Int>, enabled: Boolean, reverseDirection: Boolean,
           interactionSource: MutableInteractionSource?, thresholds: (Int, Int) -> ThresholdConfig, resistance: ResistanceConfig?,
           velocityThreshold: Float, default: Int): Modifier =
        modifier.swipeable(state, anchors, Orientation.Horizontal, enabled || default and 8 != 0, reverseDirection && default and 16 == 0,
            if (default and 32 != 0) null else interactionSource, thresholds, resistance,
            if (default and 256 != 0) SwipeableDefaults.VelocityThreshold else velocityThreshold.dp)

    /** delay(timeMillis). */
    @JvmStatic suspend fun V(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
