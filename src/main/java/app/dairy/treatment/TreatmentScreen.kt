package app.dairy.treatment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.TreatmentRecord

/**
 * reports_wht: the whole herd treatment of the diagnosis [diagnosticsId], its Group/Mob and reason and, per
 * product, the dose, doses, withholding periods and status.
 */
@Composable
fun TreatmentScreen(
    navController: NavController,
    dataSource: TreatmentViewModel,
    diagnosticsId: String?,
    animalId: String?,
    externalGuid: String?,
    hideNav: Boolean,
) {
    LaunchedEffect(diagnosticsId) { dataSource.loadTreatmentRecords(diagnosticsId.orEmpty()) }
    val records = dataSource.treatmentRecords.value.map { it.sObject as TreatmentRecord }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text("Whole Herd Treatment", fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
        records.firstOrNull()?.let { first ->
            Text(first.mobName ?: animalId.orEmpty(), fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 12.dp))
            Text("Reason: " + (first.otherReasonForUse?.takeIf { first.reasonForUse == "Other" } ?: first.reasonForUse.orEmpty()))
        }
        for (record in records) {
            Divider(Modifier.padding(vertical = 8.dp))
            Text(record.drugName.orEmpty(), fontWeight = FontWeight.Bold)
            Text("${record.amountPerDose} ${record.amountType} · ${record.method} · ${record.count} dose(s)")
            Text("Milk withholding ${record.repeatCount} ${record.unitLabel} · meat withholding ${record.meatWithholdingPeriod} days")
            Text("${record.recordTypeName} · ${record.status}", color = colorResource(R.color.grey_dark_text))
        }
    }
}
