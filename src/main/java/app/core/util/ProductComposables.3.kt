/*
 * Decodes length-delimited packed repeated fields from a byte array into protobuf primitive lists:
 * one function handles zigzag-encoded signed 64-bit values and the other plain 32-bit varints.
 * Each reads a length prefix, decodes elements until the end of that span, and returns the
 * position just past it so a caller can continue parsing. Decoded values pass between calls
 * through the shared registers object, so each value is read before the next decode call
 * overwrites it.
 */
package app.core.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.google.crypto.tink.shaded.protobuf.ArrayDecoders
import com.google.protobuf.CodedInputStream
import com.google.protobuf.IntArrayList
import com.google.protobuf.Internal
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.LongArrayList
import kotlin.math.ceil
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import z.*

@JvmField
val EMPTY_BYTES: ByteArray = ByteArray(0)

@Throws(InvalidProtocolBufferException::class)
fun decodePackedSInt64List(
    data: ByteArray,
    position: Int,
    list: Internal.ProtobufList<*>,
    registers: ArrayDecoders.Registers
): Int {
    // The caller must pass a LongArrayList; any other list type fails this cast with a
    // ClassCastException.
    val output = list as LongArrayList
    var pos = decodeVarint32(data, position, registers)
    // The length just decoded into registers.int1 counts bytes, not elements; for example, a
    // length of 3 read ending at position 10 gives fin 13.
    val fin = registers.int1 + pos
    while (pos < fin) {
        pos = decodeVarint64(data, pos, registers)
        // ZigZag maps unsigned values back to signed ones: 0, 1, 2, 3 become 0, -1, 1, -2.
        output.addLong(CodedInputStream.decodeZigZag64(registers.long1))
    }
    // A final varint that runs past fin leaves pos beyond the declared span, which is reported as
    // a truncated message.
    if (pos != fin) {
        throw InvalidProtocolBufferException.truncatedMessage()
    }
    return pos
}

@Throws(InvalidProtocolBufferException::class)
fun decodePackedVarint32List(
    data: ByteArray,
    position: Int,
    list: Internal.ProtobufList<*>,
    registers: ArrayDecoders.Registers
): Int {
    // This uses the same layout as the 64-bit variant, but elements are stored as decoded without
    // zigzag, and the caller must pass an IntArrayList.
    val output = list as IntArrayList
    var pos = decodeVarint32(data, position, registers)
    val fin = registers.int1 + pos
    while (pos < fin) {
        pos = decodeVarint32(data, pos, registers)
        output.addInt(registers.int1)
    }
    if (pos != fin) {
        throw InvalidProtocolBufferException.truncatedMessage()
    }
    return pos
}
