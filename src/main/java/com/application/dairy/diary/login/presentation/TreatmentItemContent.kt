package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.TreatmentRecord

/**
 * The row of item index of [items], a treatment list: variants 0 and 1 draw the treatment records
 * of the two treatment lists, 2 the Today entries and 3 the Upcoming entries of the to-do. A tap
 * opens the dose of the row's animal.
 */
fun TreatmentItemContent(
    items: List<*>,
    viewModel: TreatmentViewModel,
    navigator: NavController,
    variant: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    when (variant) {
        0, 1 -> TreatmentRow(item as TreatmentRecord, null, navigator)
        else -> {
            val entry = item as TreatmentEntry
            val record = entry.treatments.first().first.sObject as TreatmentRecord
            TreatmentRow(record, dueText(entry, variant), navigator)
        }
    }
}

/**
 * What is due of a to-do entry: all doses given (kind 1), a dose overdue (kind 2), or the time of the
 * next dose, today's by the hour and a later one by the day.
 */
private fun dueText(entry: TreatmentEntry, variant: Int): String = when {
    entry.kind == 1 -> "All doses given"
    entry.kind == 2 -> "Dose overdue"
    variant == 2 -> "Dose due today " + SimpleDateFormat("h:mm a", Locale.ENGLISH).format(Date(entry.dueTime))
    else -> "Next dose " + SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date(entry.dueTime))
}

/** The animal (ear tag, else birth id, else mob) over its product and what is due. */
@Composable
private fun TreatmentRow(record: TreatmentRecord, due: String?, navigator: NavController) {
    val animal = listOf(record.animalId, record.birthId, record.mobName).firstOrNull { !it.isNullOrEmpty() }.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white_background))
            .clickable {
                // The id travels in the route with #, & and / written as words.
                val id = animal.replace("#", "hashEdData").replace("&", "amperSand").replace("/", "sLaSh")
                navigator.navigate("GIVE_DOSE/{animalid}/".replace("{animalid}", id))
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(animal, fontWeight = FontWeight.Bold, fontSize = 15.sp)
        Text(record.productName.orEmpty(), fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
        if (due != null) {
            Text(
                due,
                fontSize = 12.sp,
                color = colorResource(if (due == "Dose overdue") R.color.overdue_red else R.color.green_dairy),
            )
        }
    }
    Divider()
}
