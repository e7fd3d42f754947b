// Stand-in for Glide's Compose integration (com.github.bumptech.glide:compose, which no registry here serves; see
// README, stubs): GlideImage shows the image of its model, a file path or a drawable resource id, read on IO.
package com.bumptech.glide.integration.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@RequiresOptIn
annotation class ExperimentalGlideComposeApi

@ExperimentalGlideComposeApi
@Composable
fun GlideImage(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    if (model is Int) {
        Image(painterResource(model), contentDescription, modifier, contentScale = contentScale)
        return
    }
    val bitmap = remember(model) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(model) { bitmap.value = withContext(Dispatchers.IO) { runCatching { java.io.File(model.toString()).inputStream().use { BitmapFactory.decodeStream(it) } }.getOrNull() } }
    val image = bitmap.value
    if (image != null) Image(image.asImageBitmap(), contentDescription, modifier, contentScale = contentScale) else Box(modifier)
}
