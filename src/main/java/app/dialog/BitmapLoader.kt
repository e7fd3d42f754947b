package app.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BitmapLoader(
    context: Context,
    imageUrl: String,
    targetState: MutableState<Bitmap?>
) {
    // The load runs on the IO dispatcher, and the state is assigned only after it finishes.
    targetState.value = withContext(Dispatchers.IO) {
        loadBitmap(context, imageUrl)
    }
}

/** The image of a file path or a content/file URI, or null when it cannot be read. */
private fun loadBitmap(context: Context, imageUrl: String): Bitmap? = runCatching {
    if (imageUrl.contains("://")) context.contentResolver.openInputStream(android.net.Uri.parse(imageUrl))!!.use { BitmapFactory.decodeStream(it) }
    else java.io.File(imageUrl).inputStream().use { BitmapFactory.decodeStream(it) }
}.getOrNull()
