package com.application.dairy.diary.montlynumber.presentation

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import com.application.dairy.diary.montlynumber.MNActivity
import java.util.Calendar
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

private val seasonMonths = listOf("June", "July", "August", "September", "October", "November", "December",
    "January", "February", "March", "April", "May")

/**
 * The monthly numbers overview (route mn_overview): the months of the picked farm's current season (June to
 * May) with the numbers recorded for each; a month up to the current one opens MNActivity. Read again on
 * each resume, so a month recorded shows on return.
 */
@Composable
fun MonthlyNumberOverview(viewModel: TreatmentViewModel) {
    val context = LocalContext.current
    val aspireId = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)?.aspireId ?: ""
    val label = DairyUtils.seasonNamePair(aspireId).first
    val startYear = label.substringAfterLast('-').substringBefore('/').toIntOrNull() ?: 0
    val calendar = Calendar.getInstance()
    val currentIndex = (calendar.get(Calendar.MONTH) + 12 - Calendar.JUNE) % 12
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, label) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.loadMonthlyNumber(label, seasonMonths[currentIndex], 1)
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    val numbers = viewModel.monthlyNumbers.value
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Text("Monthly Numbers $startYear/${startYear + 1}", Modifier.padding(12.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
        }
        seasonMonths.forEachIndexed { index, month ->
            item {
                val open = index <= currentIndex
                Column(Modifier.fillMaxWidth().clickable(enabled = open) {
                    context.startActivity(Intent(context, MNActivity::class.java)
                        .putExtra("NAV_MONTHLY_FDR", "mn_feed_pad").putExtra("Aspire_Id", aspireId)
                        .putExtra("arg_nav_month", month).putExtra("arg_nav_season", 1))
                }.padding(12.dp)) {
                    Text("$month ${if (index < 7) startYear else startYear + 1}", fontWeight = FontWeight.Bold,
                        color = colorResource(if (open) R.color.green_dairy else R.color.grey_dark_text))
                    val entries = numbers?.entries.orEmpty()
                    fun value(category: String, unit: String) =
                        entries.firstOrNull { it.category == category && it.unit == unit }?.let { viewModel.monthValue(it, month) }
                    for ((category, name) in listOf("Feed_Pads" to "Feed pad", "Stand_Offs_Loafing_Pads" to "Stand-off pad", "Housing" to "Housing")) {
                        when (value(category, "Used")) {
                            "1" -> Text("$name: Yes, ${value(category, "Days")} days, ${value(category, "Hours")} h a day, ${value(category, "Percentage")}% of herd")
                            "0" -> Text("$name: No")
                        }
                    }
                    for (mob in entries.filter { it.category == "Mixed_Aged_Cows" && !viewModel.monthValue(it, month).isNullOrEmpty() }) {
                        Text("Mob ${if (mob.breed == "Other") "Other - ${mob.otherBreed}" else mob.breed}: ${viewModel.monthValue(mob, month)}")
                    }
                }
                Divider()
            }
        }
    }
}
