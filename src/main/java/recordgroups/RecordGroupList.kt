/*
 * Renders a Recordings list as a column of groups, taking each group's status from its first
 * treatment. In layoutMode 0, a group with status Treating or Withholding goes through SwipeCard.
 * SwipeCard stacks the group's RecordItems over a hidden action panel and lets them slide left by
 * a third of the screen width. Every other group renders its RecordItems directly. The action that
 * SwipeCard builds is the panel's click handler, and it also receives the swipe state, coroutine
 * scope and group.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package recordgroups

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.elrinex.history.SortKey
import com.application.dairy.diary.login.presentation.DoseSubmitAction
import com.application.dairy.diary.login.presentation.TreatmentReturnAction
import kotlin.math.roundToInt
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import recorditems.RecordItem
import treatment.TreatmentRecord

/**
 * The groups of one Recordings list (each a diagnosis with its treatments): a RecordItem per treatment. In the
 * animal treatment list ([layoutMode] 0) a treating or withholding group is a swipe card: swiped left it offers the
 * next dose (DoseSubmitAction) or the return to vat (TreatmentReturnAction).
 */
@Composable
fun RecordGroupList(viewModel: TreatmentViewModel, groups: List<*>, layoutMode: Int, navigator: NavHostController, menuOpen: Boolean) {
    Column {
        for (group in groups) {
            // Only the first pair's record decides the whole group's status. An empty group gives
            // a null status and falls to plain items. The cast to SortKey throws for any other
            // element type.
            val status = ((group as SortKey).groups.firstOrNull()?.first?.sObject as TreatmentRecord?)?.status
            if (layoutMode == 0 && (status == "Treating" || status == "Withholding")) {
                // withholding is true only for Withholding, so Treating groups get the dose
                // action.
                SwipeCard(viewModel, group, status == "Withholding", navigator, menuOpen)
            } else {
                // Only the first of each pair is shown; the second value is not read here.
                for ((treatment, _) in group.groups) RecordItem(treatment, layoutMode, viewModel, navigator, menuOpen)
            }
        }
    }
}

/**
 * A swipe card with two anchors: 0 at rest and 1 open. The action panel sits behind the items.
 */
@Composable
private fun SwipeCard(viewModel: TreatmentViewModel, group: SortKey, withholding: Boolean, navigator: NavHostController, menuOpen: Boolean) {
    // Starts at anchor 0 (closed) and is remembered across recompositions.
    val swipeState = rememberSwipeableState(0)
    val scope = rememberCoroutineScope()
    // Screen width in pixels. Its negative third is the open anchor; for example, a width of 1080
    // px opens at an offset of -360.
    val width = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    // first() would throw on an empty group. RecordGroupList only sends groups whose first record
    // gave a status, so the group has at least one pair.
    val first = group.groups.first().first.sObject as TreatmentRecord
    // Animal ID if non-empty, else Birth ID, else empty. Unlike RecordItem, the mob name is not
    // used.
    val animalId = listOf(first.animalId, first.birthId).firstOrNull { !it.isNullOrEmpty() }.orEmpty()
    // Rebuilt on each recomposition. The dose action gets a LinkedHashMap from each record's
    // sObject to its pair's second value, in group order. If the same sObject appears twice,
    // associate keeps the last value.
    val action = if (withholding) TreatmentReturnAction(scope, viewModel, group, true, navigator, animalId, swipeState)
        else DoseSubmitAction(scope, viewModel, group, true, LinkedHashMap(group.groups.associate { it.first.sObject to it.second }),
            navigator, animalId, swipeState)
    // Passing 30% of the way between anchors settles the card on the other anchor once released.
    Box(Modifier.swipeable(swipeState, mapOf(0f to 0, -width / 3 to 1), Orientation.Horizontal, thresholds = { _, _ -> FractionalThreshold(0.3f) })) {
        // The grey row fills the card behind the items and pushes the button to the right edge,
        // where a left swipe uncovers it.
        Row(Modifier.matchParentSize().background(colorResource(R.color.grey_theme)), horizontalArrangement = Arrangement.End) {
            // One third of the width, matching the open anchor, so an open card shows exactly the
            // button.
            Box(Modifier.fillMaxHeight().fillMaxWidth(1f / 3).background(colorResource(if (withholding) R.color.green_dairy else R.color.blue_primary))
                .clickable(onClick = action), contentAlignment = Alignment.Center) {
                Text(if (withholding) "Return to Vat" else "Give Dose", color = colorResource(R.color.white_all), modifier = Modifier.padding(8.dp))
            }
        }
        // Moves the items by the swipe offset, rounded to whole pixels; at rest the offset is 0.
        Column(Modifier.offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }) {
            // Always mode 0, since swipe cards only appear in the animal treatment list.
            for ((treatment, _) in group.groups) RecordItem(treatment, 0, viewModel, navigator, menuOpen)
        }
    }
}
