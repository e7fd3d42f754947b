/*
 * Calls a() on the given BottomSheetState and returns once that call does.
 */
package app.dialog

import androidx.compose.material.BottomSheetState
import g0.*

suspend fun AwaitFlowEffect(drawerState: BottomSheetState) {
    drawerState.a()
}
