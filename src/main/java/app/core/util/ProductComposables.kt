/*
 * Gathers unrelated helpers that share one file: accessibility queries on semantics nodes, small
 * array copy helpers, geometric hit tests and a 4x4 matrix inverse, protobuf wire-format readers,
 * an image routine for the composer, and a function that fills a bug report. The protobuf readers
 * all pass one shared context object and return the array position just after what they consumed.
 * List readers read one element, then keep reading while the next tag equals the first. They stop
 * at the first differing tag and return its start position so the caller reads that tag again. The
 * image routine relies on the composer's remembered values, so its group starts and ends must stay
 * paired and in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core.util

import android.net.Uri
import android.view.KeyEvent
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.f0_2
import attachments.FileAttachmentAction
import attributes.UserAttributes
import bugreport.BugReportBuilder
import bugreport.LogFiles
import com.google.crypto.tink.shaded.protobuf.e_2
import com.google.protobuf.BooleanArrayList
import com.google.protobuf.ByteString
import com.google.protobuf.DoubleArrayList
import com.google.protobuf.FloatArrayList
import com.google.protobuf.IntArrayList
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.LongArrayList
import com.google.protobuf.b2_2
import com.google.protobuf.s1_2
import com.google.protobuf.u0_2
import composition.ComposerDefaults
import content.ImageContentLambda
import features.FeatureState
import geometry.FloatRect
import geometry.PackedSize
import geometry.PackedValue
import graphics.ColorValue
import graphics.ComposePath
import graphics.IntValue
import graphics.PathOperations
import graphics.ShaderHolder
import image.ImageData
import image.ImageState
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.internal.Symbol
import logging.Logger
import logs.InstabugLogs
import lookup.HexUtils
import modifier.SemanticsModifiers
import node.LayoutTreeNode
import node.SemanticsModifierNode
import packing.Packing
import runtime.ComposerEngine
import runtime.ComposerHandle
import semantics.FocusKeys
import semantics.SemanticsKeys
import semantics.SemanticsNodeInfo
import services.AppServices
import tags.TagSemanticsWriter
import ui.Modifier
import ui.NodeLink
import unit.IntPacking
import unit.LayoutDirection
import unit.ScreenDensity
import userdata.ColumnMigration
import runtime.*

var sharedState: ImageData? = null

/**
 * Returns true when c0_2.N finds no value for the Text key in the merged config.
 */
fun SemanticsNodeInfo.lacksSemanticsProperty(): Boolean {
    return c0_2.N(config, SemanticsKeys.Text) == null
}

/**
 * Walks the node chain from its head, following child links, and returns the first link that has
 * kind bit 8 set and is a SemanticsModifierNode; returns null when none is found.
 */
fun LayoutTreeNode.findNearestModifierNode(): SemanticsModifierNode? {
    val nodes = nodeChain
    // kind bit 8 marks nodes that may be semantics modifier nodes
    if ((nodes.aggregateChildKindSet() and 8) != 0) {
        var node = nodes.head as NodeLink?
        while (node != null) {
            if ((node.kindSet and 8) != 0 && node is SemanticsModifierNode) {
                return node
            }
            // childKindSet summarizes everything below this link, so once bit 8 is absent there,
            // no deeper node can match and the walk stops early.
            if ((node.childKindSet and 8) == 0) {
                break
            }
            node = node.child
        }
    }
    return null
}

/**
 * The node counts as usable if it is itself focusable and its own unmerged config is not marked
 * Disabled. Otherwise the answer comes from the nearest ancestor that matches f0_2.g. For example,
 * a non-focusable node with no such ancestor gives false, and one whose ancestor has no semantics
 * modifier node gives true.
 */
fun SemanticsNodeInfo.isNotDisabledFocusable(): Boolean {
    if (hasFocusProperty() && c0_2.N(unmergedConfig, SemanticsKeys.Disabled) != true) {
        return true
    }
    // Without a matching ancestor there is nothing to inherit focus from, so the result is false.
    val ancestor = findAncestor(layoutNode, f0_2.g) ?: return false
    val modifierNode = ancestor.findNearestModifierNode()
    val config = if (modifierNode != null) HexUtils.collapsedConfig(modifierNode) else null
    // Only an explicit Disabled == true in the ancestor's collapsed config gives false; a missing
    // config or a missing key gives true.
    return !(config != null && c0_2.N(config, SemanticsKeys.Disabled) == true)
}

