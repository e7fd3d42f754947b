/*
 * Decodes two kinds of repeated protobuf fields from a raw byte array, appending each value to a
 * caller-supplied list and returning the position just after what was consumed. Both decoders
 * share the Registers object: after each varint call the code reads the decoded value from
 * state.int1 or state.long1 and uses the call's return as the next position.
 */
package app.core.util

import a1.s_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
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
import app.land.AgriProductRequest
import g0.c9_2
import i4.z_2
import kotlin.math.ceil
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import a1.*
import g0.*
import i4.*

abstract class ProductComposables {
    companion object {

        @JvmField
        var cachedVector: e1.e_2? = null

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readRepeatedInts(
            buffer: ByteArray,
            position: Int,
            list: Internal.ProtobufList<*>,
            state: ArrayDecoders.Registers
        ): Int {
            // Throws ClassCastException unless list is a LongArrayList; every element is read as a
            // 64-bit varint.
            val longs = list as LongArrayList
            // Reads the length prefix, so state.int1 then holds the byte count of the packed
            // block.
            var currentPos = decodeVarint32(buffer, position, state)
            // Example: a one-byte prefix at position 10 holding 4 gives currentPos 11 and end 15.
            val end = state.int1 + currentPos
            while (currentPos < end) {
                currentPos = readVarint64(buffer, currentPos, state)
                longs.addLong(state.long1)
            }
            // Reached when the last varint runs past end, meaning the declared length and the
            // contents disagree.
            if (currentPos != end) throw InvalidProtocolBufferException.truncatedMessage()
            return currentPos
        }

        @JvmStatic
        fun readTaggedPackedInts(
            tag: Int,
            buffer: ByteArray,
            position: Int,
            end: Int,
            list: Internal.ProtobufList<*>,
            state: ArrayDecoders.Registers
        ): Int {
            // Throws ClassCastException unless the caller passes an IntArrayList.
            val ints = list as IntArrayList
            // The caller has already consumed the first value's tag, so decoding starts at the
            // value itself.
            var pos = decodeVarint32(buffer, position, state)
            // ZigZag decoding maps the unsigned varint back to a signed value: 3 becomes -2 and 4
            // becomes 2.
            ints.addInt(CodedInputStream.decodeZigZag32(state.int1))
            while (pos < end) {
                // Reads the next tag without moving pos, so when the tag differs the method
                // returns the position of that tag for the caller to handle.
                val nextTag = decodeVarint32(buffer, pos, state)
                if (tag != state.int1) break
                pos = decodeVarint32(buffer, nextTag, state)
                ints.addInt(CodedInputStream.decodeZigZag32(state.int1))
            }
            return pos
        }

    }
}
