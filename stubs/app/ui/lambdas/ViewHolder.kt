// Stand-in for Compose's AndroidViewHolder (internal to Compose UI): the Android view a composable hosts.
package app.ui.lambdas

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class ViewHolder(context: Context) : FrameLayout(context) {
    @JvmField var view: View? = null
}
