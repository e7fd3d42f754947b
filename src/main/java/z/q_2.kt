/*
 * Builds the lazy-list rows of one page of the sick list, with swipe-to-reveal actions only on the
 * current page. invoke adds one item per list element, each cast to TreatmentRecord and drawn by
 * SickRow. SickRow looks up the stored record whose sObject is that very object. Only when the
 * record is found and the page index is 0 does the swipe state get a second anchor, at minus half
 * the screen width. Swiping left slides the DiaryItemRow aside and uncovers two action buttons
 * filling that half.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package z

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.diary.actions.ActionLambda
import app.diary.ui.DiaryItemRow
import kotlin.math.roundToInt
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.TreatmentRecord

/**
 * The rows of a page of the sick list (ActionListKt's SickAndMortalityList): each cow's DiaryItemRow; on the
 * Current page ([index] 0) a cow swiped left offers Add Treatment (ActionLambda kind 5) and Record outcome
 * (kind 6). [visible] is the list's not-scrolled state.
 */
class q_2(
    private val list: List<*>,
    private val index: Int,
    private val viewModel: TreatmentViewModel,
    private val navController: NavHostController,
    private val visible: MutableState<*>,
    private val changed: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // No item key is given, so remembered swipe state follows the position: after the list
        // changes, a row at a given index takes over that index's offset.
        scope.items(list.size) { position -> SickRow(list[position] as TreatmentRecord) }
    }

    @Composable
    private fun SickRow(cow: TreatmentRecord) {
        // The actions take the cow's stored record, as Recordings' list holds it.
        val record = viewModel.sickTreatments.value.firstOrNull { it.sObject === cow }
        val swipe = rememberSwipeableState(0)
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // Example: a 400 dp wide screen at density 2.5 gives 200 dp, which is 500 px, so the open
        // anchor sits at -500 px.
        val half = with(LocalDensity.current) { (LocalConfiguration.current.screenWidthDp.dp / 2).toPx() }
        val current = index == 0 && record != null
        // With only the 0 anchor the row can only rest closed. With two anchors, a release past
        // 30% of the distance between them (150 px in the example above) snaps the row to the
        // other anchor.
        Box(Modifier.fillMaxWidth().swipeable(swipe, if (current) mapOf(0f to 0, -half to 1) else mapOf(0f to 0),
            Orientation.Horizontal, thresholds = { _, _ -> FractionalThreshold(0.3f) })) {
            // The spacer has weight 1 and each action 0.5, out of a total of 2, so the two actions
            // share the right half, the same width the swipe opens.
            if (current) Row(Modifier.matchParentSize()) {
                Spacer(Modifier.weight(1f))
                // record!! holds because current is true only when record is non-null. Add
                // Treatment's action takes the context, while Record outcome's takes the
                // navController.
                SwipeAction("Add Treatment", R.color.blue_primary, ActionLambda(scope, viewModel, record!!, context, swipe, 5))
                SwipeAction("Record outcome", R.color.green_dairy, ActionLambda(scope, viewModel, record, navController, swipe, 6))
            }
            // Moves the row by the swipe offset rounded to whole pixels; at the open anchor this
            // exposes exactly the action half behind it.
            Box(Modifier.offset { IntOffset(swipe.offset.value.roundToInt(), 0) }) {
                DiaryItemRow(cow, index, navController)
            }
        }
    }

    @Composable
    private fun RowScope.SwipeAction(text: String, color: Int, onClick: () -> Unit) {
        Box(Modifier.weight(0.5f).fillMaxHeight().background(colorResource(color)).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            Text(text, color = colorResource(R.color.white_all), textAlign = TextAlign.Center)
        }
    }
}
