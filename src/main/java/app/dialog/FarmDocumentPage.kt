package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * My Farm's farm document page (farm_fsp): whether the picked farm's farm plan (FSP) was submitted, and its file once
 * it is on the device. The farm's record is read when the page opens (PrepareSubmittedFileContinuation, which starts
 * the file's download when it is not there yet, and ReadSelectedFileNameContinuation); a finished download shows the
 * file (CheckFarmFileSubmittedContinuation).
 */
@Composable
fun FarmDocumentPage(viewModel: TreatmentViewModel) {
    val submitted = remember { mutableStateOf("") }
    val fileName = remember { mutableStateOf("") }
    LaunchedEffect(viewModel.selectedIndex.value) {
        viewModel.loadFarmRecords()
        sm.a_2.s0(this, null, 0, ReadSelectedFileNameContinuation(fileName, viewModel, null), 3)
        sm.a_2.s0(this, null, 0, PrepareSubmittedFileContinuation(submitted, fileName, viewModel, null), 3)
    }
    LaunchedEffect(viewModel.submittedFilePath.value) {
        sm.a_2.s0(this, null, 0, CheckFarmFileSubmittedContinuation(submitted, viewModel, null), 3)
    }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).padding(16.dp)) {
        when (submitted.value) {
            "farm_submitted_file_exists" -> {
                Text("Submitted", color = colorResource(R.color.green_dairy))
                Text(fileName.value, Modifier.padding(top = 8.dp), fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
            }
            "farm_submitted_file_not_exists" -> Text("Submitted. Its file is being downloaded.", color = colorResource(R.color.grey_dark_text))
            "farm_not_submitted" -> Text("No farm document has been submitted for this farm.", color = colorResource(R.color.grey_dark_text))
        }
    }
}