/**
 * Returns a new array without os[i1] and os[i1 + 1]. For example, size 5 with i1 = 1 keeps indexes
 * 0, 3 and 4. i1 + 2 must not exceed os.size, or arraycopy throws.
 */
fun removeTwoElements(i1: Int, os: Array<Any?>): Array<Any?> {
    val os1 = arrayOfNulls<Any>(os.size - 2)
    System.arraycopy(os, 0, os1, 0, i1)
    System.arraycopy(os, i1 + 2, os1, i1, os.size - (i1 + 2))
    return os1
}

fun SemanticsNodeInfo.isRtlLayout(): Boolean {
    return this.layoutNode.layoutDirection == LayoutDirection.Rtl
}

val resumeToken: Symbol = Symbol("RESUME_TOKEN")

fun SemanticsNodeInfo.hasSemanticsMerge(): Boolean {
    return config.contains(SemanticsKeys.MergeDescendants)
}

/**
 * Returns a new array without os[i1]. For example, [a, b, c] with i1 = 2 gives [a, b]. i1 must be
 * a valid index.
 */
fun removeElement(i1: Int, os: Array<Any?>): Array<Any?> {
    val os1 = arrayOfNulls<Any>(os.size - 1)
    System.arraycopy(os, 0, os1, 0, i1)
    System.arraycopy(os, i1 + 1, os1, i1, os.size - (i1 + 1))
    return os1
}

// 2 = key down, 1 = key up, 0 = any other action
fun keyEventType(keyEvent: KeyEvent): Int {
    var keyEventType =
        if (keyEvent.action != KeyEvent.ACTION_DOWN) {
            if (keyEvent.action == KeyEvent.ACTION_UP) {
                1
            } else {
                0
            }
        } else {
            2
        }
    return keyEventType
}

/**
 * Rounds away from zero, then flips the sign. For example, 2.3 rounds up to 3 and gives -3, -2.3
 * rounds down to -3 and gives 3, and 0 gives 0.
 */
fun truncateNegated(floatValue: Float): Int {
    return (if (floatValue >= 0f) ceil(floatValue.toDouble()) else floor(
        floatValue.toDouble()
    )).toFloat().toInt() * -1
}

fun SemanticsNodeInfo.hasFocusProperty(): Boolean = this.unmergedConfig.contains(FocusKeys.Focusable)

// true unless the byte is a UTF-8 continuation byte
fun isAsciiByte(b: Byte): Boolean = b > -65

/**
 * Returns a copy two slots longer with o1 and o2 placed at i1 and i1 + 1, and the old elements
 * from i1 on shifted right by two. For example, [a, b] with i1 = 1 gives [a, o1, o2, b]. i1 may
 * equal os.size to append.
 */
fun insertPair(os: Array<Any?>, i1: Int, o1: Any?, o2: Any?): Array<Any?> {
    val os1 = arrayOfNulls<Any>(os.size + 2)
    System.arraycopy(os, 0, os1, 0, i1)
    System.arraycopy(os, i1, os1, i1 + 2, os.size - i1)
    os1[i1] = o1
    os1[i1 + 1] = o2
    return os1
}

/**
 * Tests the point by combining path with a tiny square around it and checking whether the combined
 * path is empty.
 */
fun isPointInPath(path: PathOperations, x: Float, y: Float): Boolean {
    // Half the side of the probe square, so the square is 0.01 wide and centered on (x, y).
    val borderWidth = 0.005f
    val testRect = FloatRect(
        x - borderWidth,
        y - borderWidth,
        x + borderWidth,
        y + borderWidth
    )

    val testPath: ComposePath = androidx.compose.ui.graphics.a_2.g().apply {
        addRect(testRect)
    }
    val resultPath: ComposePath = androidx.compose.ui.graphics.a_2.g().apply {
        // Combines the caller's path with the probe square using op code 1. The caller's path is
        // only read, and the result goes into the new path.
        op(path, testPath, 1)
    }
    val isEmpty = resultPath.internalPath.isEmpty
    // Emptiness is read before reset, because resetting clears the result; both scratch paths are
    // cleared once the answer is known.
    resultPath.reset()
    testPath.reset()
    return !isEmpty
}

