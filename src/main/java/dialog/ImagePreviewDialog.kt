/*
 * Shows a remote image, loaded by Glide from its URL, on a black box inside a dialog, with a close
 * mark in the top-right corner. Closing and dismissing are separate callbacks, and the dialog
 * stays up until the caller stops composing it.
 */
package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/** The photo [imageUrl] full width; [onClose] from its close mark, [onDismiss] from outside it. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImagePreviewDialog(imageUrl: String, onDismiss: () -> Unit, onClose: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Box(Modifier.fillMaxWidth().background(Color.Black)) {
            GlideImage(model = imageUrl, contentDescription = "Downloaded Image", modifier = Modifier.fillMaxWidth())
            // The mark is drawn after the image so it sits on top of it; padding after clickable
            // widens its tap area.
            Text("✕", Modifier.align(Alignment.TopEnd).clickable(onClick = onClose).padding(12.dp), color = Color.White)
        }
    }
}
