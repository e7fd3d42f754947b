package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dairy.tasks.TreatmentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The content of the main top bar (AnimatedVisibilityContent): the menu icon, which opens the side menu, the page
 * title that the current route set in [title], and the picked farm, which opens the farm sheet. [hideBars] and
 * [bitmapState] are the main screen's other route states, handed on with the title.
 */
@OptIn(ExperimentalMaterialApi::class)
class MenuBarContent(
    private val title: MutableState<*>,
    private val bitmapState: MutableState<*>,
    private val hideBars: MutableState<*>,
    private val sheetState: BottomSheetState,
    private val scaffoldState: ScaffoldState,
    private val scope: CoroutineScope,
    private val viewModel: TreatmentViewModel,
    private val changedFlags: Int,
    private val navController: NavController,
) : Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = { Bar() }

    @Composable
    private fun Bar() {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = { scope.launch { SheetExpansionSequence(viewModel, sheetState, scaffoldState) } },
                modifier = Modifier.semantics(properties = TopBarMenuSemantics),
            ) {
                Icon(Icons.Filled.Menu, contentDescription = null, tint = Color.White)
            }
            Text(
                (title.value as? String).orEmpty(),
                color = Color.White,
                style = MaterialTheme.typography.h6,
                modifier = Modifier.weight(1f),
            )
            val farm = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)
            Text(
                farm?.aspireId ?: stringResource(R.string.choose_farm),
                color = Color.White,
                modifier = Modifier
                    .semantics(properties = OverviewFarmIdSemantics)
                    .clickable { scope.launch { if (sheetState.isCollapsed) sheetState.expand() else sheetState.collapse() } }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