val EMPTY_BYTES: ByteArray = ByteArray(0)

/**
 * size packs the two radii, and the point is inside when the normalized squared distance is at
 * most 1. For example, radii 2 and 1 with offset (1, 0) give 1/4 = 0.25, which is inside. A zero
 * radius divides by zero, so the Float result is Infinity or NaN and the test gives false.
 */
fun isPointInEllipse(x: Float, y: Float, centerX: Float, centerY: Float, size: Long): Boolean {
    val offsetX = x - centerX
    val offsetY = y - centerY
    val radiusX = PackedSize.width(size)
    val radiusY = PackedSize.height(size)
    val distance = offsetY * offsetY / (radiusY * radiusY) + offsetX * offsetX / (radiusX * radiusX)
    return distance <= 1f
}

/**
 * Inverts the 4x4 matrix into other using twelve 2x2 sub-determinants (b00 to b11), which are
 * shared by the determinant and every cofactor. All 16 inputs are copied into locals before any
 * write, so other may be the same array as matrix.
 */
fun invertMatrix4x4(matrix: FloatArray, other: FloatArray): Boolean {
    val m00: Float = matrix[0]
    val m01: Float = matrix[1]
    val m02: Float = matrix[2]
    val m03: Float = matrix[3]
    val m10: Float = matrix[4]
    val m11: Float = matrix[5]
    val m12: Float = matrix[6]
    val m13: Float = matrix[7]
    val m20: Float = matrix[8]
    val m21: Float = matrix[9]
    val m22: Float = matrix[10]
    val m23: Float = matrix[11]
    val m30: Float = matrix[12]
    val m31: Float = matrix[13]
    val m32: Float = matrix[14]
    val m33: Float = matrix[15]
    val b00 = m00 * m11 - m01 * m10
    val b01 = m00 * m12 - m02 * m10
    val b02 = m00 * m13 - m03 * m10
    val b03 = m01 * m12 - m02 * m11
    val b04 = m01 * m13 - m03 * m11
    val b05 = m02 * m13 - m03 * m12
    val b06 = m20 * m31 - m21 * m30
    val b07 = m20 * m32 - m22 * m30
    val b08 = m20 * m33 - m23 * m30
    val b09 = m21 * m32 - m22 * m31
    val b10 = m21 * m33 - m23 * m31
    val b11 = m22 * m33 - m23 * m32
    // The determinant is the sum of products of paired sub-determinants, one from the top two rows
    // and one from the bottom two. For the identity, b00 = b11 = 1 and the other terms are zero,
    // so det = 1.
    var det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07)
    // Only an exactly zero determinant is rejected, and other is left untouched in that case.
    if (det == 0f) {
        return false
    }
    det = 1.0f / det
    other[0] = (m13 * b09 + (m11 * b11 - m12 * b10)) * det
    other[1] = (m02 * b10 + -m01 * b11 - m03 * b09) * det
    other[2] = (m33 * b03 + (m31 * b05 - m32 * b04)) * det
    other[3] = (m22 * b04 + -m21 * b05 - m23 * b03) * det
    other[4] = (m12 * b08 + -m10 * b11 - m13 * b07) * det
    other[5] = (m03 * b07 + (b11 * m00 - m02 * b08)) * det
    other[6] = (m32 * b02 + -m30 * b05 - m33 * b01) * det
    other[7] = (m23 * b01 + (b05 * m20 - m22 * b02)) * det
    other[8] = (m13 * b06 + (m10 * b10 - m11 * b08)) * det
    other[9] = (b08 * m01 + -m00 * b10 - m03 * b06) * det
    other[10] = (m33 * b00 + (m30 * b04 - m31 * b02)) * det
    other[11] = (b02 * m21 + -m20 * b04 - m23 * b00) * det
    other[12] = (m11 * b07 + -m10 * b09 - m12 * b06) * det
    other[13] = (m02 * b06 + (m00 * b09 - m01 * b07)) * det
    other[14] = (m31 * b01 + -m30 * b03 - m32 * b00) * det
    other[15] = (m22 * b00 + (m20 * b03 - m21 * b01)) * det
    return true
}

