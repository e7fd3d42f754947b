/*
 * A deferred three-argument call: mode 0 removes count nodes at index through the Applier, while
 * other modes read a Composer and change flags and render showProgressSummary for index + count.
 */
package app.ui.state

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import app.dairy.treatment.showProgressSummary

class ComposeInsertLambda(val index: Int, val count: Int, val mode: Int) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (mode) {
            0 -> (first as Applier<*>).remove(index, count)
            else -> {
                val composer = second as Composer
                val changed = (third as Number).toInt()
                // nothing changed and the composer may skip this item
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                showProgressSummary(index + count, composer, 0)
            }
        }
    }
}
