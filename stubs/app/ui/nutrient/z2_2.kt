// Bridge: app.ui.nutrient.z2_2 is the minified name of androidx.compose.foundation.ScrollState (g = value).
package app.ui.nutrient

import androidx.compose.foundation.ScrollState

typealias z2_2 = ScrollState

/** ScrollState.value. */
fun ScrollState.g(): Int = value