/**
 * Parses a group body into [targetStruct] and stores it as the decoded value.
 */
@Throws(InvalidProtocolBufferException::class)
fun readGroupStruct(
    targetStruct: Any,
    contextInfo: b2_2,
    array: ByteArray,
    startWindow: Int,
    endWindow: Int,
    endLimit: Int,
    context: e_2,
): Int {
    // Hands the window and bounds to s1_2.I and stores the filled target in context.c. Callers
    // such as iterateRepeatedGroup pass the end-group tag in the endLimit slot, so the last
    // argument here is a tag, not a position.
    val finalIndex = (contextInfo as s1_2).I(
        targetStruct, array, startWindow, endWindow, endLimit, context
    )
    context.c = targetStruct
    return finalIndex
}

/**
 * Decodes consecutive group fields with the same tag into [output].
 */
@Throws(InvalidProtocolBufferException::class)
fun iterateRepeatedGroup(
    contextInfo: b2_2,
    endWindow: Int,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    output: u0_2,
    context: e_2,
): Int {
    // Derives the end-group tag by keeping the field number and setting wire type 4. For example,
    // field 5 starts with tag 43 (5 << 3 | 3) and ends with tag 44.
    val loopGuard = (endWindow and 7.inv()) or 4
    val tupleVal = contextInfo.newInstance()
    var offset = readGroupStruct(
        tupleVal, contextInfo, array,
        startWindow, endLimit, loopGuard, context
    )
    contextInfo.b(tupleVal)
    context.c = tupleVal
    output.add(tupleVal)

    // Each pass reads the next tag. A matching tag starts another group element, and any other tag
    // ends the list without consuming it.
    while (offset < endLimit) {
        val fieldStart = decodeVarint32(array, offset, context)
        if (endWindow != context.a) {
            break
        }
        val newTuple = contextInfo.newInstance()
        offset = readGroupStruct(
            newTuple, contextInfo, array,
            fieldStart, endLimit, loopGuard, context
        )
        contextInfo.b(newTuple)
        context.c = newTuple
        output.add(newTuple)
    }
    return offset
}

/**
 * Decodes one length-delimited message into a new instance and stores it as the decoded value.
 */
@Throws(InvalidProtocolBufferException::class)
fun consumeMessageStream(
    contextInfo: b2_2,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    context: e_2,
): Int {
    // The new instance is first filled by mergeMessageField and then passed to contextInfo.b
    // before it is published in context.c.
    val targetStructure = contextInfo.newInstance()
    val endIndex = mergeMessageField(
        targetStructure, contextInfo, array, startWindow, endLimit, context
    )
    contextInfo.b(targetStructure)
    context.c = targetStructure

    return endIndex
}

/**
 * Reads a length prefix and merges the following bytes into [target].
 */
@Throws(InvalidProtocolBufferException::class)
fun mergeMessageField(
    target: Any,
    contextInfo: b2_2,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    context: e_2,
): Int {
    // A single byte with its high bit clear is a complete length, which avoids a varint call. For
    // example, 0x05 gives length 5 and the body spans startWindow + 1 to startWindow + 6.
    var position = startWindow + 1
    var length = array[startWindow].toInt()
    // A negative byte means the high bit is set, so the rest of the varint is read and its value
    // is taken from context.a.
    if (length < 0) {
        position = continueVarint32(length, array, position, context)
        length = context.a
    }
    // Rejects a negative length and one that runs past endLimit before contextInfo.h is allowed to
    // read the body.
    if (length < 0 || length > endLimit - position) {
        throw InvalidProtocolBufferException.g()
    }
    val endIndex = length + position
    contextInfo.h(target, array, position, endIndex, context)
    context.c = target
    return endIndex
}

/**
 * Decodes consecutive message fields with the same tag into [output].
 */
