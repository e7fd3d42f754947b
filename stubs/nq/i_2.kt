// Bridge: nq.i_2 is the minified name of kotlin.io.FilesKt; b0 is File.deleteRecursively.
package nq

import java.io.File

object i_2 {
    @JvmStatic
    fun b0(file: File): Boolean = file.deleteRecursively()
}
