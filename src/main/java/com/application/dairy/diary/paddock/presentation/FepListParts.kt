package com.application.dairy.diary.paddock.presentation

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import app.diary.ui.renderActions
import com.application.dairy.diary.paddock.model.Actions
import com.google.accompanist.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The parts of the FEP actions' screen (ActionListKt.renderMainScreen and renderActions) that exist nowhere else.

/** An FEP action's title, found by its description. */
object LabelSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) { scope.contentDescription = "FEP action" }
}

/** An FEP action's target date, found by its description. */
object TargetDateSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) { scope.contentDescription = "target date" }
}

/** The tab row's indicator under the pager's page (kind 0). */
class TabIndicator(private val pagerState: PagerState, private val kind: Int) : (List<TabPosition>, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(positions: List<TabPosition>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(positions[pagerState.currentPage]))
        }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The FEP actions read again (at each refresh event). */
class RefreshEffect(private val viewModel: TreatmentViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadFepActions()
}

/** The farm's FEP actions split, as they change: those to do into [todo] (their number in [count]), the completed into [completed]. */
class ActionsEffect(
    private val todo: SnapshotStateList<Any?>,
    private val completed: SnapshotStateList<Any?>,
    private val viewModel: TreatmentViewModel,
    private val count: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val (done, open) = viewModel.actionsResult.value.partition { it.status.equals("completed", true) }
        completed.clear()
        completed.addAll(done)
        todo.clear()
        todo.addAll(open)
        (count as MutableState<Int>).value = open.size
    }
}

/** The restart of the FEP actions to do (kind 1): renderActions again. */
class ActionListRestart(
    private val feplist: List<Actions>,
    private val navController: NavController,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = renderActions(feplist, navController, composer, bm.i_2.W(changed or 1))
}