@Throws(InvalidProtocolBufferException::class)
fun consumeModificationHandler(
    contextInfo: b2_2,
    endWindow: Int,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    output: u0_2,
    context: e_2,
): Int {
    var offset = consumeMessageStream(
        contextInfo, array, startWindow, endLimit, context
    )
    // consumeMessageStream leaves each decoded message in context.c, which is why the list reads
    // it from there after every call.
    output.add(context.c)

    while (offset < endLimit) {
        val fieldStart = decodeVarint32(array, offset, context)
        if (endWindow != context.a) {
            break
        }
        offset = consumeMessageStream(
            contextInfo, array, fieldStart, endLimit, context
        )
        output.add(context.c)
    }
    return offset
}

/**
 * Reads a length-delimited byte field and stores it as the decoded value.
 */
@Throws(InvalidProtocolBufferException::class)
fun loadBufferBlock(
    array: ByteArray,
    startWindow: Int,
    context: e_2,
): Int {
    val offset = decodeVarint32(array, startWindow, context)
    // This length is checked against the whole array size, not against an enclosing message limit.
    val headerLength = context.a

    if (headerLength >= 0) {
        if (headerLength > array.size - offset) {
            throw InvalidProtocolBufferException.g()
        }

        // Zero-length fields all share ByteString.e, and the offset just past the length prefix is
        // returned.
        if (headerLength == 0) {
            context.c = ByteString.e
            return offset
        }

        context.c = ByteString.g(
            array, offset, headerLength
        )
        return offset + headerLength

    }
    throw InvalidProtocolBufferException.e()
}

/**
 * Decodes consecutive bool fields with the same tag into [output].
 */
fun decodeBoolList(
    tag: Int,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    output: u0_2,
    context: e_2,
): Int {
    val list = output as BooleanArrayList
    var offset = decodeVarint64(array, startWindow, context)
    // Any non-zero varint decodes as true, so both 1 and 300 give true.
    list.addBoolean(context.b != 0L)
    while (offset < endLimit) {
        val fieldStart = decodeVarint32(array, offset, context)
        if (tag != context.a) {
            break
        }
        offset = decodeVarint64(array, fieldStart, context)
        list.addBoolean(context.b != 0L)
    }
    return offset
}

/**
 * Decodes consecutive byte fields with the same tag into [output].
 */
@Throws(InvalidProtocolBufferException::class)
fun decodeBytesList(
    tag: Int,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    output: u0_2,
    context: e_2,
): Int {
    var offset = decodeVarint32(array, startWindow, context)
    val length = context.a
    // A negative length and an over-long length go to different exception factories, e() and g().
    if (length < 0) {
        throw InvalidProtocolBufferException.e()
    }
    if (length > array.size - offset) {
        throw InvalidProtocolBufferException.g()
    }
    if (length == 0) {
        output.add(ByteString.e)
    } else {
        output.add(ByteString.g(array, offset, length))
        offset += length
    }
    while (offset < endLimit) {
        val fieldStart = decodeVarint32(array, offset, context)
        if (tag != context.a) {
            break
        }
        offset = decodeVarint32(array, fieldStart, context)
        val nextLength = context.a
        if (nextLength < 0) {
            throw InvalidProtocolBufferException.e()
        }
        if (nextLength > array.size - offset) {
            throw InvalidProtocolBufferException.g()
        }
        // For an empty element the offset already sits past its length prefix, so the loop
        // continues without advancing.
        if (nextLength == 0) {
            output.add(ByteString.e)
            continue
        }
        output.add(ByteString.g(array, offset, nextLength))
        offset += nextLength
    }
    return offset
}

fun decodeDouble(position: Int, array: ByteArray): Double {
    return java.lang.Double.longBitsToDouble(decodeFixed64(position, array))
}

/**
 * Skips the field with the given tag and returns the position after it.
 */
