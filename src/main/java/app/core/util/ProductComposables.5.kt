/*
 * Helpers that read length-prefixed strings and runs of repeated entries from a byte array, each
 * returning the position just past what it consumed. The repeated parsers read one entry, then
 * keep reading while the next tag matches and the position is below size. Each one calls
 * decodeVarint32 or readVarint64 and then reads its value back from the shared state object before
 * the next call, so calls on one state must not interleave.
 */
package app.core.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.protobuf.e1_2
import com.google.protobuf.p_2
import com.google.protobuf.u0_2
import com.google.protobuf.v0_2
import com.google.protobuf.x0_2
import com.google.crypto.tink.shaded.protobuf.e_2
import app.land.AgriProductRequest
import app.dairy.tasks.TreatmentViewModel
import dialogs.ConfirmDialog
import units.dpToPx
import g0.x4_2
import kotlin.math.roundToInt
import kotlinx.coroutines.internal.v_2
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import g0.*

@JvmField
var cachedVector: e1.e_2? = null

@JvmField
val RESUME_TOKEN = v_2("RESUME_TOKEN")

/**
 * Adds one converted entry per read to msgLimit and returns the position after the last entry with
 * a matching tag.
 */
@Throws(x0_2::class)
fun parseRepeatedField(tag: Int, bytes: ByteArray, pos: Int, size: Int, msgLimit: u0_2<*>, state: e_2): Int {
    // The cast throws ClassCastException unless msgLimit is an e1_2, before any bytes are read.
    msgLimit as e1_2
    var calculatedValue = readVarint64(bytes, pos, state)
    msgLimit.g(p_2.c(state.b))
    while (calculatedValue < size) {
        val msgEndTag = decodeVarint32(bytes, calculatedValue, state)
        // A different tag ends the run, and the position still points at that tag, so the caller
        // reads it next.
        if (tag != state.a) break
        calculatedValue = readVarint64(bytes, msgEndTag, state)
        msgLimit.g(p_2.c(state.b))
    }
    return calculatedValue
}

/**
 * Reads a length, then that many bytes as a String into state.c, returning the position after
 * them.
 */
@Throws(x0_2::class)
fun parseString(bytes: ByteArray, readUntilEof: Int, state: e_2): Int {
    val calculatedValue = decodeVarint32(bytes, readUntilEof, state)
    val length = state.a
    // A negative length throws x0_2 instead of reaching the String constructor.
    if (length < 0) {
        throw x0_2.e()
    }
    // A zero length skips building a String and leaves the position right after the length.
    if (length == 0) {
        state.c = ""
        return calculatedValue
    }
    state.c = String(bytes, calculatedValue, length, v0_2.a)
    return calculatedValue + length
}

/**
 * The mask stops a negative low from sign-extending over the high half: high=1, low=-1 gives
 * 4294967296 or 4294967295 = 8589934591.
 */
fun combineToLong(high: Int, low: Int): Long = (low.toLong() and 0xFFFFFFFFL) or (high.toLong() shl 32)

/**
 * Works like parseString but appends each string to list and keeps going while the following tag
 * equals tag and position < size.
 */
@Throws(x0_2::class)
fun parseRepeatedString(tag: Int, bytes: ByteArray, pos: Int, size: Int, list: u0_2<String>, state: e_2): Int {
    var position = decodeVarint32(bytes, pos, state)
    val length = state.a
    if (length < 0) {
        throw x0_2.e()
    }
    // Empty entries are still appended, so list keeps one element per entry.
    if (length == 0) {
        list.add("")
    } else {
        list.add(String(bytes, position, length, v0_2.a))
        position += length
    }
    while (position < size) {
        val nextTagEnd = decodeVarint32(bytes, position, state)
        if (tag != state.a) {
            break
        }
        // The call returns the position after the length of the next entry, and the length is read
        // back from state.a.
        position = decodeVarint32(bytes, nextTagEnd, state)
        val nextLength = state.a
        if (nextLength < 0) {
            throw x0_2.e()
        }
        if (nextLength == 0) {
            list.add("")
            // A zero length consumes no bytes, so position is not moved before the next tag check.
            continue
        }
        list.add(String(bytes, position, nextLength, v0_2.a))
        position += nextLength
    }
    return position
}
