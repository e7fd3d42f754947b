// Bridge: state.StateHolder is an invented name for androidx.compose.runtime.MutableState (the state a
// local query writes its result into).
package state

typealias StateHolder<T> = androidx.compose.runtime.MutableState<T>
