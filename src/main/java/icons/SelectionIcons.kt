package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of the dropdowns' rows. */
object SelectionIcons {
    /** The check mark of the picked row. */
    @JvmStatic
    fun selectedIcon(): ImageVector = Icons.Filled.Check
}
