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

/**
 * A single row of outlined buttons, one per item, where the selected item is highlighted.
 */
@Composable
fun SegmentedButtonRow(
    modifier: Modifier,
    label: String = "",
    items: List<String>,
    selectedIndex: Int = -1,
    fillWidth: Boolean = true,
    cornerPercent: Int = 48,
    selectedColorRes: Int = R.color.blue_mid,
    onSelected: ((Int) -> Unit)? = null,
    selectedState: MutableState<Int>? = null,
    enabled: Boolean = true,
    textState: MutableState<String> = remember { mutableStateOf("") },
    focusManager: FocusManager? = null,
) {
    // A caller-supplied selectedState is shared as is; otherwise local state is seeded once from
    // selectedIndex and ignores later changes to it.
    val selected = selectedState ?: remember { mutableStateOf(selectedIndex) }
    // Disabling clears both the selection and the caller's text state, and this runs again on each
    // recomposition.
    if (!enabled) {
        selected.value = -1
        textState.value = ""
    }
    Column(modifier = z.a1_2.n(modifier.fillMaxWidth())) {
        if (label.isNotBlank()) {
            Text(
                text = label,
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .semantics { contentDescription = label },
                color = colorResource(R.color.grey_dark_faint_text),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.caption
            )
        }
        Row(modifier = com.bumptech.glide.f_2.j0(Modifier, 2f).alpha(if (enabled) 1f else 0.5f)) {
            items.forEachIndexed { index, item ->
                // The selected button is raised so its border is drawn above its neighbours.
                val itemModifier = if (index == 0) {
                    if (fillWidth) {
                        z.a1_2.e(Modifier.weight(1f, fill = true))
                            .offset(0.dp, 0.dp)
                            .zIndex(if (selected.value == 0) 1f else 0f)
                    } else {
                        z.a1_2.e(Modifier.wrapContentWidth())
                            .offset(0.dp, 0.dp)
                            .zIndex(if (selected.value == 0) 1f else 0f)
                    }
                } else if (fillWidth) {
                    z.a1_2.e(Modifier)
                        .weight(1f)
                        .zIndex(if (selected.value == index) 1f else 0f)
                } else {
                    // Shift each button left by its index so adjacent borders overlap.
                    Modifier.wrapContentWidth()
                        .offset((index * -1).dp, 0.dp)
                        .zIndex(if (selected.value == index) 1f else 0f)
                }
                // With a single item the first branch wins, so only its left corners are rounded.
                val shape = if (index == 0) {
                    RoundedCornerShape(cornerPercent, 0, 0, cornerPercent)
                } else if (index == items.size - 1) {
                    RoundedCornerShape(0, cornerPercent, cornerPercent, 0)
                } else {
                    RoundedCornerShape(0, 0, 0, 0)
                }
                val border = BorderStroke(1.dp, colorResource(R.color.grery_b))
                val colors = if (selected.value == index) {
                    ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(selectedColorRes))
                } else {
                    ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(R.color.white_background))
                }
                OutlinedButton(
                    onClick = {
                        focusManager?.clearFocus()
                        selected.value = index
                        onSelected?.invoke(index)
                    },
                    modifier = itemModifier,
                    enabled = enabled,
                    shape = shape,
                    border = border,
                    colors = colors
                ) {
                    // White text stays readable on the selected background colour; unselected
                    // buttons keep black text on white.
                    Text(
                        text = item,
                        color = if (selected.value == index) Color.White else Color.Black
                    )
                }
            }
        }
    }
}

/**
 * Outlined buttons laid out in rows of [columns] cells; only the outer corners of the grid are rounded.
 */
