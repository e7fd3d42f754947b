/*
 * Decodes protobuf wire-format fields from a byte array, where each function takes a start offset
 * and returns the offset just past what it consumed, so that calls can be chained. After each
 * decodeVarint32 call, the functions read the decoded value from the shared registers object. The
 * list decoder keeps reading string elements while the next tag matches its own. The unknown-field
 * decoder dispatches on wire type and calls itself to collect the fields nested inside groups.
 */
package app.core.util

import com.google.crypto.tink.shaded.protobuf.e_2
import com.google.protobuf.ByteString
import com.google.protobuf.Internal
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Utf8
import com.google.protobuf.i2_2
import com.google.protobuf.u0_2

object ProductComposables {

    // Reads a run of repeated UTF-8 validated string fields sharing the same tag.
    @Throws(InvalidProtocolBufferException::class)
    fun decodeStringListRequireUtf8(
        tag: Int,
        data: ByteArray,
        position: Int,
        limit: Int,
        list: u0_2<String>,
        registers: e_2
    ): Int {
        // The position must point just past the first element's tag, because the first thing read
        // here is its length prefix.
        var pos = decodeVarint32(data, position, registers)
        val length = registers.a
        if (length < 0) {
            throw InvalidProtocolBufferException.e()
        }
        // A zero-length element adds an empty string without reading any payload bytes.
        if (length == 0) {
            list.add("")
        } else {
            val end = pos + length
            if (!Utf8.isValidUtf8(data, pos, end)) {
                throw InvalidProtocolBufferException.c()
            }
            list.add(String(data, pos, length, Internal.UTF_8))
            pos = end
        }
        // The next tag is read into nextPos and is consumed only if it matches. On a different
        // tag, pos stays at that tag's start so the caller can read it.
        while (pos < limit) {
            val nextPos = decodeVarint32(data, pos, registers)
            if (tag != registers.a) {
                break
            }
            pos = decodeVarint32(data, nextPos, registers)
            val nextLength = registers.a
            if (nextLength < 0) {
                throw InvalidProtocolBufferException.e()
            }
            if (nextLength == 0) {
                list.add("")
                continue
            }
            val end = pos + nextLength
            if (!Utf8.isValidUtf8(data, pos, end)) {
                throw InvalidProtocolBufferException.c()
            }
            list.add(String(data, pos, nextLength, Internal.UTF_8))
            pos = end
        }
        return pos
    }

    @Throws(InvalidProtocolBufferException::class)
    fun decodeStringRequireUtf8(data: ByteArray, position: Int, registers: e_2): Int {
        val start = decodeVarint32(data, position, registers)
        val length = registers.a
        if (length < 0) {
            throw InvalidProtocolBufferException.e()
        }
        if (length == 0) {
            registers.c = ""
            return start
        }
        // Returns start plus length, the offset of the first byte after the string.
        registers.c = Utf8.processor.decodeUtf8(data, start, length)
        return start + length
    }

    // Stores a single unknown field of any wire type, recursing into groups.
    @Throws(InvalidProtocolBufferException::class)
    fun decodeUnknownField(
        tag: Int,
        data: ByteArray,
        position: Int,
        limit: Int,
        unknownFields: i2_2,
        registers: e_2
    ): Int {
        var pos = position
        // A tag whose field number (tag ushr 3) is zero is rejected.
        if (tag ushr 3 == 0) {
            throw InvalidProtocolBufferException.b()
        }
        // The low three bits give the wire type: for example, tag 26 is field 3 with wire type 2
        // (length-delimited).
        when (tag and 7) {
            0 -> {
                val next = readVarint64(data, pos, registers)
                unknownFields.f(tag, registers.b)
                return next
            }
            1 -> {
                unknownFields.f(tag, readFixed64(pos, data))
                pos += 8
                return pos
            }
            2 -> {
                val start = decodeVarint32(data, pos, registers)
                val length = registers.a
                if (length < 0) {
                    throw InvalidProtocolBufferException.e()
                }
                // The length is checked against the end of the whole array, not against limit.
                if (length > data.size - start) {
                    throw InvalidProtocolBufferException.g()
                }
                if (length == 0) {
                    unknownFields.f(tag, ByteString.EMPTY)
                } else {
                    unknownFields.f(tag, ByteString.copyFrom(data, start, length))
                }
                return start + length
            }
            3 -> {
                val child = i2_2()
                // The end-group tag keeps the field number but has wire type 4: a start tag of 43
                // (field 5, type 3) gives (43 and ~7) or 4 = 44.
                val endTag = (tag and 7.inv()) or 4
                var lastTag = 0
                while (pos < limit) {
                    pos = decodeVarint32(data, pos, registers)
                    lastTag = registers.a
                    if (lastTag == endTag) {
                        break
                    }
                    pos = decodeUnknownField(lastTag, data, pos, limit, child, registers)
                }
                // Fails if the loop went past limit or stopped before reaching the matching
                // end-group tag.
                if (pos > limit || lastTag != endTag) {
                    throw InvalidProtocolBufferException.f()
                }
                // The nested fields are stored under the group's start tag, and the returned pos
                // is just past the end-group tag.
                unknownFields.f(tag, child)
                return pos
            }
            5 -> {
                unknownFields.f(tag, readFixed32(pos, data))
                pos += 4
                return pos
            }
            else -> throw InvalidProtocolBufferException.b()
        }
    }

}
