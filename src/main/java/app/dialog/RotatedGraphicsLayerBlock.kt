/*
 * Sets field l of the given a1.e0_2 to 180.0f and changes nothing else.
 */
package app.dialog

import a1.*

object `RotatedGraphicsLayerBlock` : Function1<a1.e0_2, Unit> {
    override fun invoke(p0: a1.e0_2) {
        p0.l = 180.0f
    }
}