@Composable
fun SegmentedButtonGrid(
    modifier: Modifier,
    label: String = "",
    items: List<String>,
    selectedIndex: Int = -1,
    columns: Int = 2,
    cornerPercent: Int = 48,
    enabled: Boolean = true,
    selectedColorRes: Int = R.color.blue_primary,
    onSelected: ((Int) -> Unit)?,
    focusManager: FocusManager? = null,
) {
    // Seeded once from selectedIndex; later changes to selectedIndex are not picked up.
    val selected = remember { mutableStateOf(selectedIndex) }
    // While disabled this clears the selection and calls onSelected(-1) on every recomposition.
    if (!enabled) {
        selected.value = -1
        if (onSelected != null) {
            onSelected(-1)
        }
    }
    // Rows round up, so 5 items in 2 columns give 3 rows and 6 cells, the last of which is blank
    // padding.
    val rows = ceil(items.size.toDouble() / columns).toInt()
    val cellCount = columns * rows
    Column(modifier = modifier.alpha(if (enabled) 1f else 0.5f)) {
        if (label.isNotBlank()) {
            Text(
                text = label,
                modifier = modifier.semantics { contentDescription = label },
                color = colorResource(R.color.grey_dark_faint_text),
                fontSize = 12.sp,
                textAlign = TextAlign.Start
            )
        }
        for (row in 1..rows) {
            Row(modifier = com.bumptech.glide.f_2.j0(Modifier, 2f)) {
                val start = (row - 1) * columns
                // Every row emits exactly columns cells, even past the end of items, so weighted
                // widths line up across rows.
                for (index in start until start + columns) {
                    // The selected cell is raised so its border is drawn above its neighbours.
                    val cellModifier = if (start == 0) {
                        com.bumptech.glide.f_2.t0(
                            z.a1_2.e(Modifier.weight(1f, fill = true))
                                .offset(0.dp, 0.dp)
                                .zIndex(if (selected.value == index) 1f else 0f),
                            0f
                        )
                    } else {
                        com.bumptech.glide.f_2.t0(
                            com.bumptech.glide.f_2.r0(z.a1_2.e(Modifier.weight(1f, fill = true)), 0f)
                                .zIndex(if (selected.value == index) 1f else 0f),
                            0f
                        )
                    }
                    // The order of cases matters when indices coincide; in a single-row grid
                    // cellCount - 1 equals columns - 1 and cellCount - columns is 0, so the corner
                    // cells round only top-left and bottom-right.
                    val shape = when (index) {
                        0 -> RoundedCornerShape(cornerPercent, 0, 0, 0)
                        cellCount - 1 -> RoundedCornerShape(0, 0, cornerPercent, 0)
                        columns - 1 -> RoundedCornerShape(0, cornerPercent, 0, 0)
                        cellCount - columns -> RoundedCornerShape(0, 0, 0, cornerPercent)
                        else -> RoundedCornerShape(0, 0, 0, 0)
                    }
                    val border = BorderStroke(1.dp, colorResource(R.color.grery_b))
                    val colors = if (selected.value == index) {
                        ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(selectedColorRes))
                    } else {
                        ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White)
                    }
                    // Clicking a padding cell (index beyond items) only clears focus and never
                    // changes the selection.
                    OutlinedButton(
                        onClick = {
                            focusManager?.clearFocus()
                            if (index < items.size) {
                                selected.value = index
                                onSelected?.invoke(index)
                            }
                        },
                        modifier = cellModifier,
                        enabled = enabled,
                        shape = shape,
                        border = border,
                        colors = colors
                    ) {
                        Text(
                            text = items.getOrElse(index) { "" },
                            color = if (selected.value == index) Color.White else Color.Black
                        )
                    }
                }
            }
        }
    }
}

@Throws(InvalidProtocolBufferException::class)
fun decodePackedSInt64List(
    data: ByteArray,
    position: Int,
    list: Internal.ProtobufList<*>,
    registers: ArrayDecoders.Registers
): Int {
    // The caller must pass a LongArrayList; any other list type fails this cast with
    // ClassCastException.
    val output = list as LongArrayList
    var pos = decodeVarint32(data, position, registers)
    // The packed field starts with a varint byte length, left in registers.int1, so fin is the
    // offset just past the payload; a length of 3 read ending at offset 5 gives fin 8.
    val fin = registers.int1 + pos
    while (pos < fin) {
        pos = decodeVarint64(data, pos, registers)
        // ZigZag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2, so small negative values stay short on
        // the wire.
        output.addLong(CodedInputStream.decodeZigZag64(registers.long1))
    }
    // A final varint that runs past fin leaves pos beyond it, so an overshoot is reported as a
    // truncated message instead of being returned.
    if (pos != fin) {
        throw InvalidProtocolBufferException.truncatedMessage()
    }
    // Returns the offset just after the packed field, where the caller resumes reading.
    return pos
}

@Throws(InvalidProtocolBufferException::class)
fun decodePackedVarint32List(
    data: ByteArray,
    position: Int,
    list: Internal.ProtobufList<*>,
    registers: ArrayDecoders.Registers
): Int {
    val output = list as IntArrayList
    var pos = decodeVarint32(data, position, registers)
    val fin = registers.int1 + pos
    while (pos < fin) {
        pos = decodeVarint32(data, pos, registers)
        output.addInt(registers.int1)
    }
    // Same overshoot check as the sint64 reader: the last value must end exactly at fin.
    if (pos != fin) {
        throw InvalidProtocolBufferException.truncatedMessage()
    }
    return pos
}
