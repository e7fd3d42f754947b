/*
 * Supplies the photo list's add button as a lazy-item composable. A tap calls the picker, and the
 * button stays enabled unless the saving flag holds exactly true, so a null value still leaves it
 * usable.
 */
package w

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The photo list's "Add Photo +" button (LambdaDispatcher kind 11): [pick] asks for a photo; off while [saving]. */
fun q1_2(kind: Int, saving: MutableState<*>, pick: () -> Any?): @Composable LazyItemScope.() -> Unit = {
    OutlinedButton(onClick = { pick() }, enabled = saving.value != true, modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, end = 12.dp)) {
        // The label uses the dairy green colour resource.
        Text("Add Photo +", color = colorResource(R.color.green_dairy))
    }
}
