/*
 * Runs a SuspendingStateCollector's block in the given scope, passing on the collect flag and
 * owner.
 */
package touch

class StateCollectorLauncher(val collect: Boolean, val owner: StateOwner) : suspend (StateScope) -> Unit {
    override suspend fun invoke(scope: StateScope) {
        scope.runCollector(SuspendingStateCollector(collect, owner).block)
    }
}
