// Bridge: k0.a1_2 is the minified name of androidx.compose.runtime.MutableState, k0.n2_2 of State, k0.o2_2 of
// ProvidableCompositionLocal, k0.c_2 of Applier and k0.y1_2 of SkippableUpdater; they are the library types.
package k0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State

typealias a1_2<T> = MutableState<T>
typealias n2_2<T> = State<T>
typealias o2_2 = ProvidableCompositionLocal<*>
typealias c_2 = Applier<*>
typealias y1_2 = SkippableUpdater<Any?>
