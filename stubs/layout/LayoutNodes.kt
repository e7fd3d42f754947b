// Stand-ins for Compose UI internals (LayoutNode, its Owner, AndroidComposeView and a value holder) that the
// merged lambdas' library kinds (CompositeLambda 0-2) reach; the real ones are internal to Compose.
package layout

import app.ui.lambdas.ViewHolder
import modifier.UiModifier

/** A value read at call time. */
class ValueRef<T>(@JvmField var value: T)

/** What a layout node is attached to. */
interface NodeOwner

/** A node of the layout tree: its modifier and the owner it is attached to. */
class LayoutElement {
    @JvmField var modifier: UiModifier = UiModifier
    @JvmField var owner: NodeOwner? = null
}

/** The owner that hosts Android views: a listener runs once the applied changes end. */
class AndroidComposeView : NodeOwner {
    private val pending = mutableListOf<() -> Unit>()
    @JvmField val androidViews: MutableList<ViewHolder> = mutableListOf()

    fun w(listener: () -> Unit) {
        pending.add(listener)
    }

    /** Runs the listeners registered since the last changes were applied. */
    fun endApplyChanges() {
        val listeners = pending.toList()
        pending.clear()
        listeners.forEach { it() }
    }

    fun removeAndroidView(holder: ViewHolder) {
        androidViews.remove(holder)
    }
}
