/*
 * A suspend block that ignores its CoroutineScope and only calls repository.a.a().
 */
package app.dialog

import g0.f5_2
import kotlinx.coroutines.CoroutineScope
import g0.*

class FarmSuspendAction(
    private val repository: f5_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.a.a()
    }
}
