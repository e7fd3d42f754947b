// Stand-in for the crash reporter's feature toggle (an outside library's internals; CompositeLambda kind 23).
package features

class FeatureToggle(private var enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}
