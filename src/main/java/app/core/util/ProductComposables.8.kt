/*
 * Decodes protobuf wire-format varints from a byte array and turns a ByteString into an escaped,
 * printable string. Decoders share a register object: readVarint64 leaves each 64-bit value in
 * registers.b, and readPackedVarints compares registers.a to the expected tag after each
 * decodeVarint32 call. Each reader returns the next unread position, so callers chain reads by
 * passing that position back in.
 */
package app.core.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.Group
import androidx.compose.ui.graphics.vector.Path
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.protobuf.ByteString
import com.google.protobuf.Internal
import java.util.Locale
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dratano.PhotoEvidenceViewModel
import z.*

object ProductComposables {

    @JvmField
    val resumeToken = kotlinx.coroutines.internal.v_2("RESUME_TOKEN")

    // Decodes a base-128 varint at position into registers.b and returns the position after it.
    fun readVarint64(bytes: ByteArray, position: Int, registers: com.google.crypto.tink.shaded.protobuf.e_2): Int {
        var por: Int = position + 1
        var b: Byte = bytes.get(position)
        var rrr: Long = b.toLong()
        // A non-negative first byte has its high bit clear, so the value fits in one byte; for
        // example, 0x05 gives 5 and returns position + 1.
        if (rrr >= 0) {
            registers.b = rrr
            return por
        } else {
            var rc: Byte = bytes.get(por++)
            // The first byte's low 7 bits are combined with the second byte's bits moved up by 7.
            // For example, 0xAC 0x02 gives 44 or 256 = 300.
            rrr = rrr and 0x7fL or (rc.toLong() and 0x7fL shl 7)
            var rs: Int = 7
            // Reading continues while a byte's high bit is set; rs holds the shift of the group
            // just added.
            while (rc < 0) {
                rc = bytes.get(por++)
                rrr = (rrr) or ((rc.toLong() and 0x7fL) shl (rs + 7))
                rs += 7
            }
            registers.b = rrr
            return por
        }
    }

    // Reads a varint, then keeps reading further varints while the following tag equals tag.
    fun readPackedVarints(
        tag: Int,
        inBytes: ByteArray,
        start: Int,
        finishPos: Int,
        list: Internal.ProtobufList<*>,
        registers: com.google.crypto.tink.shaded.protobuf.e_2
    ): Int {
        // The first element is read at start with no tag before it, and only later elements are
        // each preceded by a tag.
        var position = readVarint64(inBytes, start, registers)
        (list as com.google.protobuf.e1_2).g(registers.b)
        while (position < finishPos) {
            // origPos is the position just after the tag, where that element's value begins.
            val origPos = decodeVarint32(inBytes, position, registers)
            if (tag != registers.a) {
                // On a different tag the position before that tag is returned, so the caller can
                // read it again.
                break
            }
            position = readVarint64(inBytes, origPos, registers)
            list.g(registers.b)
        }
        return position
    }

    fun escapeBytes(bytes: ByteString): String {
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            // byteAt gives a signed byte, so values 0x80 to 0xFF arrive as negatives and fail the
            // printable range check.
            val b = bytes.byteAt(i).toInt()
            when (b.toInt()) {
                0x07 -> builder.append("\\a")
                0x08 -> builder.append("\\b")
                0x09 -> builder.append("\\t") // Tab
                0x0A -> builder.append("\\n") // Line feed
                0x0B -> builder.append("\\v") // Vertical tab
                0x0C -> builder.append("\\f") // Form feed
                0x0D -> builder.append("\\r") // Carriage return
                0x22 -> builder.append("\\\"") // Double quote
                0x27 -> builder.append("\\'") // Single quote
                0x5C -> builder.append("\\\\") // Backslash
                else ->
                    if (b >= 0x20 && b < 0x7f) {
                        // Printable ASCII character (including space)
                        builder.append((b.toInt()).toChar())
                    } else {
                        // Non-printable byte, output in octal notation
                        builder.append('\\')
                        // The masks keep only the low bits, so sign extension has no effect; for
                        // example, byte 0xFF (b = -1) becomes \377 and 0x01 becomes \001.
                        builder.append(('0'.code + (b ushr 6 and 0x3)).toChar())
                        builder.append(('0'.code + (b ushr 3 and 0x7)).toChar())
                        builder.append(('0'.code + (b and 0x7)).toChar())
                    }
            }
        }
        return builder.toString()
    }
}
