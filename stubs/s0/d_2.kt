// Bridge: s0.d_2 is the minified name of Compose's SaveableStateHolder; d is its SaveableStateProvider.
package s0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder

typealias d_2 = SaveableStateHolder

/** SaveableStateProvider(key, content). */
@Composable
fun SaveableStateHolder.d(key: Any, content: @Composable () -> Unit) = SaveableStateProvider(key, content)
