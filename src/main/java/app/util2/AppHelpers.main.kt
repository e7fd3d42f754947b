@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.util2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.diary.actions.ActionLambda
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import kotlin.math.roundToInt

/**
 * My Farm's paddocks (farm_elrinex): the farm's paddocks, sorted by when they were last grazed or by name and
 * narrowed by a search, each with its grazing state; a row opens the paddock's history, swiped left it offers Graze.
 */
@Composable
fun ElrinexListScreen(navController: NavHostController, viewModel: TreatmentViewModel) {
    val paddocks = remember { mutableStateOf<List<PaddockHistoryModel>>(emptyList()) }
    // Index 0 is "Last Grazed" and index 1 is " Elrinex Name", leading space included.
    val sortOptions = listOf("Last Grazed", " Elrinex Name")
    val sortIndex = remember { mutableStateOf(0) }
    val menuExpanded = remember { mutableStateOf(false) }
    val search = remember { mutableStateOf(TextFieldValue()) }
    LaunchedEffect(viewModel.selectedIndex.value, viewModel.syncing.value) { paddocks.value = viewModel.loadElrinexList() }
    val query = search.value.text.trim()
    val shown = paddocks.value.filter { query.isEmpty() || it.elrinexName.contains(query, ignoreCase = true) }
        .let { list -> if (sortIndex.value == 0) list.sortedByDescending { it.sortDate } else list.sortedBy { it.elrinexName.lowercase() } }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).padding(start = 16.dp)) {
        OutlinedTextField(search.value, { search.value = it }, Modifier.fillMaxWidth().padding(top = 8.dp, end = 16.dp),
            label = { Text("Search") }, singleLine = true)
        Box {
            Row(Modifier.clickable { menuExpanded.value = true }.padding(vertical = 12.dp)) {
                Text("Sort by: ", color = colorResource(R.color.grey_dark_text))
                Text(sortOptions[sortIndex.value], color = colorResource(R.color.grey_dark_text), fontWeight = FontWeight.Bold)
            }
            DropdownMenu(menuExpanded.value, { menuExpanded.value = false }) {
                sortOptions.forEachIndexed { index, option ->
                    DropdownMenuItem({ sortIndex.value = index; menuExpanded.value = false }) { Text(option) }
                }
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(shown, key = { it.elrinexId }) { SwipeableElrinexItem(navController, viewModel, it) }
        }
    }
}

/** A paddock's row: its name, how long ago it was last grazed (or not yet), WITHHOLDING while it is not clear. */
@Composable
fun ElrinexHistoryItem(elrinexHistoryModel: PaddockHistoryModel, navController: NavHostController) {
    val withholding = app.dairy.util.DairyUtils.parseToMillis(elrinexHistoryModel.clearDate) > System.currentTimeMillis()
    Column(Modifier.fillMaxWidth().background(colorResource(R.color.white_background)).clickable {
        navController.navigate("elrinex_history?elrinex_id=${elrinexHistoryModel.elrinexId}?ELRINEX_NAME=${elrinexHistoryModel.elrinexName}" +
            "?IS_ELRINEX_WITH_HOLDING=$withholding?external_id=${elrinexHistoryModel.externalGuid.orEmpty()}")
    }) {
        Row(Modifier.fillMaxWidth().padding(top = 12.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(9f)) {
                Text(elrinexHistoryModel.elrinexName, style = MaterialTheme.typography.body1, fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.grey_dark_text))
                Text(grazingStatus(elrinexHistoryModel), style = MaterialTheme.typography.body2,
                    color = colorResource(R.color.grey_dark_faint_text), modifier = Modifier.padding(top = 4.dp))
            }
            if (withholding) {
                Text("WITHHOLDING", color = colorResource(R.color.remove_border), fontWeight = FontWeight.Bold)
            }
            Icon(painterResource(R.drawable.baseline_navigate_next), "", Modifier.weight(1f), tint = colorResource(R.color.grey_dark_text))
        }
        Divider(Modifier.padding(top = 12.dp))
    }
}

/** "Grazed N days ago", "Grazed 1 day ago", "Grazed today", or "Not yet grazed" for a paddock with no grazing. */
fun grazingStatus(model: PaddockHistoryModel): String {
    if (model.applicationDate.isEmpty()) return "Not yet grazed"
    val days = ((System.currentTimeMillis() - model.sortDate) / 86_400_000L).toInt()
    return when {
        days < 1 -> "Grazed today"
        days == 1 -> "Grazed 1 day ago"
        else -> "Grazed $days days ago"
    }
}

/** A paddock's row that swipes left to show its Graze action (ActionLambda kind 9, the land application). */
@Composable
fun SwipeableElrinexItem(navController: NavHostController, viewModel: TreatmentViewModel, elrinexHistoryModel: PaddockHistoryModel) {
    val swipeState = rememberSwipeableState(0)
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Anchor 0 rests at the origin, anchor 1 reveals the graze action (a quarter of the screen's width).
    val revealWidth = LocalConfiguration.current.screenWidthDp.dp / 4
    val revealPx = with(LocalDensity.current) { revealWidth.toPx() }
    Box(Modifier.fillMaxWidth().swipeable(swipeState, mapOf(0f to 0, -revealPx to 1), androidx.compose.foundation.gestures.Orientation.Horizontal,
        thresholds = { _, _ -> FractionalThreshold(0.3f) })) {
        Row(Modifier.matchParentSize(), horizontalArrangement = Arrangement.End) {
            Box(Modifier.width(revealWidth).fillMaxHeight().background(colorResource(R.color.green_dairy))
                .clickable(onClick = ActionLambda(scope, swipeState, viewModel, elrinexHistoryModel, context, 9)),
                contentAlignment = Alignment.Center) {
                Text("Graze", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
        Box(Modifier.offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }) { ElrinexHistoryItem(elrinexHistoryModel, navController) }
    }
}
