/*
 * Calls a() on the a field of the given f5_2 and returns once it does.
 */
package app.dialog

import g0.f5_2
import g0.*

suspend fun AwaitStateEffect(drawerState: f5_2) {
    drawerState.a.a()
}