@Throws(InvalidProtocolBufferException::class)
fun skipField(tag: Int, array: ByteArray, position: Int, limit: Int, context: e_2): Int {
    // A field number of zero is rejected before the wire type is examined.
    if (tag ushr 3 == 0) {
        throw InvalidProtocolBufferException.b()
    }
    // the low three bits hold the wire type
    return when (tag and 7) {
        0 -> decodeVarint64(array, position, context)
        // Fixed 64-bit and 32-bit values are skipped by advancing 8 or 4 bytes; length-delimited
        // fields advance past the prefix by its value.
        1 -> position + 8
        2 -> decodeVarint32(array, position, context) + context.a
        3 -> {
            // Same end-group derivation as in iterateRepeatedGroup: start tag 43 expects end tag
            // 44.
            val endGroupTag = (tag and 7.inv()) or 4
            var offset = position
            var lastTag = 0
            while (offset < limit) {
                offset = decodeVarint32(array, offset, context)
                lastTag = context.a
                if (lastTag == endGroupTag) {
                    break
                }
                // Nested fields, including nested groups, are skipped recursively until the
                // matching end tag appears.
                offset = skipField(lastTag, array, offset, limit, context)
            }
            // Reaching limit without the end tag, or overrunning it, is treated as a malformed
            // group.
            if (offset > limit || lastTag != endGroupTag) {
                throw InvalidProtocolBufferException.f()
            }
            offset
        }
        5 -> position + 4
        else -> throw InvalidProtocolBufferException.b()
    }
}

/**
 * Decodes consecutive fixed64 double fields with the same tag into the list.
 */
fun processFixedPrimitive(
    endWindow: Int,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    output: u0_2,
    context: e_2,
): Int {
    val accum = output as DoubleArrayList
    accum.addDouble(java.lang.Double.longBitsToDouble(decodeFixed64(startWindow, array)))
    // Every element is exactly 8 bytes, so the offset advances by 8 after each value, and each
    // next tag is read from there.
    var offset = startWindow + 8

    while (offset < endLimit) {
        val fieldStart = decodeVarint32(array, offset, context)
        if (endWindow != context.a) {
            break
        }
        accum.addDouble(java.lang.Double.longBitsToDouble(decodeFixed64(fieldStart, array)))
        offset = fieldStart + 8
    }
    return offset
}

/** Reads a little-endian 32-bit value. */
fun decodeFixed32(position: Int, array: ByteArray): Int {
    // Each byte is masked with 0xff so a negative byte does not sign-extend over the higher bits.
    // For example, bytes 01 02 00 00 give 0x0201 = 513.
    val low = (array[position].toInt() and 0xff) or
            ((array[position + 1].toInt() and 0xff) shl 8) or
            ((array[position + 2].toInt() and 0xff) shl 16)
    return ((array[position + 3].toInt() and 0xff) shl 24) or low
}

/**
 * Takes the high 32 bits and the lower int of packed and repacks them with Packing.packedSizeOf.
 */
fun toSize(packed: Long): Long {
    return Packing.packedSizeOf((packed shr 32).toInt(), IntPacking.lowerInt(packed))
}

/**
 * Decodes consecutive fixed32 int fields with the same tag into the list.
 */
fun mayAcceptFixedDouble(
    endWindow: Int,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    output: u0_2,
    context: e_2,
): Int {
    // Despite its name, this reader decodes 4-byte little-endian ints and passes each one to
    // slot.g, advancing 4 bytes per element.
    val slot = output as IntArrayList
    slot.g(decodeFixed32(startWindow, array))
    var offset = startWindow + 4

    while (offset < endLimit) {
        val fieldStart = decodeVarint32(array, offset, context)
        if (endWindow != context.a) {
            break
        }
        slot.g(decodeFixed32(fieldStart, array))
        offset = fieldStart + 4
    }
    return offset
}

/** Reads a little-endian 64-bit value. */
fun decodeFixed64(position: Int, array: ByteArray): Long {
    // Same masking as decodeFixed32, across eight bytes. For example, 01 followed by seven zero
    // bytes gives 1.
    val low = (array[position].toLong() and 0xffL) or
            ((array[position + 1].toLong() and 0xffL) shl 8) or
            ((array[position + 2].toLong() and 0xffL) shl 16) or
            ((array[position + 3].toLong() and 0xffL) shl 24) or
            ((array[position + 4].toLong() and 0xffL) shl 32) or
            ((array[position + 5].toLong() and 0xffL) shl 40) or
            ((array[position + 6].toLong() and 0xffL) shl 48)
    return ((array[position + 7].toLong() and 0xffL) shl 56) or low
}

