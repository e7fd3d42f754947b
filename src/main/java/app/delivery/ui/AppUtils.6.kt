/*
 * Holds one process-wide constant, an int array whose only element is the resource id of the
 * materialThemeOverlay attribute, kept in a Kotlin object so there is exactly one shared instance
 * of it.
 */
package app.delivery.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.delivery.footprint.Footprint
import app.delivery.land.Item
import app.delivery.model.NonRvmState
import app.ui.icons.ArrowRightIcon
import app.ui.modifier.clickableSimple
import app.ui.refresh.RefreshIndicator
import app.ui.state.ConnectionStatusBanner
import app.ui.state.RefreshState
import app.ui.state.RefreshStatus
import com.application.dairy.diary.nonrvm.NonRvmActivity
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.ui.state.*

object AppUtils {

    // @JvmField makes Java callers read this as a plain static field,
    // AppUtils.MATERIAL_THEME_OVERLAY_ATTRS, rather than through a getter on the object's
    // INSTANCE. The array is created once, when AppUtils is first initialised, and every read
    // returns that same array. Kotlin arrays are mutable, so a caller that writes to an element
    // changes it for all users. Index 0 is the only slot and holds R.attr.materialThemeOverlay, so
    // any attribute lookup built from this array returns a single value at index 0.
    @JvmField
    val MATERIAL_THEME_OVERLAY_ATTRS = intArrayOf(R.attr.materialThemeOverlay)
}
