// Bridge: the names in app.ui.state are stand-ins (minified and readable) for Compose runtime types: Composer,
// ComposerImpl, w_2 and i_2 are Composer; MutableState, a1_2, ListState and ItemListState are MutableState; f2_2
// the snapshot state implementation (MutableState); n2_2 State; Applier the runtime's Applier.
package app.ui.state

import androidx.compose.runtime.Composer as RuntimeComposer

typealias Composer = RuntimeComposer
typealias ComposerImpl = RuntimeComposer
typealias w_2 = RuntimeComposer
typealias i_2 = RuntimeComposer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias a1_2<T> = androidx.compose.runtime.MutableState<T>
typealias f2_2<T> = androidx.compose.runtime.MutableState<T>
typealias ListState<T> = androidx.compose.runtime.MutableState<T>
typealias ItemListState<T> = androidx.compose.runtime.MutableState<T>
typealias n2_2<T> = androidx.compose.runtime.State<T>
typealias Applier<N> = androidx.compose.runtime.Applier<N>

/** ComposerImpl.shouldSkip: skipping. */
fun RuntimeComposer.shouldSkip(): Boolean = skipping
