// Stand-ins for Compose's PopupLayout (internal to Compose UI; CompositeLambda kind 3 gives it a new position
// provider) and a bridge to the real PopupPositionProvider.
package popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

typealias PositionProvider = PopupPositionProvider

/** A popup's window: where [positionProvider] puts content of [contentSize] beside [anchorBounds]. */
class PopupWindowView(var positionProvider: PositionProvider) {
    var anchorBounds: IntRect = IntRect.Zero
    var windowSize: IntSize = IntSize.Zero
    var contentSize: IntSize = IntSize.Zero
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    var position: IntOffset = IntOffset.Zero
        private set

    fun updatePosition() {
        position = positionProvider.calculatePosition(anchorBounds, windowSize, layoutDirection, contentSize)
    }
}
