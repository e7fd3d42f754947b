package paddocklist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import app.diary.actions.ActionLambda
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * A paddock's history (elrinex_history): the land applications and notes on [elrinex], newest first, each with its
 * date, type and notes; Add Note opens the note screen (ActionLambda kind 10).
 */
@Composable
fun ElrinexListScreen(navigator: NavHostController, viewModel: TreatmentViewModel, elrinex: PaddockHistoryModel) {
    val history = remember { mutableStateListOf<PaddockHistoryModel>() }
    LaunchedEffect(elrinex.elrinexId, viewModel.syncing.value) {
        val loaded = viewModel.loadElrinexHistory(elrinex.elrinexId, elrinex.externalGuid.orEmpty())
        history.clear()
        history.addAll(loaded)
    }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(elrinex.elrinexName, Modifier.weight(1f), style = MaterialTheme.typography.h6, color = colorResource(R.color.grey_dark_text))
            TextButton(ActionLambda(history, navigator, elrinex.elrinexId, elrinex.elrinexName, elrinex.externalGuid.orEmpty())) {
                Text("Add Note", color = colorResource(R.color.green_dairy), fontWeight = FontWeight.Bold)
            }
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(history) { item ->
                Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
                    Text(DairyUtils.formatIsoToDate(item.applicationDate), color = colorResource(R.color.grey_dark_faint_text))
                    Text(item.applicationType.orEmpty(), fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
                    if (!item.notes.isNullOrEmpty()) Text(item.notes.orEmpty(), color = colorResource(R.color.grey_dark_text))
                }
                Divider()
            }
        }
    }
}
