/*
 * Suspend block that closes the captured scaffold's drawer and returns only after that suspending
 * close call returns.
 */
package app.dialog

import kotlinx.coroutines.CoroutineScope
import material.ScaffoldState

class ResumeCoroutine(val dataStore: ScaffoldState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataStore.drawerState.close()
    }
}
