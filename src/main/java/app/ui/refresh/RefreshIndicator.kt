/*
 * Centres a PullRefreshIndicator at the top of a full-width box and marks it as refreshing only
 * while status equals RefreshStatus.Refreshing.
 */
package app.ui.refresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import refresh.RefreshStatus

/** The pull-to-refresh spinner at the top of a list, turning while [status] is Refreshing. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RefreshIndicator(status: RefreshStatus, state: PullRefreshState) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        // Every other RefreshStatus value passes false.
        PullRefreshIndicator(status == RefreshStatus.Refreshing, state)
    }
}
