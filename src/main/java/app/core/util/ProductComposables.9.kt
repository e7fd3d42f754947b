/*
 * Groups stateless helpers that each work only on their arguments. Some walk a tree of p1.e0_2
 * nodes to gather semantics nodes or find ancestors, and one collects the s1.l_2 nodes still
 * visible inside a Region. Others decode two-, three- and four-byte UTF-8 sequences into a
 * CharArray. The remaining ones build a POST upload request from a metadata and source pair, copy
 * an AtomicReferenceArray into a typed array, and map a KeyEvent to a Compose Key.
 */
package app.core.util

import android.graphics.Rect
import android.graphics.Region
import android.net.Uri
import android.view.KeyEvent
import android.webkit.MimeTypeMap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.y1_2
import androidx.compose.ui.platform.z1_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.protobuf.InvalidProtocolBufferException
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.math.ceil
import kotlin.math.roundToInt
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import v0.*
import z0.*
import navigation.*

object ProductComposables {
    // Walks the tree depth first. A child that has an outer semantics node is added and its
    // subtree is not entered; any other child is searched recursively. Only the first f entries of
    // d are read, and an empty child list adds nothing.
    fun collectModifierNodes(root: p1.e0_2, list: MutableList<p1.p1_2>) {
        val children = root.y()
        val size = children.f
        if (size > 0) {
            val content = children.d
            var index = 0
            do {
                val child = content[index] as p1.e0_2
                val semanticsNode = outerSemanticsNode(child)
                if (semanticsNode != null) {
                    list.add(semanticsNode)
                } else {
                    collectModifierNodes(child, list)
                }
                index++
            } while (index < size)
        }
    }

    // Linear search that returns the first node whose d equals nodeId, so the earliest duplicate
    // wins; returns null when none match.
    fun findNodeById(nodeId: Int, nodes: ArrayList<y1_2>): y1_2? {
        for (i in nodes) if (i.d == nodeId) return i
        return null
    }

    // Starts at the parent, so modifierNode itself is never tested, and returns the nearest
    // matching ancestor or null at the top.
    fun findAncestor(modifierNode: p1.e0_2, block: (node: p1.e0_2) -> Boolean): p1.e0_2? {
        var node: p1.e0_2? = modifierNode.x()
        while (node != null) {
            if (block(node)) return node
            node = node.x()
        }
        return null
    }

    // Same walk as findAncestor: the node itself is skipped and the nearest matching ancestor is
    // returned.
    fun findAncestorNode(node: p1.e0_2, filterBlock: (p1.e0_2) -> Boolean): p1.e0_2? {
        var current: p1.e0_2? = node.x()
        while (current != null) {
            if (filterBlock(current)) return current
            current = current.x()
        }
        return null
    }

