package com.application.dairy.diary.paddock.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.login.presentation.LifecycleObserverDisposable
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import kotlinx.coroutines.CoroutineScope

// The small lambdas of My Farm's paddock list (app.util2.ElrinexListScreen and its rows), under the merged classes'
// names it calls.

/** Keeps the shown [paddocks] on the view model's list, narrowed to the names holding the search text. */
class x1_2(private val paddocks: SnapshotStateList<Any?>, private val viewModel: TreatmentViewModel, ignored: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val query = viewModel.queryState.value.trim()
        snapshotFlow { viewModel.elrinexListState.value }.collect { list ->
            paddocks.clear()
            paddocks.addAll(list.filter { query.isEmpty() || it.elrinexName.contains(query, ignoreCase = true) })
        }
    }
}

/** While the list shows, each start of [owner] (its page coming back into view) reads the farm's paddocks again. */
class y1_2(private val owner: LifecycleOwner, private val viewModel: TreatmentViewModel, private val sortOptions: MutableState<List<String>>) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) viewModel.reloadElrinexList()
        }
        owner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(owner, observer, 0)
    }
}

/** The sort row: [kind] 3, a tap on "Sort by: …", turns to the other sort; 4, the arrow, reverses the order. */
class j_2(private val viewModel: TreatmentViewModel, private val sortOptions: MutableState<List<String>>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3) {
            viewModel.elrinexSort.value = (viewModel.elrinexSort.value + 1) % sortOptions.value.size
        } else {
            viewModel.elrinexSortReversed.value = !viewModel.elrinexSortReversed.value
        }
        viewModel.sortElrinexList()
    }
}

/** The sort menu's button icon. */
object f_2 {
    private val icon: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, "Sort") }
    @JvmField val a: (Composer, Int) -> Unit = { composer, _ -> (icon as ComposableLambda).invoke(composer, 0) }
}

/** The sort menu ([kind] 1): one item per sort; a pick sorts the list by it and closes the menu. */
class l_2(
    private val sortOptions: MutableState<List<String>>,
    private val viewModel: TreatmentViewModel,
    private val menuExpanded: MutableState<Boolean>,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val items: @Composable () -> Unit = {
            sortOptions.value.forEachIndexed { index, option ->
                DropdownMenuItem({
                    viewModel.elrinexSort.value = index
                    viewModel.sortElrinexList()
                    menuExpanded.value = false
                }) { Text(option) }
            }
        }
        (items as ComposableLambda).invoke(composer, 0)
    }
}

/** The list's rows: each shown paddock as a SwipeableElrinexItem. */
class y_2(private val paddocks: SnapshotStateList<Any?>, private val navController: NavHostController, private val viewModel: TreatmentViewModel) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(paddocks.size, key = { (paddocks[it] as PaddockHistoryModel).elrinexId }) { index ->
            app.util2.SwipeableElrinexItem(0, currentComposer, navController, viewModel, paddocks[index] as PaddockHistoryModel)
        }
    }
}

/** A paddock's swiping row's thresholds: the row settles on the other anchor past 30 % of the way. */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
class a2_2 : (Int, Int) -> ThresholdConfig {
    override fun invoke(from: Int, to: Int): ThresholdConfig = FractionalThreshold(0.3f)

    companion object {
        @JvmField val d = a2_2()
    }
}

/** Restarts a paddock's swiping row (app.util2.SwipeableElrinexItem) when its state changes. */
class s1_2(private val model: PaddockHistoryModel, private val navController: NavHostController, private val viewModel: TreatmentViewModel,
           private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        app.util2.SwipeableElrinexItem(changed or 1, composer, navController, viewModel, model)
    }
}
