// Bridge: j4.a_2 is the minified name of Navigation Compose's BackStackEntryIdViewModel (internal to the
// library): the id (e) under which a back stack entry's saveable state is kept in the holder (f), which it
// removes when the entry's view models are cleared.
package j4

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.UUID

class a_2(handle: SavedStateHandle) : ViewModel() {
    @JvmField val e: UUID = handle.get<UUID>(KEY) ?: UUID.randomUUID().also { handle[KEY] = it }
    @JvmField var f: WeakReference<SaveableStateHolder>? = null

    override fun onCleared() {
        f?.get()?.removeState(e)
        f?.clear()
    }

    private companion object {
        const val KEY = "SaveableStateHolder_BackStackEntryKey"
    }
}
