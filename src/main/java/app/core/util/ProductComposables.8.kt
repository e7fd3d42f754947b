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

    @Composable
    fun yesNoPicker(
        modifier: Modifier,
        label: String = "",
        labelRes: Int = 48,
        selectedItem: MutableState<String>
    ) {
        val yesNoModifier = z.a1_2.n(z.a1_2.g(modifier, 1.0f))
        Column(modifier = yesNoModifier) {
            // A blank label skips the caption and its content description entirely.
            if (label.isNotBlank()) {
                Text(
                    text = label,
                    modifier = Modifier.Companion.padding(bottom = 12.dp).semantics(mergeDescendants = false) {
                        contentDescription = label
                    },
                    color = colorResource(R.color.grey_dark_faint_text),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.caption,
                )
            }
            Row(modifier = z.a1_2.n(modifier.padding(2.dp))) {
                Button(
                    onClick = {
                        selectedItem.value = "No"
                    },
                    modifier = z.a1_2.e(Modifier.weight(1f, fill = true)),
                    shape = RoundedCornerShape(labelRes, 0, 0, labelRes),
                    border = BorderStroke(1.dp, colorResource(R.color.grey_theme)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(if (selectedItem.value == "No") R.color.blue_mid else R.color.white_background)
                    )
                ) {
                    Text("No")
                }
                Button(
                    onClick = {
                        selectedItem.value = "Yes"
                    },
                    modifier = z.a1_2.e(Modifier.weight(1f, fill = true)),
                    shape = RoundedCornerShape(0, labelRes, labelRes, 0),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(if (selectedItem.value == "Yes") R.color.blue_mid else R.color.white_background)
                    )
                ) {
                    Text("Yes")
                }
            }
        }
    }

    // Decodes a base-128 varint at position into registers.b and returns the position after it.
    fun readVarint64(bytes: ByteArray, position: Int, registers: com.google.crypto.tink.shaded.protobuf.e_2): Int {
        var por: Int = position + 1
        var b: Byte = bytes.get(position)
        var rrr: Long = b.toLong()
        // A non-negative first byte has its continuation bit clear, so the whole value fits in
        // those seven bits.
        if (rrr >= 0) {
            registers.b = rrr
            return por
        } else {
            var rc: Byte = bytes.get(por++)
            // Each following byte adds seven more bits above the previous ones. For bytes 0x96
            // 0x01, this gives 0x16 or (1 shl 7) = 150, and two bytes are consumed.
            rrr = rrr and 0x7fL or (rc.toLong() and 0x7fL shl 7)
            var rs: Int = 7
            // There is no check against the array size. A varint that runs past the last byte
            // throws ArrayIndexOutOfBoundsException.
            while (rc < 0) {
                rc = bytes.get(por++)
                // rs lags one group behind, so the shift is rs + 7. That gives 14 for the third
                // byte, 21 for the fourth, and so on.
                rrr = (rrr) or ((rc.toLong() and 0x7fL) shl (rs + 7))
                rs += 7
            }
            registers.b = rrr
            return por
        }
    }

    @Composable
    fun addEvidenceScreen(
        navController: NavController,
        viewModel: PhotoEvidenceViewModel
    ) {
        val backDialogVisibility = remember { mutableStateOf(false) }
        // The first callback only hides the dialog. The second also pops the back stack.
        if (backDialogVisibility.value) {
            sm.a_2.F(
                "",
                {
                    backDialogVisibility.value = false
                },
                {
                    backDialogVisibility.value = false
                    navController.popBackStack()
                }
            )
        }
        Column(
            z.a1_2.e(Modifier)
                .verticalScroll(rememberScrollState())
                .background(colorResource(R.color.white_background))
        ) {
            val titleId = if (!viewModel.isEditing) "Add Photo Evidence" else "Edit Photo Evidence"
            val cancel = stringResource(R.string.cancel)
            kotlinx.coroutines.c0_2.d(modifier = Modifier.Companion.padding(0.dp, 0.dp, 0.dp, 2.dp),
                title = titleId,
                leftButtonText = cancel,
                navController = navController,
                showLeftButton = true)
            Column(Modifier.Companion.padding(start = 12.dp, bottom = 12.dp)) {
                Box(z.a1_2.h(Modifier.Companion.padding(top = 12.dp))) {
                    nj.b_2.e("Type ", "Evidence")
                }
                val modifier = Modifier.Companion.padding(0.dp, 15.dp, 0.dp, 15.dp)
                val titleState = viewModel.title
                app.parked.k_2.c(modifier= modifier, label = "TITLE".uppercase(
                    Locale.ROOT
                )
                    , placeholder = "Enter Title"
                    , maxLength = 80
                    , state = titleState
                    , maxLines = 6)
                val categoryState = viewModel.category
                app.parked.k_2.g(
                    modifier = h7.l_2.u.padding()
                    , label = "Category".uppercase(Locale.ROOT)
                    , readOnlyText = categoryState.value
                    , placeholder = "Select Category"
                    , _action= {
                        navController.popBackStack()
                    })
                // Next stays disabled until the title text and the category are both non-empty.
                val nextAvailable = titleState.value.text.isNotEmpty() && categoryState.value.isNotEmpty()
                e0.h1_2.i(
                    Modifier.Companion.padding(top = 32.dp, end = 12.dp, bottom = 20.dp),
                    text = "Next",
                    action = {
                        navController.popBackStack()
                    },
                    isEnabled = nextAvailable
                )
                // Removal needs both edit mode and an existing evidence. The button only shows the
                // confirmation dialog, and leaving happens from the dialog's confirm callback.
                if (viewModel.isEditing && viewModel.evidence != null) {
                    e0.h1_2.h(Modifier.Companion.padding(top = 15.dp, end = 12.dp, bottom = 15.dp),
                        text = "Remove Photo Evidence",
                        action = {
                            backDialogVisibility.value = true
                        },
                        textColor = colorResource(R.color.white),
                        buttonColor = colorResource(R.color.remove_border))
                }
            }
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
        // The first value is read without a tag check because its tag has already been consumed
        // before this call.
        var position = readVarint64(inBytes, start, registers)
        (list as com.google.protobuf.e1_2).g(registers.b)
        // Values are only read while position is below finishPos, so a repeated tag after
        // finishPos is left alone.
        while (position < finishPos) {
            val origPos = decodeVarint32(inBytes, position, registers)
            // registers.a holds the tag just decoded. On a mismatch the loop stops with position
            // still before that tag, so the caller can read it again.
            if (tag != registers.a) {
                break
            }
            position = readVarint64(inBytes, origPos, registers)
            list.g(registers.b)
        }
        return position
    }

    // Emits the paths and groups of a vector group, recursing into child groups.
    @Composable
    fun renderGroup(group: VectorGroup, groupState: Map<String, VectorConfig> = emptyMap()) {
        for (c in group) {
            if (c is VectorPath) {
                val state = groupState[c.name]
                Path(
                    c.pathData,
                    c.pathFillType,
                    c.name,
                    c.fill,
                    c.fillAlpha,
                    c.stroke,
                    c.strokeAlpha,
                    c.strokeLineWidth,
                    c.strokeLineCap,
                    c.strokeLineJoin,
                    c.strokeLineMiter,
                    c.trimPathStart,
                    c.trimPathEnd,
                    c.trimPathOffset
                )
            } else if (c is VectorGroup) {
                val state = groupState[c.name]
                Group(
                    c.name,
                    c.rotation,
                    c.pivotX,
                    c.pivotY,
                    c.scaleX,
                    c.scaleY,
                    c.translationX,
                    c.translationY,
                    c.clipPathData
                ) {
                    // The same groupState map is passed down, so nested paths and groups are
                    // looked up by name in one flat map.
                    renderGroup(c, groupState)
                }
            }
        }
    }

    fun escapeBytes(bytes: ByteString): String {
        // The initial capacity equals the byte count. Escaped bytes take two or four characters,
        // so the builder may still grow.
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            val b = bytes.byteAt(i).toInt()
            // Named C-style escapes are matched before the printable range check, so quote and
            // backslash are escaped even though they are printable.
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
                        // Bytes above 0x7F arrive sign-extended as negative ints and always take
                        // this octal branch. The masks keep only the low eight bits, so byte 0xFF
                        // (int -1) becomes "\377" and byte 0x01 becomes "\001".
                        builder.append(('0'.code + (b ushr 6 and 0x3)).toChar())
                        builder.append(('0'.code + (b ushr 3 and 0x7)).toChar())
                        builder.append(('0'.code + (b and 0x7)).toChar())
                    }
            }
        }
        return builder.toString()
    }
}
