// Bridge: g0.x4_2 stands where a decompiled swipeable row passes its resistance (Compose material's
// ResistanceConfig) with no arguments left: the swipe meets no resistance past its anchors.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package g0

import androidx.compose.material.ResistanceConfig

fun x4_2(): ResistanceConfig? = null
