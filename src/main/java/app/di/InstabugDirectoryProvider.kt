/*
 * Maps a Context to the Instabug internal directory resolved by InstabugFiles.
 */
package app.di

import android.content.Context
import app.util.InstabugFiles
import java.io.File

object InstabugDirectoryProvider : Function1<Context, File> {
    override fun invoke(p1: Context): File {
        return InstabugFiles.getInstabugInternalDirectory(p1)
    }
}
