/*
 * Forwards each MotionEvent to the host's onTouchEvent; every kind takes this same path.
 */
package touch

import android.view.MotionEvent

class TouchEventListener(val host: TouchEventHost, val kind: Int) : Function1<MotionEvent, Unit> {
    override fun invoke(event: MotionEvent) {
        when(kind) {
            else -> { host.onTouchEvent(event) }
        }
    }
}
