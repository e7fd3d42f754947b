/*
 * Maps a Context to the attachment internal directory resolved by AttachmentFiles.
 */
package app.di

import android.content.Context
import app.util.AttachmentFiles
import java.io.File

object AttachmentDirectoryProvider : Function1<Context, File> {
    override fun invoke(p1: Context): File {
        return AttachmentFiles.getAttachmentInternalDirectory(p1)
    }
}
