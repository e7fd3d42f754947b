/*
 * Shows one paddock's history with an Add Note action, tying lifecycle, sync and error state to
 * the view model's reload and list-building lambdas. The view model's historyElrinex is assigned
 * inside the same effect that creates the observer and the builder, so a new paddock id reassigns
 * it and rebuilds both. errorState is shared by the builder and the toast effect. The header
 * action takes a copy of the current history list, not the live state.
 */
package paddocklist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import app.diary.actions.ActionLambda
import com.application.dairy.diary.elrinex.presentation.ElrinexLazyListBuilder
import com.application.dairy.diary.elrinex.presentation.ElrinexListObserver
import com.application.dairy.diary.elrinex.presentation.ElrinexToastEffect
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * A paddock's history (elrinex_history): [elrinex]'s land applications and notes, newest first, in the list that
 * ElrinexLazyListBuilder fills (mode 0) from the view model's history; the history is read again each time the
 * page comes back (ElrinexListObserver) and after a sync, and dropped when the page goes (the builder's effect,
 * mode 1); a message goes up as a toast (ElrinexToastEffect). Add Note opens the note page (ActionLambda kind 10).
 */
@Composable
fun ElrinexListScreen(navigator: NavHostController, viewModel: TreatmentViewModel, elrinex: PaddockHistoryModel) {
    // Holds the latest message. Each change restarts the toast effect below, so the same text
    // twice in a row does not restart it.
    val errorState = remember { mutableStateOf("") }
    val context = LocalContext.current
    LaunchedEffect(errorState.value) { ElrinexToastEffect(errorState, context)(this) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner and the paddock id: when either changes, onDispose runs for the
    // old setup before the new observer and builder are made.
    DisposableEffect(lifecycleOwner, elrinex.elrinexId) {
        viewModel.historyElrinex = elrinex
        val observer = ElrinexListObserver(kotlin.jvm.internal.u_2(), viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Mode 1 runs against this effect scope; its result is kept so that onDispose can dispose
        // it along with the observer.
        val ended = ElrinexLazyListBuilder(viewModel, errorState, 1)(this) as DisposableEffectResult
        onDispose {
            // The observer is removed first, so it gets no lifecycle callbacks while the builder's
            // result is being disposed.
            lifecycleOwner.lifecycle.removeObserver(observer)
            ended.dispose()
        }
    }
    // Runs on first composition and whenever syncing changes value in either direction, so both
    // the start and the end of a sync reload the history.
    LaunchedEffect(viewModel.syncing.value) { viewModel.reloadElrinexHistory() }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(elrinex.elrinexName, Modifier.weight(1f), style = MaterialTheme.typography.h6, color = colorResource(R.color.grey_dark_text))
            // toMutableStateList copies the history as it is at this composition; a null external
            // GUID is passed as an empty string.
            TextButton(ActionLambda(viewModel.elrinexHistoryState.value.toMutableStateList(), navigator, elrinex.elrinexId, elrinex.elrinexName,
                elrinex.externalGuid.orEmpty())) {
                Text("Add Note", color = colorResource(R.color.green_dairy), fontWeight = FontWeight.Bold)
            }
        }
        // Mode 0 of the same builder adds the rows inside this LazyColumn's scope, so the list and
        // the effect above share one builder and one errorState.
        LazyColumn(Modifier.fillMaxSize()) { ElrinexLazyListBuilder(viewModel, errorState, 0)(a0.j0_2.of(this)) }
    }
}
