// Bridge: app.ui.icons.ArrowRightIcon is the name under which the code draws material-icons' KeyboardArrowRight
// (a row's "open" arrow); it hands on to the served icon.
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

val ArrowRightIcon: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
