package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The text styles of the record pages: body text and the page title. */
class AppTypography(@JvmField val body: TextStyle, @JvmField val title: TextStyle)

@Composable
fun appTypography(): AppTypography = AppTypography(TextStyle(fontSize = 16.sp), TextStyle(fontSize = 24.sp))
