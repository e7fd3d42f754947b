/*
 * Holds one of two callbacks, picked by kind. Kind 0 adds the EULA and HELP destinations to a
 * navigation graph. Kind 1 runs on each frame of a float animation. It feeds the frame's change in
 * value to a scroll state. It cancels the animation at an edge, when there is no current item, or
 * at a bound.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.animation.core.AnimationScope
import androidx.navigation.NavGraphBuilder
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Fields are untyped so both kinds can share them; each secondary constructor decides what every
 * slot holds.
 */
class NavGraphOrDecayLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val index: Int,
    private val offsetHolder: Any?,
    private val decayHolder: Any?,
    private val lastValueHolder: Any?,
    private val state: Any?
) : Function1<Any?, Unit> {

    /** Builds the EULA and HELP destinations of a navigation graph. */
    constructor(
        enabled: Boolean,
        state: Any?,
        viewModel: Any?,
        flags: Int,
        title: String,
        navController: Any?
    ) : this(0, enabled, flags, state, viewModel, title, navController)

    /** Handles one frame of a decaying fling animation. */
    constructor(
        offsetHolder: Any?,
        decayHolder: Any?,
        lastValueHolder: Any?,
        state: Any?,
        enabled: Boolean,
        index: Int
    ) : this(1, enabled, index, offsetHolder, decayHolder, lastValueHolder, state)

    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // Slots are remapped for this kind: offsetHolder holds state, decayHolder the view
                // model, lastValueHolder the title, state the nav controller, and index the flags.
                val navHost = argument as NavGraphBuilder
                addComposable(navHost, "EULA", null) {
                    if (enabled) {
                        LoadingScreen(offsetHolder, decayHolder)
                    } else {
                        ModeToggleScreen(lastValueHolder as String, state, offsetHolder)
                    }
                }
                addComposable(navHost, "HELP", null) {
                    LevelPostActions(offsetHolder, decayHolder, index, 4)
                }
            }

            else -> {
                val animation = argument as AnimationScope<Float, *>
                val floatValue = animation.value
                val offsetRef = offsetHolder as Ref.FloatRef
                // offsetRef must still hold the last seen value here, which is why it is
                // overwritten only after consumeDelta.
                val delta = floatValue - offsetRef.element
                val scroll = decayHolder as ScrollAnimationState
                val consumed = scroll.consumeDelta(delta)
                offsetRef.element = animation.value
                (lastValueHolder as Ref.FloatRef).element = animation.velocity
                // The scroll could not take the whole delta, so it reached an edge
                if (abs(delta - consumed) > 0.5f) {
                    animation.cancelAnimation()
                }
                val decayState = state as SnapFlingBehavior
                // Without a current item the bound checks below cannot run, so the animation stops
                // here.
                val info = decayState.layoutInfo.currentItem() ?: run {
                    animation.cancelAnimation()
                    return
                }
                if (animation.isRunning && enabled) {
                    val velocity = animation.velocity
                    val bound = info.item
                    // With index 3, a forward fling stops once item 2 is current and a backward
                    // one once item 3 is current, but only when enabled.
                    if (velocity > 0.0f && bound.index == index - 1) {
                        animation.cancelAnimation()
                    } else if (animation.velocity < 0.0f && bound.index == index) {
                        animation.cancelAnimation()
                    }
                }
                // Runs last, only if nothing above has cancelled, and passes a consumer that
                // forwards deltas to the same scroll state.
                if (animation.isRunning && SnapFlingBehavior.shouldCancelFling(decayState, animation, info, index, { delta: Float -> scroll.consumeDelta(delta) })) {
                    animation.cancelAnimation()
                }
            }
        }
    }
}
