// Bridge: androidx.compose.ui.platform.t_2 is a merged lambda of Compose UI's (internal); kind 0 takes an
// AndroidViewHolder off its owner once the applied changes end (CompositeLambda kind 2 registers it).
package androidx.compose.ui.platform

import app.ui.lambdas.ViewHolder
import layout.AndroidComposeView

class t_2(private val kind: Int, private val owner: AndroidComposeView, private val holder: ViewHolder) : () -> Unit {
    override fun invoke() {
        owner.removeAndroidView(holder)
    }
}
