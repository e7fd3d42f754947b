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

    /**
     * JvmField exposes this as a plain static field for Java callers.
     */
    @JvmField
    val MATERIAL_THEME_OVERLAY_ATTRS = intArrayOf(R.attr.materialThemeOverlay)

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun pullRefreshContainer(
        modifier: Modifier = Modifier,
        pullRefreshLayoutState: RefreshState,
        networkState: State<Boolean>,
        onRefresh: () -> Unit,
        refreshing: Boolean = false, // Track the loading state
        content: @Composable () -> Unit, // Content to be refreshed
    ) {
        val isRefreshing = pullRefreshLayoutState.state.value == RefreshStatus.Refreshing
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = {
                pullRefreshLayoutState.state.value = RefreshStatus.Refreshing
                onRefresh()
            },
            refreshThreshold = 45.dp // How far the user must pull to trigger refresh
        )
        // This composable only ever sets Refreshing. Moving back to another status is left to
        // whoever owns pullRefreshLayoutState.
        LaunchedEffect(pullRefreshState.progress, refreshing) {
            if (refreshing) {
                pullRefreshLayoutState.state.value = RefreshStatus.Refreshing
            }
        }
        Column(
            modifier = containerScroll(
                modifier
                    .background(colorResource(R.color.white))
                    .fillMaxSize(),
                rememberContainerScrollState()
            ).pullRefresh(pullRefreshState)
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                content()
                RefreshIndicator(pullRefreshLayoutState.state.value, pullRefreshState)
            }
            // The banner shows while offline, and also whenever the caller passes refreshing as
            // true.
            AnimatedVisibility(visible = !networkState.value || refreshing) {
                ConnectionStatusBanner()
            }
        }
    }

    @Composable
    fun elrinexItemRow(
        applicationType: String,
        withholding: Boolean,
        model: Item,
        showWithholding: Boolean,
        onItemSelected: () -> Unit
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableSimple(remember(onItemSelected) { { onItemSelected() } })
                    .wrapContentHeight()
                    .background(colorResource(R.color.white_background))
                    .padding(vertical = 12.dp)
                    .align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = model.name!!,
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .wrapContentWidth(),
                    color = colorResource(R.color.hint_color_dark),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W600,
                )
                // The label appears only when the item is not withholding and the caller asks for
                // withholding to be shown.
                if (!withholding && showWithholding) {
                    Text(
                        text = stringResource(id = R.string.withholding).uppercase(),
                        color = colorResource(R.color.remove_border),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                    )
                }
                // Takes up the free width so the footprint text and arrow sit at the end of the
                // row.
                Spacer(Modifier.weight(1f))
                // Footprint text comes from unitType when one is set. Otherwise defaults are
                // written back into model, so later recompositions of the same item take this
                // first branch.
                val footPrintText = if (!model.footprint?.unitType.isNullOrEmpty()) {
                    val dimn = when (model.footprint?.unitType) {
                        "Fractions" -> {
                            // Only the exact fraction "1" is shown as a word. Any other fraction,
                            // such as "1/2", is shown as stored.
                            if (model.footprint?.value == "1") "WHOLE ELRINEX"
                            else model.footprint?.value.orEmpty()
                        }

                        "Square Metres" -> {
                            // The m² suffix is added only when there is a value, so an empty value
                            // never shows a bare unit.
                            if (!model.footprint?.value.isNullOrEmpty()) model.footprint?.value + " m\u00B2"
                            else ""
                        }

                        "Percentage" -> {
                            val unit = model.unit
                            val perc = model.footprint?.percentage?.let {
                                // An empty percentage falls back to the footprint value. For
                                // example, percentage "", value "40" and unit "%" give "40%".
                                if (it.isEmpty()) model.footprint?.value else it
                            }
                            "$perc$unit"
                        }

                        else -> {
                            ""
                        }
                    }
                    dimn
                } else {
                    // Items without a footprint default to the whole elrinex, except fertiliser applications
                    if (model.footprint == null) {
                        // Fertiliser applications keep a null footprint and only get "%" as their
                        // unit, so they show as a percentage of area.
                        if (applicationType != "Fertiliser Application") {
                            model.area = "Whole Elrinex"
                            val footprint = Footprint()
                            footprint.unitType = "Fractions"
                            // The value becomes "1", so the "Fractions" case above shows "WHOLE
                            // ELRINEX" for this item from then on.
                            footprint.value = model.area?.replace("Whole Elrinex", "1", false)
                            model.footprint = footprint
                            model.unit = ""
                        } else {
                            model.unit = "%"
                        }
                    }
                    // A percentage footprint with a value takes priority over the area text.
                    // Otherwise the area is upper-cased.
                    val areaText = if (model.footprint?.unitType == "Percentage" &&
                        !model.footprint?.value.isNullOrEmpty()
                    ) {
                        model.footprint?.value
                    } else {
                        model.area?.uppercase()
                    }
                    if (areaText != null) {
                        // Stored unit codes are mapped to display text. For example, area "2.5"
                        // with unit " sq mtrs" shows "2.5 m²".
                        val unitSuffix = when (model.unit) {
                            "1" -> "WHOLE ELRINEX"
                            " sq mtrs" -> " m\u00B2"
                            else -> model.unit
                        }
                        "$areaText$unitSuffix"
                    } else {
                        ""
                    }
                }
                Text(
                    text = footPrintText,
                    color = colorResource(R.color.medium_gray),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.W600,
                )
                Icon(
                    imageVector = ArrowRightIcon,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 2.dp, end = 2.dp)
                        .size(22.dp)
                        .semantics { },
                    tint = colorResource(R.color.hint_color_dark)
                )
            }
            Divider(color = colorResource(R.color.hint_color), thickness = 0.5.dp)
        }
    }
}
