package app.dialog

import android.content.Context
import android.graphics.Bitmap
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
