/*
 * Composable wrapper that, depending on kind, passes the shared Boolean state to
 * com.bumptech.glide.c_2.z for kind 0, or to c_2.A for any other kind.
 */
package app.ui.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class StateDialogContent(
    private val kind: Int,
    private val state: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        renderContent()
    }

    @Composable
    fun renderContent() {
        when (kind) {
            0 -> com.bumptech.glide.c_2.z(state)
            else -> com.bumptech.glide.c_2.A(state)
        }
    }

}
