/*
 * Animates the color toward a target chosen by the pager's current page: the color built from
 * inactiveValue when that page equals activeValue, otherwise a fixed color.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.Color

suspend fun animateColor(
    animatable: Animatable<Color, *>,
    timeline: PagerState,
    activeValue: Int,
    inactiveValue: Long
) {
    val color = if (timeline.currentPage == activeValue) {
        Color(inactiveValue)
    } else {
        Color(0xFFFDFDFD)
    }
    animatable.animateTo(color)
}
