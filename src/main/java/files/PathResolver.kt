package files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Where a document the user picked (a content Uri) is read from: its bytes are copied into a folder of the app's,
 * so that the photo evidence can keep and upload the file (CompositeLambda 18).
 */
object PathResolver {
    /** The picked document copied into the app's folder [appName]; its path. */
    @JvmStatic
    fun resolveAppFolderPath(context: Context, appName: String, uri: Uri): String = copyInto(context, File(context.filesDir, appName), uri)

    /** The picked download or media file copied into the app's folder; its path. */
    @JvmStatic
    fun resolveContentPath(context: Context, uri: Uri): String = copyInto(context, File(context.filesDir, "PhotoEvidence"), uri)

    private fun copyInto(context: Context, folder: File, uri: Uri): String {
        folder.mkdirs()
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty().substringAfterLast('/').substringAfterLast(':')
        val file = File(folder, "${System.currentTimeMillis()}_$name")
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}
