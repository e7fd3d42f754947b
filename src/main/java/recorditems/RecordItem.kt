package recorditems

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import sobject.SObjectRecord
import treatment.TreatmentRecord

/**
 * One treatment of a Recordings list: the cow (Animal ID, else Birth ID, else mob), its drug and its
 * status. A tap opens the treatment's page (reports_animal_treatment, or reports_wht for the whole herd types) by its diagnosis; while
 * [menuOpen] (the list's sort menu is open) taps do nothing. [layoutMode] 0 is the animal treatment list.
 */
@Composable
fun RecordItem(record: SObjectRecord, layoutMode: Int, viewModel: TreatmentViewModel, navigator: NavHostController, menuOpen: Boolean) {
    val treatment = record.sObject as TreatmentRecord
    val animal = listOf(treatment.animalId, treatment.birthId, treatment.mobName).firstOrNull { !it.isNullOrEmpty() }.orEmpty()
    Column(
        Modifier.fillMaxWidth().background(colorResource(R.color.white_background))
            .clickable(enabled = !menuOpen) {
                viewModel.diagnosticsIds = arrayListOf(treatment.diagnosticsId.orEmpty())
                val id = animal.replace("#", "hashEdData").replace("&", "amperSand").replace("/", "sLaSh")
                // A whole herd type's record (Recordings' option 2) opens the herd treatment's page.
                val herd = treatment.recordTypeName in listOf("Drench", "Dry Cow Treatment", "Vaccine", "WHT")
                val page = if (herd) "reports_wht" else "reports_animal_treatment"
                // A herd treatment without a diagnosis opens under its own id.
                val key = treatment.diagnosticsId.orEmpty().ifEmpty { if (herd) treatment.id.orEmpty() else "" }
                navigator.navigate("$page?diagnosticsid=$key&animalid=$id")
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(animal, fontWeight = FontWeight.Bold, fontSize = 15.sp)
        Text(listOfNotNull(treatment.drugName ?: treatment.productName, if (layoutMode == 0) treatment.status else null).joinToString(" · "),
            fontSize = 13.sp, color = colorResource(R.color.grey_dark_text))
    }
    Divider()
}
