// Bridge: s0.c_2 is rememberSaveable's value provider (Compose runtime-saveable): it saves the current value with
// the current saver, in a SaverScope that asks the registry what it can store.
package s0

import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class c_2(private val saver: State<*>, private val value: State<*>, private val registry: SaveableStateRegistry) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val scope = SaverScope { registry.canBeSaved(it) }
        return with(saver.value as Saver<Any?, Any>) { scope.save(value.value) }
    }
}
