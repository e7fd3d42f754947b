/*
 * Shows a swipeable card for one treatment record and a screen that lists current and completed
 * treatments. Each card stacks a fixed action layer under a content layer, and the content layer
 * moves by the swipe offset to reveal actions. Swiping right reveals a remove action that asks for
 * confirmation first, and only the card at index 0 can also swipe left to reveal add-treatment and
 * record-outcome actions. Every action first animates the card back to its closed anchor and then
 * calls the shared view model. The list screen reloads on refresh changes and copies the view
 * model's sorted current and completed lists into local state when the treatment list changes. The
 * top-level int arrays group Android transition attribute ids.
 */
package app.diary.ui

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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import sobject.SObjectRecord
import com.application.dairy.diary.elrinex.presentation.AnimalIdsSemanticsSetter
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import treatment.TreatmentRecord
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import util.dpToPx
import app.dairy.tasks.TreatmentViewModel

// Attribute sets read from transition definitions.
@JvmField
val CHANGE_TRANSFORM = intArrayOf(android.R.attr.reparent, android.R.attr.reparentWithOverlay)

@JvmField
val SLIDE = intArrayOf(android.R.attr.slideEdge)

@JvmField
val TRANSITION_SET = intArrayOf(android.R.attr.transitionOrdering)

@JvmField
val ARC_MOTION = intArrayOf(
    android.R.attr.minimumHorizontalAngle,
    android.R.attr.minimumVerticalAngle,
    android.R.attr.maximumAngle
)

@JvmField
val PATTERN_PATH_MOTION = intArrayOf(android.R.attr.patternPathData)