    fun buildUploadRequest(
        composite: Pair<ol.w_2, ol.v_2>,
        fileProvider: (ol.v_2) -> File,
        urlTemplate: String
    ): tk.f_2? {
        val metadata = composite.first
        val source = composite.second
        tl.a_2.B()
        // For example, with u() giving "abc", metadata.b 7 and cq.k_2.a giving "x", the id is
        // "abc-7-x", and every ":session_id" in the template is replaced by it.
        val sessionId = tl.a_2.u() + "-" + metadata.b + "-" + cq.k_2.a(metadata.c)
        val url = Regex(":session_id").replace(urlTemplate, sessionId)
        // Any exception from fileProvider or from parsing yields a pair of nulls, which makes the
        // function return null.
        val fileInfo = runCatching {
            val uri = Uri.parse(fileProvider(source).absolutePath)
            val path = uri.path
            val lastPathSegment = uri.lastPathSegment
            Pair(path, lastPathSegment)
        }.getOrDefault(Pair(null, null))
        val path = fileInfo.first
        val fileName = fileInfo.second
        if (path != null && fileName != null) {
            // For "scan.jpg" the extension is "jpg" and the type "image/jpeg"; an unknown
            // extension leaves the type as an empty string.
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileName)
            val mimeType = fileExtension?.let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            } ?: ""
            val builder = tk.d_2()
            builder.c = "POST"
            builder.a = url
            builder.g = m5.i_2("file", fileName as Any, path as Any, mimeType as Any)
            return builder.c()
        }
        return null
    }

    // A null array gives null. The result is created with componentType, so its runtime element
    // type matches that class, and each slot is copied with get.
    fun toObjectArray(array: AtomicReferenceArray<*>?, componentType: Class<*>): Array<Any?>? {
        if (array == null) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val result = java.lang.reflect.Array.newInstance(componentType, array.length()) as Array<Any?>
        for (i in 0 until array.length()) {
            result[i] = array.get(i)
        }
        return result
    }

    // Decodes a four-byte UTF-8 sequence into a surrogate pair.
    @Throws(InvalidProtocolBufferException::class)
    fun decodeFourByteChar(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, result: CharArray, position: Int) {
        // The middle test rejects overlong forms and code points above U+10FFFF. For F0 90, byte2
        // + 112 is 0, which passes; F0 8F gives -1, which fails. For F4 the shifted 4 reaches 2^30
        // unless byte2 is below 0x90.
        if (isNotContinuationByte(byte2) ||
            ((byte2 + 112 + (byte1.toInt() shl 28)) shr 30) != 0 ||
            isNotContinuationByte(byte3) ||
            isNotContinuationByte(byte4)
        ) {
            throw InvalidProtocolBufferException.c()
        }
        val codePoint = ((byte1.toInt() and 0x07) shl 18) or
            ((byte2.toInt() and 0x3f) shl 12) or
            ((byte3.toInt() and 0x3f) shl 6) or
            (byte4.toInt() and 0x3f)
        // Splits the code point into a surrogate pair and fills two slots, so position + 1 must be
        // in range. For U+1F600 the high char is 125 + 55232 = 0xD83D, and the low char is 512 +
        // 56320 = 0xDE00.
        result[position] = ((codePoint ushr 10) + 55232).toChar()
        result[position + 1] = ((codePoint and 0x3ff) + 56320).toChar()
    }

    // Adds the nodes not hidden behind later siblings to the map, keyed by id; the root is stored under -1.
    fun collectUncoveredNodes(
        region: Region,
        root: s1.l_2,
        nodes: LinkedHashMap<Int, z1_2>,
        node: s1.l_2
    ) {
        val layoutNode = node.c
        // A node is skipped when no uncovered area is left, except for the root, or when it is
        // unplaced and its d flag is false.
        val notPlaced = !(layoutNode.w && layoutNode.G())
        val rootId = root.g
        var nodeId = node.g
        if (region.isEmpty && nodeId != rootId || notPlaced && !node.d) {
            return
        }
        val rect = Rect(
            node.j().a.roundToInt(),
            node.j().b.roundToInt(),
            node.j().c.roundToInt(),
            node.j().d.roundToInt()
        )
        val nodeRegion = Region()
        nodeRegion.set(rect)
        if (nodeId == rootId) {
            nodeId = -1
        }
        // Sets nodeRegion to its overlap with the remaining region and returns true only if that
        // overlap is non-empty.
        if (nodeRegion.op(region, nodeRegion, Region.Op.INTERSECT)) {
            nodes[nodeId] = z1_2(node, nodeRegion.bounds)
            val children = node.i()
            // Children are visited last to first, so later siblings claim their area before
            // earlier ones.
            for (index in children.size - 1 downTo 0) {
                collectUncoveredNodes(region, root, nodes, children[index] as s1.l_2)
            }
            // Removes this node's rect from the remaining region. A region of 0,0,100,100 minus a
            // node at 0,0,100,50 leaves the lower half.
            region.op(rect, region, Region.Op.REVERSE_DIFFERENCE)
        } else if (node.d) {
            val parent = node.h()
            val bounds = if (parent != null && parent.c?.w == true) {
                parent.d()
            } else {
                z0.d_2(0.0f, 0.0f, 10.0f, 10.0f)
            }
            nodes[nodeId] = z1_2(
                node,
                Rect(bounds.a.roundToInt(), bounds.b.roundToInt(), bounds.c.roundToInt(), bounds.d.roundToInt())
            )
        } else if (nodeId == -1) {
            nodes[nodeId] = z1_2(node, nodeRegion.bounds)
        }
    }

    // Decodes a two-byte UTF-8 sequence.
    @Throws(InvalidProtocolBufferException::class)
    fun decodeTwoByteChar(byte1: Byte, byte2: Byte, result: CharArray, position: Int) {
        // -62 is 0xC2, so lead bytes 0xC0 and 0xC1 are rejected. For C3 A9, 3 shl 6 is 192, and
        // 192 or 41 gives 233, the char é.
        if (byte1 < -62 || isNotContinuationByte(byte2)) {
            throw InvalidProtocolBufferException.c()
        }
        result[position] = (((byte1.toInt() and 0x1f) shl 6) or (byte2.toInt() and 0x3f)).toChar()
    }

    val KeyEvent.key: Key
        get() = Key(keyCode)

    // Decodes a three-byte UTF-8 sequence, rejecting overlong forms and surrogates.
    @Throws(InvalidProtocolBufferException::class)
    fun decodeThreeByteChar(byte1: Byte, byte2: Byte, byte3: Byte, result: CharArray, position: Int) {
        // -32 is 0xE0 and -96 is 0xA0; -19 is 0xED. For E2 82 AC the result is 8192 + 128 + 44 =
        // 8364, which is U+20AC.
        if (isNotContinuationByte(byte2) ||
            byte1.toInt() == -32 && byte2 < -96 ||
            byte1.toInt() == -19 && byte2 >= -96 ||
            isNotContinuationByte(byte3)
        ) {
            throw InvalidProtocolBufferException.c()
        }
        result[position] = (((byte1.toInt() and 0xf) shl 12) or
            ((byte2.toInt() and 0x3f) shl 6) or
            (byte3.toInt() and 0x3f)).toChar()
    }

    // Returns null at once unless the chain's d() value has bit 8 set. Otherwise it follows h from
    // i and returns the first p1.p1_2 with bit 8 in e and o().e true, stopping as soon as a node's
    // f lacks bit 8.
    @JvmStatic
    fun findFirstNodeWithFlag(element: p1.e0_2): p1.p1_2? {
        val chain = element.B
        if ((chain.d() and 8) != 0) {
            var it: v0.k_2? = chain.i as v0.k_2?
            while (it != null) {
                if ((it.e and 8) != 0 && it is p1.p1_2 && it.o().e) return it
                if ((it.f and 8) == 0) break
                it = it.h
            }
        }
        return null
    }
}
