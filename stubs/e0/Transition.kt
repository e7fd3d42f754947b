// Bridge: members of animation-core's Transition as the decompiled code calls them on the transition that
// e0.h1_2.S0 (updateTransition) returns: b() = currentState, c() = segment, d() = targetState (callers import e0.*).
package e0

import androidx.compose.animation.core.Transition

/** currentState. */
fun <S> Transition<S>.b(): S = currentState

/** segment. */
fun <S> Transition<S>.c(): Transition.Segment<S> = segment

/** targetState. */
fun <S> Transition<S>.d(): S = targetState
