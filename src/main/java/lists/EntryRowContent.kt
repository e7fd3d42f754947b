package lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.land.ElrinexActions
import paddocklist.ElrinexListState
import search.SearchBarContext

/**
 * A row of the paddock list (LambdaDispatcher kind 9): the entry with a check box; a tap picks it or drops it
 * (the list state's picks and the application's selected paddocks).
 */
fun EntryRowContent(entries: List<*>, actions: ElrinexActions, listState: ElrinexListState, search: SearchBarContext, kind: Int):
    @Composable LazyItemScope.(Int) -> Unit = { index -> EntryRow(entries[index], actions, listState) }

@Composable
fun EntryRow(entry: Any?, actions: ElrinexActions, listState: ElrinexListState) {
    val picked = entry in listState.selected
    val toggle = {
        if (picked) { listState.selected.remove(entry); actions.selectedPaddocks.remove(entry) }
        else { listState.selected.add(entry); actions.selectedPaddocks.add(entry) }
    }
    Row(Modifier.fillMaxWidth().clickable { toggle() }.padding(horizontal = 16.dp)) {
        Checkbox(picked, { toggle() })
        Text(entry.toString(), Modifier.padding(top = 12.dp))
    }
}