/**
 * Swipe state 0 is always the closed position, and the values 1 and 2 name whichever open anchors
 * the current index allows.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TreatmentItemCard(
    item: SObjectRecord,
    index: Int,
    mainViewModel: TreatmentViewModel,
    navController: NavController,
    isOpen: Boolean
) {
    // The cast throws ClassCastException if the record does not wrap a TreatmentRecord, so callers
    // must pass treatment records only.
    val diaryItem = item.sObject as TreatmentRecord
    val swipeableState = rememberSwipeableState(0)
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // This is a dp count as a plain Float, not a Dp, so it goes through dpToPx below; a 400 dp
    // wide screen gives 200.
    val halfWidth = screenWidth.value / 2
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered across recompositions, so the confirm prompt stays up until it is dismissed or
    // confirmed.
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        // Falls back to altName when name is null or empty, and to an empty title when altName is
        // null as well.
        val treatmentLabel = if (!diaryItem.name.isNullOrEmpty()) {
            diaryItem.name
        } else {
            diaryItem.altName ?: ""
        }
        // The treatment is removed only from onConfirm, and the flag is cleared first so the
        // prompt closes either way.
        AnimalIdsSemanticsSetter(
            title = treatmentLabel,
            onDismissRequest = { showDialog.value = false },
            onConfirm = {
                showDialog.value = false
                mainViewModel.removeTreatment(item)
            }
        )
    }
    // Swipe offsets in px: the remove action is a quarter of the width, the treatment actions half of it.
    val anchors = if (index == 0) {
        // With halfWidth 200 the anchors are 0, -dpToPx(200) and dpToPx(200)/2, so the first card
        // swipes left by half the width or right by a quarter.
        mapOf(
            0f to 0,
            -dpToPx(halfWidth) to 1,
            dpToPx(halfWidth) / 2 to 2
        )
    } else {
        // Other cards get no negative anchor, so they can only swipe right to the remove action.
        mapOf(
            0f to 0,
            dpToPx(halfWidth) / 2 to 1
        )
    }
    // A 0.3 fractional threshold settles on the next anchor once 30% of the gap is dragged, and a
    // zero resistance basis keeps the drag from overshooting the outermost anchors.
    Box(
        modifier = Modifier.swipeable(
            state = swipeableState,
            anchors = anchors,
            thresholds = { _, _ -> FractionalThreshold(0.3f) },
            orientation = Orientation.Horizontal,
            resistance = ResistanceConfig(0f)
        )
    ) {
        // Runs on first composition and whenever isOpen changes, and each run animates the card
        // back to state 0.
        LaunchedEffect(isOpen) {
            coroutineScope.launch { swipeableState.animateTo(0) }
        }
        // This action layer is drawn first in the Box, so it sits under the content.
        // matchParentSize sizes it to the content card without changing that size.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(colorResource(R.color.grey_theme))
                .matchParentSize()
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.grey_theme), RectangleShape)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(0.5f)
            ) {
                // Half of the left half makes this a quarter of the width, which matches the
                // positive quarter-width anchor.
                Box(
                    modifier = Modifier
                        .background(colorResource(R.color.remove_border), RectangleShape)
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight()
                        .clickable {
                            // The prompt opens and the card closes at the same time, so the
                            // removal waits for confirmation in the dialog above.
                            showDialog.value = true
                            coroutineScope.launch { swipeableState.animateTo(0) }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.action_remove),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = colorResource(R.color.white_all),
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
            // This half is revealed by the negative half-width anchor, which exists only for index
            // 0.
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.grey_theme), RectangleShape)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(0.5f),
                horizontalArrangement = Arrangement.Center
            ) {
                // Other cards keep this half empty, and they cannot swipe left to reach it anyway.
                if (index == 0) {
                    Box(
                        modifier = Modifier
                            .background(colorResource(R.color.blue_primary), RectangleShape)
                            .fillMaxHeight()
                            .weight(0.5f)
                            .clickable {
                                coroutineScope.launch { swipeableState.animateTo(0) }
                                // The close animation is launched and not awaited, so addTreatment
                                // runs while the card is still sliding back.
                                mainViewModel.addTreatment(item, context)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.action_add_treatment),
                            modifier = Modifier.padding(horizontal = 8.dp),
                            color = colorResource(R.color.white_all),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    }
                    Box(
                        modifier = Modifier
                            .background(colorResource(R.color.green_dairy), RectangleShape)
                            .fillMaxHeight()
                            .weight(0.5f)
                            .clickable {
                                coroutineScope.launch { swipeableState.animateTo(0) }
                                // This action takes the NavController, while the add action takes
                                // a Context.
                                mainViewModel.recordOutcome(item, navController)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.action_record_outcome),
                            modifier = Modifier.padding(horizontal = 8.dp),
                            color = colorResource(R.color.white_all),
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            }
        }
        // The content layer is drawn last, so it covers the actions, and it moves horizontally by
        // the rounded swipe offset to uncover the side that was swiped.
        Box(
            modifier = Modifier
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                .fillMaxWidth()
        ) {
            TreatmentItemContent(diaryItem, index, navController)
        }
    }
}

/**
 * Keeps local copies of the sorted lists and passes them to TreatmentListContent.
 */
@Composable
fun TreatmentListScreen(navController: NavController, mainViewModel: TreatmentViewModel) {
    val sortedCurrent = remember { mutableStateOf(ArrayList<TreatmentRecord>()) }
    val sortedCompleted = remember { mutableStateOf(ArrayList<TreatmentRecord>()) }
    // Keyed on the refresh state's value, so loadTreatments runs on first composition and again
    // each time that value changes.
    LaunchedEffect(mainViewModel.refreshState.value) {
        mainViewModel.loadTreatments()
    }
    // Keyed on the treatment list's value, so the sorted lists are read again whenever that value
    // changes. Wrapping each result in a new ArrayList gives the local state its own lists.
    LaunchedEffect(mainViewModel.treatmentList.value) {
        sortedCurrent.value = ArrayList(mainViewModel.getSortedCurrent())
        sortedCompleted.value = ArrayList(mainViewModel.getSortedCompleted())
    }
    Column(
        modifier = Modifier
            .padding()
            .background(colorResource(R.color.white_background))
            .fillMaxHeight()
    ) {
        TreatmentListContent(sortedCurrent.value, sortedCompleted.value, mainViewModel, navController)
    }
}
