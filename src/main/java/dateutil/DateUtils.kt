/*
 * Provides a composable list row that opens a page: the name in brand green filling the free
 * width, and a chevron at the right.
 */
package dateutil

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

object DateUtils {
    /** A list item that opens [name]'s page: the name in the brand colour and a chevron. */
    @Composable
    fun renderClickableItem(name: String, onClick: () -> Unit) {
        // clickable comes before padding, so the whole padded row, not just the text, responds to
        // taps.
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(name, Modifier.weight(1f), color = colorResource(R.color.green_dairy), style = MaterialTheme.typography.subtitle1)
            Text("›", color = colorResource(R.color.grey_dark_text), style = MaterialTheme.typography.h6)
        }
        // The divider sits outside the Row, so it is emitted into the caller's layout just after
        // the row and is not part of the tap area.
        Divider()
    }
}
