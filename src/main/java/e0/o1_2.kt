/*
 * Renders a titled sheet of paddock groups as a composable function value. invoke runs Content
 * with the composer it is given. Content lists each ElrinexGroup's title and, under it, one
 * tappable name for each row whose first cell is a block.Item. A tap navigates to the
 * elrinex_history route, with withholding always false.
 */
package e0

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.elrinex.presentation.ElrinexGroup
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The sheet of a group of paddocks (kind 11, ElrinexFepListContent's second layout): [groupName] over each group
 * of [items] (ElrinexGroup), its title and its paddocks; a paddock tapped opens its history.
 */
class o1_2(
    private val items: List<*>,
    private val groupName: String,
    private val viewModel: TreatmentViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Composable
    private fun Content() {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Text(groupName, fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
            // filterIsInstance skips any entries of items that are not ElrinexGroup, including
            // nulls.
            for (group in items.filterIsInstance<ElrinexGroup>()) {
                Text(group.title.uppercase(), Modifier.padding(top = 12.dp), color = colorResource(R.color.grey_dark_faint_text))
                Divider()
                for (row in group.rows) {
                    // A row that is empty, or whose first cell is not an Item, is skipped instead
                    // of failing the cast.
                    val paddock = row.firstOrNull() as? block.Item ?: continue
                    Text(paddock.name.orEmpty(), Modifier.fillMaxWidth().clickable {
                        // The free-text name is URI-encoded. The id and external GUID go in as
                        // they are, and a null GUID becomes empty text.
                        navController.navigate("elrinex_history?elrinex_id=${paddock.id}?ELRINEX_NAME=${Uri.encode(paddock.name)}" +
                            "?IS_ELRINEX_WITH_HOLDING=false?external_id=${paddock.externalGuid.orEmpty()}")
                    }.padding(vertical = 10.dp), color = colorResource(R.color.grey_dark_text))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The content is cast to the (Composer, Int) function type so it runs with the composer
        // invoke received; the changed value passed is always 1, not the caller's.
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
