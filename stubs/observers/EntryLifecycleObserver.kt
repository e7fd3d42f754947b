// Bridge: navigation-compose's observer of a back stack entry's lifecycle (internal to the library): a started
// entry is in the list of visible entries, a stopped one is not (CompositeLambda kind 6 adds it).
package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class EntryLifecycleObserver(private val kind: Int, private val entries: List<*>, private val entry: NavBackStackEntry) :
    LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val visible = entries as MutableList<NavBackStackEntry>
        if (event == Lifecycle.Event.ON_START && !visible.contains(entry)) visible.add(entry)
        if (event == Lifecycle.Event.ON_STOP) visible.remove(entry)
    }
}