/**
 * Decodes consecutive fixed64 long fields with the same tag into the list.
 */
fun decodeFixed64List(
    tag: Int,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    output: u0_2,
    context: e_2,
): Int {
    // Same loop as processFixedPrimitive, but the raw 64-bit values are kept as longs.
    val list = output as LongArrayList
    list.addLong(decodeFixed64(startWindow, array))
    var offset = startWindow + 8
    while (offset < endLimit) {
        val fieldStart = decodeVarint32(array, offset, context)
        if (tag != context.a) {
            break
        }
        list.addLong(decodeFixed64(fieldStart, array))
        offset = fieldStart + 8
    }
    return offset
}

/**
 * Reinterprets the little-endian 32 bits as IEEE 754, so bytes 00 00 80 3F give 1.0f.
 */
fun decodeFloat(position: Int, array: ByteArray): Float {
    return java.lang.Float.intBitsToFloat(decodeFixed32(position, array))
}

/**
 * Decodes consecutive fixed32 float fields with the same tag into the list.
 */
fun decodeFloatList(
    tag: Int,
    array: ByteArray,
    startWindow: Int,
    endLimit: Int,
    output: u0_2,
    context: e_2,
): Int {
    // Each 4-byte element is reinterpreted as a float, and the offset moves 4 bytes per element.
    val list = output as FloatArrayList
    list.addFloat(java.lang.Float.intBitsToFloat(decodeFixed32(startWindow, array)))
    var offset = startWindow + 4
    while (offset < endLimit) {
        val fieldStart = decodeVarint32(array, offset, context)
        if (tag != context.a) {
            break
        }
        list.addFloat(java.lang.Float.intBitsToFloat(decodeFixed32(fieldStart, array)))
        offset = fieldStart + 4
    }
    return offset
}

/**
 * Converts the dp size to pixels and remembers a shader and an ImageState across recompositions.
 * Each call then pushes the current size, visibility and shader into that state before rendering.
 * Every startReplaceableGroup is matched by an end, and the two final ends close the outer groups
 * opened first.
 */
fun ImageData.asyncImage(composer: ComposerHandle): ImageState {
    val composerImpl = composer as ComposerEngine
    composerImpl.startReplaceableGroup(1413834416)
    val imagePainter = painter
    val renderer = com.bumptech.glide.d_2.F(composerImpl, 1873274766, ImageContentLambda(this, 1))
    composerImpl.startReplaceableGroup(1068590786)

    // Density is read from the composition so the width and height become pixels. A NaN intrinsic
    // size falls back to that pixel size.
    val localDensity = composerImpl.consume(c1_2.e) as ScreenDensity
    val width = localDensity.toPx(this.width)
    val height = localDensity.toPx(this.height)

    val intrinsicWidth = if (this.intrinsicWidth.isNaN()) width else this.intrinsicWidth
    val intrinsicHeight = if (this.intrinsicHeight.isNaN()) height else this.intrinsicHeight

    val brushColors = this.brushColors
    val cachedGradientColors = ColorValue(brushColors)
    val brushShape = this.brushShape
    val cachedGradientShape = IntValue(brushShape)

    composerImpl.startReplaceableGroup(511388516)
    // The shader is rebuilt only when the colors or shape change, or on first composition. When
    // the colors are Unspecified, the shader is null.
    val changed = composerImpl.changed(cachedGradientColors) or composerImpl.changed(cachedGradientShape)
    var cachedShader: Any? = composerImpl.rememberedValue()
    val empty = ComposerDefaults.Empty
    if (changed || cachedShader === empty) {
        cachedShader = if (!ColorValue.areEqual(brushColors, ColorValue.Unspecified)) {
            AppServices.createShader(brushShape, brushColors)
        } else {
            null
        }
        composerImpl.updateRememberedValue(cachedShader)
    }
    composerImpl.end(false)
    val shader = cachedShader as ShaderHolder?

    composerImpl.startReplaceableGroup(-492369756)
    // The ImageState is created once and reused, so later calls update the same instance instead
    // of replacing it.
    var rememberedState: Any? = composerImpl.rememberedValue()
    if (rememberedState === empty) {
        rememberedState = ImageState()
        composerImpl.updateRememberedValue(rememberedState)
    }
    composerImpl.end(false)
    val painterRenderer = rememberedState as ImageState

    // These values are written on every call, even when the remembered objects were reused, so the
    // state follows the latest inputs.
    painterRenderer.size.value = PackedValue(Packing.packedSize(width, height))
    painterRenderer.flag.value = visibility
    painterRenderer.holder.state.value = shader
    painterRenderer.render(
        imagePainter,
        intrinsicWidth,
        intrinsicHeight,
        renderer,
        composerImpl,
        35840
    )
    composerImpl.end(false)
    composerImpl.end(false)
    return painterRenderer
}

