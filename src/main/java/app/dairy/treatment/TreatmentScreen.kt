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

/**
 * A new incident's metadata (a fresh id), which the crash reporter's ANR migration (CompositeLambda 23) gives each
 * incident it creates; the minifier parked it in this file.
 */
fun provide(): anrmodels.IncidentMetadata = anrmodels.IncidentMetadata(java.util.UUID.randomUUID().toString())
