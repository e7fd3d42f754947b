/*
 * Draws one tappable treatment row inside a restart group opened with a fixed key. A tap stores
 * the record in the shared holder and then expands the menu sheet in the caller's coroutine scope.
 * Once the content has run, the group is closed and its scope gets a TreatmentContent built from
 * this call's arguments.
 */
package treatmentui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dairy.tasks.TreatmentViewModel
import app.dialog.TreatmentContent
import app.ui.state.Composer
import app.ui.state.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.MenuState
import navigation.NavController
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import treatment.TreatmentRecord

object TreatmentScreens {
    /**
     * A treatment [record] under its [title] and [subtitle]; a tap keeps the record in [stateHolder] and opens the
     * menu sheet [sheetState]. Its recompose scope is TreatmentContent mode 1, which draws it again with the same
     * arguments.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @JvmStatic
    fun treatmentScreen(title: String, navigator: NavController, sheetState: MenuState, scope: CoroutineScope, record: TreatmentRecord,
                        subtitle: String, navState: NavController, viewModel: TreatmentViewModel, stateHolder: MutableState<*>,
                        composer: Composer, changed: Int) {
        // The group opened here must be closed by endRestartGroup after the content runs; the two
        // calls have to stay paired.
        val restart = composer.startRestartGroup(-1316263941)
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().clickable {
                // The holder is typed with a star projection, so it is cast before the record can
                // be written.
                @Suppress("UNCHECKED_CAST")
                (stateHolder as MutableState<Any?>).value = record
                // The sheet's expand is launched in the caller's scope rather than run here; this
                // step follows the record being stored.
                scope.launch { sheetState.expand() }
            }.padding(16.dp)) {
                // The title is drawn bold and the subtitle plain; both use the same dark grey
                // colour resource.
                Text(title, color = colorResource(R.color.grey_dark_text), fontWeight = FontWeight.Bold)
                Text(subtitle, color = colorResource(R.color.grey_dark_text))
            }
        }
        (content as ComposableLambda).invoke(restart, 0)
        // The safe call updates the scope only when endRestartGroup returns one. The order of
        // arguments to TreatmentContent differs from this function's own parameter order.
        restart.endRestartGroup()?.updateScope(TreatmentContent(changed, sheetState, stateHolder, navigator, navState, record, viewModel, title, subtitle, scope))
    }
}
