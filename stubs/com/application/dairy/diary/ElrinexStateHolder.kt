// Bridge: ElrinexStateHolder is an invented name of the swipeable rows' state, Compose Material's
// SwipeableState<Int> (g0.t6_2, anchor 0 at rest), as the state that the first commit's callers hand over.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.application.dairy.diary

import androidx.compose.material.SwipeableState

typealias ElrinexStateHolder = SwipeableState<Int>
