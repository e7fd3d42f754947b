// Bridge: runtime.CoroutineScopeHolder is a stand-in name for the holder of rememberCoroutineScope's scope (k0.e0_2,
// CompositionScopedCoroutineScopeCanceller), coroutineScope its scope.
package runtime

typealias CoroutineScopeHolder = k0.e0_2

val k0.e0_2.coroutineScope: kotlinx.coroutines.CoroutineScope get() = d
