package observers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards each value to a [MainObserver].
 *
 * @property function the wrapped function
 */
class ObserverWrapper(function: MainObserver) :
    Observer<Any?>, FunctionAdapter {
    val function: (Any?) -> Unit = function

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Forward the value to the wrapped function
    override fun onChanged(t: Any?) {
        function(t)
    }

    // Equal to any function-backed observer that wraps the same function
    override fun equals(other: Any?): Boolean {
        // Matches any function-backed observer with an equal delegate, so LiveData can remove an
        // observer through another wrapper of the same MainObserver.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
