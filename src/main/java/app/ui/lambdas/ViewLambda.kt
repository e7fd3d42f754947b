/*
 * Adapts a view holder to layout and drawing callbacks. Kind 1 draws the held view onto the draw
 * scope's native canvas, but only when the layout element's owner is an AndroidComposeView; every
 * other kind lays the holder out by the element.
 */
package app.ui.lambdas

import androidx.compose.ui.platform.AndroidComposeView
import drawing.DrawingScope
import graphics.NativeCanvasHolder
import kotlin.jvm.internal.Lambda
import layout.LayoutElement
import support.CommonHelpers

class ViewLambda(val view: ViewHolder, val owner: LayoutElement, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The factory-holder constructor always selects kind 1, the drawing branch.
     */
    constructor(owner: LayoutElement, view: FactoryViewHolder) : this(view, owner, 1)

    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> CommonHelpers.layoutAccordingTo(view, owner)
            1 -> {
                val canvas = (p1 as DrawingScope).drawContext.canvas
                val composeView = owner.owner as? AndroidComposeView
                if (composeView != null) {
                    val nativeCanvas = (canvas as NativeCanvasHolder).nativeCanvas
                    composeView.androidViewsHandler
                    view.draw(nativeCanvas)
                }
            }
            else -> CommonHelpers.layoutAccordingTo(view, owner)
        }
    }
}
