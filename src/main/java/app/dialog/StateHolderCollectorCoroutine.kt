/*
 * Ignores the scope it is given and makes one call, stateHolder.a.a(), each time it is invoked.
 */
package app.dialog

import kotlinx.coroutines.CoroutineScope
import g0.*

class `StateHolderCollectorCoroutine`(
    private val `stateHolder`: g0.f5_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        `stateHolder`.a.a()
    }
}
