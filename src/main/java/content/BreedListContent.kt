/*
 * Supplies a lazy list's items as a LazyListScope lambda: one clickable row per breed, with a
 * divider under each. One BreedClickLambda is built per invocation from the held mob entry,
 * states, coroutine scope and sheet state. Each row tap calls it with that row's breed.
 */
package content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.application.dairy.diary.allalix.presentation.BreedClickLambda
import kotlinx.coroutines.CoroutineScope
import mobs.MobEntry
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The breed sheet's list (Add Mob): one row per breed of [breeds], the picked one in bold; a tap picks it (BreedClickLambda). */
@OptIn(ExperimentalMaterialApi::class)
class BreedListContent(
    private val breeds: List<String>,
    private val selectedBreedState: MutableState<String>,
    private val selectedBreed: MobEntry,
    private val showDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (LazyListScope) -> Unit {
    /**
     * The parameter is the list scope, so the held coroutine scope has to be reached as
     * this.scope.
     */
    override fun invoke(scope: LazyListScope) {
        val pick = BreedClickLambda(selectedBreed, selectedBreedState, showDialog, this.scope, sheetState, 1)
        // Rows follow list order. Duplicate names each get a row, and all of them turn bold
        // together when they match the selected breed.
        scope.items(breeds) { breed ->
            Text(breed, Modifier.fillMaxWidth().clickable { pick(breed) }.padding(vertical = 14.dp),
                color = colorResource(R.color.black), fontWeight = if (breed == selectedBreedState.value) FontWeight.Bold else null)
            Divider(color = colorResource(R.color.grey_theme))
        }
    }
}