/**
 * Anonymous classes lack a simple name, so their full class name is used. The identity hash is
 * printed as at least seven zero-padded hex digits; for example, 0x1a2b gives "0001a2b".
 */
fun toDebugString(obj: Any): String {
    val name = if (obj.javaClass.isAnonymousClass) obj.javaClass.name else obj.javaClass.simpleName
    val hash = String.format("%07x", System.identityHashCode(obj))
    return name + "@" + hash
}

/**
 * Attaches the tag through a semantics modifier built from TagSemanticsWriter(tag, 2).
 */
fun Modifier.testTag(tag: String): Modifier {
    return SemanticsModifiers.semantics(this, false, TagSemanticsWriter(tag, 2))
}

/**
 * Copies collected logs, attachments, user data and attributes from data into report. A null
 * report returns before data is read. Keys and values are cast, so a wrong type in any map throws
 * ClassCastException.
 */
fun applyReportData(report: BugReportBuilder?, data: androidx.biometric.t_2) {
    if (report == null) {
        return
    }
    val consoleLogs = data.e as ArrayList<*>
    // Console logs are appended only when the list from c_2.s().f exists.
    if (android.support.v4.media.c_2.s().f != null) {
        android.support.v4.media.c_2.s().f.addAll(consoleLogs)
    }
    AppServices.instance()
    report.appState = AppServices.appState()
    val userLogs = data.f as ArrayList<*>
    // Existing logs for the report's logState are kept, and a new LinkedList is used when there
    // are none.
    var list = LogFiles.read(report.logState)
    if (list == null) {
        list = LinkedList<Any?>()
    }
    for (log in userLogs) {
        android.support.v4.media.c_2.w(log)
        // Each add is wrapped on its own, so one failing entry is logged and the remaining entries
        // are still appended.
        try {
            list.add(log)
        } catch (e: Throwable) {
            Logger.error("IBG-Core", "couldn't add user console logs", e)
        }
    }
    report.consoleLogs = list
    // Each Uri and String pair is submitted as a FileAttachmentAction with code 12.
    for ((key, value) in data.i as HashMap<*, *>) {
        com.bumptech.glide.d_2.C(
            FileAttachmentAction(12, key as Uri, value as String),
            "Instabug.addFileAttachment"
        )
    }
    val userDataState = com.bumptech.glide.e_2.L("USER_DATA")
    val enabled = FeatureState.ENABLED
    // User data is set only when the USER_DATA feature is enabled. An absent value falls back to
    // the ColumnMigration(11) result with "" as default.
    if (userDataState == enabled) {
        val userData = data.g as String?
        report.userData = if (userData == null) {
            com.bumptech.glide.d_2.B(ColumnMigration(11), "", "Instabug.getUserData") as String
        } else {
            userData
        }
    }
    for ((key, value) in data.h as HashMap<*, *>) {
        nj.a_2.t(key as String, value as String)
    }
    // The attribute snapshot is taken after every pair from data.h has been passed to nj.a_2.t.
    report.userAttributes = UserAttributes.snapshot()
    // Internal logs are attached only when the INSTABUG_LOGS feature is enabled.
    if (com.bumptech.glide.e_2.L("INSTABUG_LOGS") == enabled) {
        report.instabugLogs = InstabugLogs.getInstabugLogs()
    }
}
