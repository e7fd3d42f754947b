/*
 * Shows treatment records as a two-tab list. TabbedDiaryList keeps one pager state: its tab row
 * reads the current page and animates to a tapped tab. Its HorizontalPager gives page 0
 * currentList and page 1 completedList, passing each to SickAndMortalityList. The starting page
 * and later jumps come from the "osam" entry of the view model's tabState map. DiaryItemRow draws
 * one record as four text lines beside a chevron, and a tap on it navigates to a "diaryDetails"
 * route.
 */
package app.diary.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import treatment.TreatmentRecord
import app.dairy.util.DairyUtils
import app.dairy.tasks.TreatmentViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import i4.*

@JvmField
val slideEdgeAttrs = intArrayOf(android.R.attr.slideEdge)

@JvmField
val transitionOrderingAttrs = intArrayOf(android.R.attr.transitionOrdering)

@Composable
fun DiaryItemRow(
    item: TreatmentRecord,
    index: Int,
    navController: i4.z_2,
) {
    // The route joins item.Y and the row index, so Y = 12345 at index 3 gives
    // "diaryDetails/12345/3". The Divider sits inside this clickable Column, so tapping it also
    // navigates.
    Column(
        modifier = Modifier
            .background(colorResource(R.color.white_background))
            .semantics { }
            .clickable { navController.navigate("diaryDetails/${item.Y}/$index") }
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .background(colorResource(R.color.white_background))
                .padding()
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 9 and 1 give this text column about nine tenths of the row's width and the
            // chevron the rest.
            Column(modifier = Modifier.weight(9f).fillMaxWidth()) {
                val type = item.h ?: ""
                // An empty or null item.h falls back to the last five characters of item.Y's text:
                // Y = 2024000123 gives "00123". takeLast returns the whole string when it has
                // fewer than five characters.
                val typeText = type.ifEmpty { item.Y.toString().takeLast(5) }

                // Initials of the tag words; ';' separates groups, which are joined with ", "
                var groups: List<String> = emptyList()
                val bottomText = StringBuilder()
                val tags = item.Z ?: ""
                // For "Foot Rot;Mastitis Left" this gives " - FR, ML", and for "Foot Rot" it gives
                // " - FR". Empty or null tags leave bottomText empty, with no " - ". Repeated
                // spaces yield empty words whose take(1) adds nothing.
                if (tags.isNotEmpty()) {
                    bottomText.append(" - ")
                    val condition = tags.contains(";")
                    if (condition) {
                        groups = tags.split(";")
                    } else {
                        val arr = tags.split(" ")
                        arr.forEach { w ->
                            bottomText.append(w.take(1))
                        }
                    }
                }
                // groups is filled only in the ';' case, so this loop does nothing otherwise. The
                // separator goes between groups, never after the last one.
                groups.forEachIndexed { groupIndex, group ->
                    group.split(" ").forEach { w ->
                        bottomText.append(w.take(1))
                    }
                    if (groupIndex != groups.lastIndex) {
                        bottomText.append(", ")
                    }
                }

                // The prefix test is case-sensitive. With S = "Other treatment" and A = "Drench",
                // the headline is "Drench" plus the initials; otherwise S itself leads.
                val headlineText = if (item.S.startsWith("Other")) item.A + bottomText.toString() else item.S + bottomText.toString()

                // Index 0 is always labelled "Observed Date", whatever q holds. q exactly equal to
                // "Other" shows o instead, and a null q or o shows an empty line.
                val subTypeText = if (index == 0) "Observed Date"
                else if ((item.q ?: "") == "Other") item.o ?: ""
                else item.q ?: ""

                // The date source follows the same precedence as the label above: index 0 uses r,
                // a q starting with "Treatment Added" uses i, and everything else uses p. A null
                // field is passed on as "".
                val infoDate = if (index == 0) {
                    DairyUtils.formatIsoDateLong(item.r ?: "")
                } else if (item.q?.startsWith("Treatment Added") == true) {
                    DairyUtils.formatIsoDateLong(item.i ?: "")
                } else {
                    DairyUtils.formatIsoDateLong(item.p ?: "")
                }

                Text(
                    text = typeText,
                    color = colorResource(R.color.grey_dark_text),
                    modifier = Modifier.semantics { },
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = headlineText,
                    color = colorResource(R.color.grey_dark_text),
                    modifier = Modifier.semantics { },
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = subTypeText,
                    color = colorResource(R.color.grey_dark_faint_text),
                    modifier = Modifier.semantics { },
                    style = MaterialTheme.typography.body2
                )
                Text(
                    text = infoDate,
                    color = colorResource(R.color.grey_dark_faint_text),
                    modifier = Modifier.semantics { },
                    style = MaterialTheme.typography.body2
                )
            }

            // Alignment.Top keeps the chevron level with the title line rather than centred
            // against all four lines.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(R.drawable.baseline_navigate_next),
                    tint = colorResource(R.color.grey_dark_text),
                    contentDescription = "",
                )
            }
        }

        Divider(
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.grey_theme),
            thickness = 1.dp
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabbedDiaryList(
    currentList: List<TreatmentRecord>,
    completedList: List<TreatmentRecord>,
    mainViewModel: TreatmentViewModel,
    navController: i4.z_2
) {
    val titles = listOf("Current", "Completed")
    val coroutineScope = rememberCoroutineScope()
    // tabState.value is read as a map; a missing "osam" key gives null, which selects page 0.
    val type = mainViewModel.tabState.value["osam"]
    // rememberPagerState uses this initial page only on first composition. "sickCurrent" and any
    // unknown value map to 0, and "sickCompleted" maps to 1. Later changes reach the pager only
    // through the LaunchedEffect below.
    val pagerState = rememberPagerState(if (type == "sickCurrent") 0 else if (type == "sickCompleted") 1 else 0)

    // This runs again whenever the lists' tabs change and re-reads "osam", jumping without animation to the
    // page it names.
    LaunchedEffect(mainViewModel.tabState.value) {
        // Only "sickCompleted" leads to page 1, matching the initial mapping above.
        val page = if (mainViewModel.tabState.value["osam"] == "sickCompleted") 1 else 0
        // The scroll runs in the composable's remembered scope, not the effect's own, so a restart
        // of the effect does not cancel a scroll already launched.
        coroutineScope.launch { pagerState.scrollToPage(page) }
    }

    // Both the selected tab and the indicator follow pagerState.currentPage, so swiping the pager
    // also moves the highlight. tabPositions has one entry per title, and the pager has the same
    // count, so the index stays in range.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.background(Color.Transparent),
        backgroundColor = colorResource(R.color.white),
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]))
        }
    ) {
        // The tab index doubles as the page index because titles sets both the tab count and the
        // pager's page count.
        titles.forEachIndexed { tabIndex, title ->
            Tab(
                selected = pagerState.currentPage == tabIndex,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(tabIndex) } },
                text = { Text(text = title) }
            )
        }
    }

    // Any page other than 0 shows completedList. The view model, navController and the page number
    // are passed through to each page.
    HorizontalPager(
        count = titles.size,
        modifier = Modifier.background(colorResource(R.color.white_background)),
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) { page ->
        val records = if (page == 0) currentList else completedList
        // A page is the list of its records (ActionListContent's kind 2 gives a pager's page the same),
        // each a DiaryItemRow.
        SickAndMortalityList(records, page, mainViewModel, navController, currentComposer, 0)
    }
}
