// Bridge: layout.Sizes is a stand-in name for androidx.compose.foundation.layout's size modifiers (fillSize is
// fillMaxSize, fillWidth fillMaxWidth, wrapSize wrapContentHeight).
package layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Sizes {
    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** Modifier.fillMaxWidth(). */
    @JvmStatic fun fillMaxWidth(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** Modifier.fillMaxSize(). */
    @JvmStatic fun fillMaxSize(modifier: Modifier): Modifier = modifier.fillMaxSize()

    /** Modifier.size(dp). */
    @JvmStatic fun size(modifier: Modifier, dp: Float): Modifier = modifier.size(dp.dp)

    /** Modifier.height(dp). */
    @JvmStatic fun height(modifier: Modifier, dp: Int): Modifier = modifier.height(dp.dp)

    @JvmStatic fun fillSize(modifier: Modifier): Modifier = modifier.fillMaxSize()

    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /**
     * Only the height wraps its content, centred vertically; the width keeps the incoming
     * constraints, unlike wrapContentSize, which wraps both.
     */
    @JvmStatic fun wrapSize(modifier: Modifier): Modifier = modifier.wrapContentHeight()
}
