// Bridge: androidx.compose.ui.platform.k0_2 is a minified merged lambda of the crash reporter; kind 16 writes an
// ANR's trace stream into the session's file.
package androidx.compose.ui.platform

import java.io.File
import java.io.InputStream

class k0_2(private val file: File, private val kind: Int) : (InputStream) -> Unit {
    override fun invoke(stream: InputStream) {
        file.outputStream().use { stream.copyTo(it) }
    }
}
