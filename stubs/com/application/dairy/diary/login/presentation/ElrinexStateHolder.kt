// Bridge: ElrinexStateHolder is an invented name of the swipeable rows' state, Compose Material's
// SwipeableState<Int> (g0.t6_2, anchor 0 at rest): emit(target) and initialize(target) = animateTo(target), the
// move that every swipe reset of the first commit makes (t6_2.b).
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary.login.presentation

import androidx.compose.material.SwipeableState

typealias ElrinexStateHolder = SwipeableState<Int>

/** animateTo(target). */
suspend fun SwipeableState<Int>.emit(target: Int) = animateTo(target)

/** animateTo(target). */
suspend fun SwipeableState<Int>.initialize(target: Int) = animateTo(target)
