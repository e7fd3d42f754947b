package app.dialog

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** A dialog's title, as DialogContent's title slots show it. */
@Composable
fun DialogTitle(title: String, modifier: Modifier) {
    Text(title, modifier, color = colorResource(R.color.heading_all), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
}

/** A dialog's message, the text of DialogContent's body slots (the dialog draws its buttons itself). */
@Composable
fun DialogMessageNoButtons(msg: String, modifier: Modifier) {
    Text(msg, modifier, color = colorResource(R.color.grey_dark_text_all), style = MaterialTheme.typography.body2)
}
