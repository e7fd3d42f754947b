// Bridge: w.x1_2 is a minified class into which R8 merged foundation's value lambdas; kind 3 reads the animated
// value of [state] (the selection magnifier's centre).
package w

import androidx.compose.runtime.State

class x1_2(private val state: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
