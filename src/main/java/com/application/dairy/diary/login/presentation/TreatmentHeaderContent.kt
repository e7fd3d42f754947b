package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import com.application.dairy.diary.DiaryState
import com.application.dairy.diary.ReportsItem
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The head of the to-do list (kind 1): the dashboard's sections that have entries, each opening
 * its list, then the Today heading.
 */
fun TreatmentHeaderContent(
    viewModel: TreatmentViewModel,
    kind: Int,
    navigator: NavController,
): @Composable LazyItemScope.() -> Unit = {
    val sections = viewModel.todoSections.value.filter { it.animalEarTagNoAndNames.isNotEmpty() }
    Column {
        for (section in sections) SectionRow(section, viewModel, navigator)
        Text(
            "Today",
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            modifier = Modifier.fillMaxWidth().background(colorResource(R.color.greybackground)).padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }
}

/** One section: its count, title, overdue tag, target date and entries. */
@Composable
private fun SectionRow(section: TodoSection, viewModel: TreatmentViewModel, navigator: NavController) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white_background))
            .clickable { openSection(section.groupSource, viewModel, navigator) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(section.count, fontWeight = FontWeight.Bold, fontSize = 28.sp, color = colorResource(R.color.green_dairy), modifier = Modifier.width(48.dp))
        Column {
            Text(section.header, fontWeight = FontWeight.Bold, fontSize = 15.sp)
            if (section.tag.isNotEmpty()) Text(section.tag, fontSize = 12.sp, fontWeight = FontWeight.Bold, color = colorResource(R.color.overdue_red))
            if (section.subHeader.isNotEmpty()) Text(section.subHeader, fontSize = 12.sp, color = colorResource(R.color.grey_dark_text))
            // An FEP section's entry is its title again; the others list their animals, herds or mobs.
            if (section.groupSource != "FEP_ACTION") {
                Text(section.animalEarTagNoAndNames.joinToString(", "), fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
            }
        }
    }
    Divider()
}

/**
 * Opens the list a section stands for: the FEP actions, or the Recordings tab on the treatment list
 * of the section ([groupSource] is that list's tab: animal treatments "at…", sick animals "osam",
 * non-RVMs "nrvm"; herd treatments are the treating tab of the withholding treatments).
 */
private fun openSection(groupSource: String, viewModel: TreatmentViewModel, navigator: NavController) {
    if (groupSource == "FEP_ACTION") {
        navigator.navigate("fep_list")
        return
    }
    val tabs = viewModel.tabState.value
    when {
        groupSource == "whtTreating" -> {
            viewModel.treatmentType.value = 2
            tabs["at"] = "atTreating"
        }
        groupSource.startsWith("at") -> {
            viewModel.treatmentType.value = 0
            tabs["at"] = groupSource
        }
        groupSource.startsWith("sick") -> {
            viewModel.selectedTab.value = 1
            tabs["osam"] = groupSource
        }
        else -> {
            viewModel.selectedTab.value = 3
            tabs["nrvm"] = groupSource
        }
    }
    DairyUtils.updateTreatmentType(viewModel.treatmentType.value)
    viewModel.tabState.value = tabs
    navigator.navigate(ReportsItem.INSTANCE.route, DiaryState.reportsNavOptions)
}
