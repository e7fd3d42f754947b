/*
 * Draws one season-overview section: a bold heading with the month and a computed year, a green
 * rule, then one tappable block per (title, route) pair in treatments. Each block shows the title
 * and the lines summary builds from the view model's monthly numbers for that route and month.
 * Tapping a block starts MNActivity with the route, the selected farm's aspire id, the month and
 * the season as extras.
 */
package treatment

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.montlynumber.MNActivity
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * A section of the season overview (MonthlyNumberSectionItem): [heading] ("Structures" or "Animals") over a rule
 * [headerHeightDp] thick, then each of [treatments] (title to MNActivity route) with what [month] (the [monthIndex]th
 * of the season, of the calendar year [year] for the section's half) holds for it; a tap opens MNActivity at its
 * screen for that month.
 */
@Composable
fun Structures1(
    heading: String, treatments: List<*>, headerHeightDp: Int, year: Int, viewModel: TreatmentViewModel, month: String,
    monthIndex: Int,
) {
    val context = LocalContext.current
    // A navSeason that is not an Int, or is null, sends season 1.
    val season = viewModel.navSeason as? Int ?: 1
    // When selectedIndex is outside farmList, or the farm has no aspireId, an empty id is sent.
    val aspireId = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)?.aspireId.orEmpty()
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // The year shown depends on the heading and on monthIndex. With year Y and monthIndex 3,
        // "Structures" shows Y and any other heading shows Y-1; with monthIndex 8 they show Y+1
        // and Y.
        Text(if (heading == "Structures") "$heading · $month ${if (monthIndex < 7) year else year + 1}" else "$heading · $month ${if (monthIndex < 7) year - 1 else year}",
            Modifier.padding(top = 16.dp, bottom = 4.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.subtitle1)
        // headerHeightDp sets the rule's thickness in dp.
        Divider(Modifier.height(headerHeightDp.dp), color = colorResource(R.color.green_dairy))
        for (item in treatments) {
            // Each entry must be a Pair, and both of its parts must be Strings (cast here and
            // below); any other entry throws a ClassCastException.
            val (title, route) = item as Pair<*, *>
            Column(Modifier.fillMaxWidth().clickable {
                context.startActivity(Intent(context, MNActivity::class.java).putExtra("NAV_MONTHLY_FDR", route as String)
                    .putExtra("Aspire_Id", aspireId).putExtra("arg_nav_month", month).putExtra("arg_nav_season", season))
            }.padding(vertical = 10.dp)) {
                Text(title as String, fontWeight = FontWeight.SemiBold)
                // The summary is rebuilt on each recomposition, so its lines follow monthlyNumbers
                // as it changes.
                for (line in summary(viewModel, route as String, month)) Text(line, color = colorResource(R.color.grey_dark_text))
            }
            Divider()
        }
    }
}

/** What the month holds for the screen [route]: a structure's answer and numbers, an animal type's answer and mobs. */
private fun summary(viewModel: TreatmentViewModel, route: String, month: String): List<String> {
    // Until monthlyNumbers is set, each block shows only "Loading...".
    val numbers = viewModel.monthlyNumbers.value ?: return listOf("Loading...")
    // Returns the month's value from the first entry that matches both category and unit, or null
    // when no entry matches.
    fun value(category: String, unit: String) =
        numbers.entries.firstOrNull { it.category == category && it.unit == unit }?.let { viewModel.monthValue(it, month) }
    val structure = mapOf("mn_feed_pad" to "Feed_Pads", "mn_stand_off_pad" to "Stand_Offs_Loafing_Pads", "mn_wintering_barn" to "Housing")[route]
    // With Used "1", Days 5, Hours 8 and Percentage 40 this gives "Yes, 5 days, 8 h a day, 40% of
    // herd"; a missing entry shows as "null" in that text.
    if (structure != null) return listOf(when (value(structure, "Used")) {
        "1" -> "Yes, ${value(structure, "Days")} days, ${value(structure, "Hours")} h a day, ${value(structure, "Percentage")}% of herd"
        "0" -> "No"
        else -> "Not recorded"
    })
    // Any route other than the three listed falls to TYPE_BREEDING_BULLS.
    val type = mapOf("nav_mixed_aged_cows" to "TYPE_MIXED_AGED", "mn_stock_class" to "TYPE_HEIFERS", "mn_calves" to "TYPE_CALVES")[route] ?: "TYPE_BREEDING_BULLS"
    // Only calves and breeding bulls have a page answer; for mixed aged cows and heifers the
    // answer is null, so their mobs are always listed.
    val answer = when (type) {
        "TYPE_CALVES" -> numbers.page?.replacementsCalvesRising1yrHeifers
        "TYPE_BREEDING_BULLS" -> numbers.page?.breedingBulls
        else -> null
    }
    val mobs = viewModel.mobsOf(type).map { "Mob ${it.label}: ${it.number ?: ""}" }
    // A page answer of "No" hides the mobs; otherwise each mob is listed, and an empty mob list
    // gives "No mobs recorded".
    return if (answer == "No") listOf("No") else mobs.ifEmpty { listOf("No mobs recorded") }
}
