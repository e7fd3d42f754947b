package app.dairy.treatment

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.wholeherdtreatment.presentation.WHTComposible

/** reports_wht: the whole herd treatment of the diagnosis [diagnosticsId] (WHTComposible). */
@Composable
fun TreatmentScreen(
    navController: NavController,
    dataSource: TreatmentViewModel,
    diagnosticsId: String?,
    animalId: String?,
    externalGuid: String?,
    hideNav: Boolean,
) {
    WHTComposible(dataSource, diagnosticsId, animalId, externalGuid)
}
