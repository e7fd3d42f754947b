// Bridge: g0.h3_2 is the minified Compose material ThresholdConfig that a swipeable row's thresholds factory
// builds with no arguments left (the constant went into the class): 30 % of the way to the next anchor, as the
// app's swipeable rows use.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package g0

import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

typealias h3_2 = ThresholdConfig

fun h3_2(): ThresholdConfig = FractionalThreshold(0.3f)
