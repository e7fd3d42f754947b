package app.core.util

import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.e2_2
import app.compose.support.q_2
import app.ui.compose.u_2
import app.ui.compose.x_2
import app.ui.compose.y_2
import com.application.dairy.diary.animaltreatment.presentation.ComposeHelpers
import com.application.dairy.diary.animaltreatment.presentation.v4_2
import com.application.dairy.diary.animaltreatment.presentation.w4
import com.application.dairy.diary.animaltreatment.presentation.x4_2
import com.google.protobuf.e1_2
import com.google.protobuf.j0_2
import com.google.protobuf.p_2
import com.google.protobuf.x0_2
import e0.h1_2
import g0.b9_2
import g0.c9_2
import g0.k3_2
import g0.z8_2
import g2.j_2
import i4.z_2
import app.ui.state.a1_2
import app.ui.state.i_2
import app.ui.state.n2_2
import app.ui.state.w_2
import kotlinx.coroutines.internal.v_2
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import viewmodel.ProductsViewModel
import z.w0_2
import z.y0_2
import z1.n_2
import k0.*
import z1.*
import g2.*
import v0.*
import g0.*
import z.*
import i4.*
import app.ui.state.*

// Packed protobuf field readers and the product list composables.
abstract class ProductComposables {

    companion object {

        @JvmField
        var sharedState: e1.e_2? = null

        @JvmField
        val resumeToken = v_2("RESUME_TOKEN")

        @JvmStatic
        @Throws(x0_2::class)
        fun parsePackedBooleans(
            bytes: ByteArray,
            offset: Int,
            list: com.google.protobuf.u0_2,
            registers: com.google.crypto.tink.shaded.protobuf.e_2
        ): Int {
            // The list must be the boolean list type; any other u0_2 fails this cast before a byte
            // is read.
            val booleanArrayList = list as com.google.protobuf.e_2
            var pos = decodeVarint32(bytes, offset, registers)
            // end is the absolute position where the packed run stops. A length of 3 read at
            // offset 10 with a one-byte prefix gives pos 11 and end 14.
            val end = registers.a + pos

            while (pos < end) {
                pos = readVarint64(bytes, pos, registers)
                // Any nonzero varint counts as true, and readVarint64 accepts multi-byte values,
                // so 2 or 300 also become true.
                booleanArrayList.g(registers.b != 0L)
            }

            // pos can only differ from end if the final varint crossed the declared length; that
            // input is rejected with x0_2.
            if (pos != end) throw x0_2.g()

            return pos
        }

        @JvmStatic
        @Throws(x0_2::class)
        fun parsePackedDoubles(
            bytes: ByteArray,
            offset: Int,
            list: com.google.protobuf.u0_2,
            registers: com.google.crypto.tink.shaded.protobuf.e_2
        ): Int {
            val doubleArrayList = list as com.google.protobuf.t_2
            var pos = decodeVarint32(bytes, offset, registers)
            val end = registers.a + pos

            while (pos < end) {
                // The 64 raw bits are reinterpreted as a double, not numerically converted.
                doubleArrayList.g(java.lang.Double.longBitsToDouble(readFixed64(pos, bytes)))
                pos += 8
            }

            // Each double takes 8 bytes, so the length must be a multiple of 8. Length 16 gives
            // two values and pos == end, while length 12 leaves pos 4 past end and throws.
            if (pos != end) throw x0_2.g()

            return pos
        }

        @JvmStatic
        @Throws(x0_2::class)
        fun parsePackedInts(
            bytes: ByteArray,
            offset: Int,
            list: com.google.protobuf.u0_2,
            registers: com.google.crypto.tink.shaded.protobuf.e_2
        ): Int {
            val intArrayList = list as j0_2
            var pos = decodeVarint32(bytes, offset, registers)
            val end = registers.a + pos

            while (pos < end) {
                intArrayList.g(readFixed32(pos, bytes))
                pos += 4
            }

            // Each element is 4 fixed bytes; a length that is not a multiple of 4, such as 10,
            // ends with pos 2 past end and throws.
            if (pos != end) throw x0_2.g()

            return pos
        }

        @JvmStatic
        @Throws(x0_2::class)
        fun parsePackedLongs(
            bytes: ByteArray,
            offset: Int,
            list: com.google.protobuf.u0_2,
            registers: com.google.crypto.tink.shaded.protobuf.e_2
        ): Int {
            val longArrayList = list as e1_2
            var pos = decodeVarint32(bytes, offset, registers)
            val end = registers.a + pos

            while (pos < end) {
                longArrayList.g(readFixed64(pos, bytes))
                pos += 8
            }

            // Same 8-byte rule as the doubles: length 24 yields three longs.
            if (pos != end) throw x0_2.g()

            return pos
        }

        @JvmStatic
        @Throws(x0_2::class)
        fun parsePackedFloats(
            bytes: ByteArray,
            offset: Int,
            list: com.google.protobuf.u0_2,
            registers: com.google.crypto.tink.shaded.protobuf.e_2
        ): Int {
            val floatArrayList = list as com.google.protobuf.b0_2
            var pos = decodeVarint32(bytes, offset, registers)
            val end = registers.a + pos

            while (pos < end) {
                // The 32 raw bits are reinterpreted as a float, not numerically converted.
                floatArrayList.g(java.lang.Float.intBitsToFloat(readFixed32(pos, bytes)))
                pos += 4
            }

            // Same 4-byte rule as the ints: length 8 yields two floats.
            if (pos != end) throw x0_2.g()

            return pos
        }

        // Each varint is zigzag-decoded before it is added.
        @JvmStatic
        @Throws(x0_2::class)
        fun parsePackedVarintInts(
            bytes: ByteArray,
            offset: Int,
            list: com.google.protobuf.u0_2,
            registers: com.google.crypto.tink.shaded.protobuf.e_2
        ): Int {
            val intArrayList = list as j0_2
            // The leading varint is the byte length of the packed run, not an element count;
            // decodeVarint32 leaves it in registers.a and returns the position just after it.
            var pos = decodeVarint32(bytes, offset, registers)
            // end must be captured before the loop, because each element decode below overwrites
            // registers.a with the element value.
            val end = registers.a + pos

            while (pos < end) {
                pos = decodeVarint32(bytes, pos, registers)
                intArrayList.g(p_2.b(registers.a))
            }

            // Landing past end means the last varint ran over the declared length, so the run is
            // rejected rather than read into the next field.
            if (pos != end) throw x0_2.g()

            return pos
        }

        // Grid of selectable chips, maxLine chips per row.
        @JvmStatic
        fun SelectableChipRow(
            defaultIndex: Int,
            maxLine: Int,
            padding: Int,
            colorId: Int,
            changed: Int,
            defaults: Int,
            composer: i_2,
            modifier: v0.l_2,
            selectedIndex: y0.e_2?,
            title: String?,
            items: List<String>,
            callBackSelect: oq.c_2?,
            evenlySpaced: Boolean
        ) {
            val composerImpl = composer as w_2
            composerImpl.e0(-1803413095)
            // Each bit of defaults marks an argument the caller left out. Bit 2 gives title "", 8
            // gives defaultIndex -1 (no selection) and 0x10 gives maxLine 2. Bit 0x20 gives
            // padding 48, 0x40 gives evenlySpaced true, 0x80 gives colorId blue_primary and 0x100
            // gives selectedIndex null.
            val titleText: String? = if ((defaults and 2) != 0) "" else title
            val initialIndex = if ((defaults and 8) != 0) -1 else defaultIndex
            val columns = if ((defaults and 0x10) != 0) 2 else maxLine
            val cornerSize = if ((defaults and 0x20) != 0) 48 else padding
            val enabled = if ((defaults and 0x40) != 0) true else evenlySpaced
            val changedFlags: Int
            val selectedColorId: Int
            if ((defaults and 0x80) != 0) {
                // With the default colour, bits 22 to 24 of changed are cleared as well.
                changedFlags = changed and 0xfe3fffff.toInt()
                selectedColorId = R.color.blue_primary
            } else {
                changedFlags = changed
                selectedColorId = colorId
            }
            val clickTarget = if ((defaults and 0x100) != 0) null else selectedIndex
            composerImpl.d0(-492369756)
            val remembered = composerImpl.G()
            val empty = ce.a_2.i
            // initialIndex only seeds the state the first time. A later change to defaultIndex
            // does not move an existing selection.
            val chipGroupValue = if (remembered === empty) ComposeHelpers.newIntState(initialIndex, composerImpl) else remembered
            composerImpl.s(false)
            val chipGroup = chipGroupValue as a1_2
            // A disabled group never keeps a selection
            if (!enabled) {
                // This runs on every composition while the group is disabled, so callBackSelect
                // receives -1 each time, not just once.
                chipGroup.value = -1
                callBackSelect?.invoke(-1)
            }
            // Rows round up, and groupSize is columns times rows: 6 items at 3 columns give 2 rows
            // and groupSize 6.
            val rowCount = Math.ceil(items.size.toDouble() / columns).toInt()
            val groupSize = columns * rowCount
            // A disabled group is drawn at half opacity.
            val columnModifier = androidx.compose.ui.draw.a_2.a(modifier, if (enabled) 1.0f else 0.5f)
            composerImpl.d0(-483455358)
            val columnPolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
            composerImpl.d0(-1323940314)
            val density = composerImpl.k(c1_2.e) as g2.b_2
            val layoutDirection = composerImpl.k(c1_2.k) as j_2
            val viewConfiguration = composerImpl.k(c1_2.p) as e2_2
            val constructor = p1.g_2.b
            val materializer = androidx.compose.ui.layout.a_2.k(columnModifier)
            val hasApplier = composerImpl.a is k0.c_2
            if (!hasApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(constructor)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            bm.i_2.Q(composerImpl, columnPolicy, p1.g_2.e)
            bm.i_2.Q(composerImpl, density, p1.g_2.d)
            bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
            ComposeHelpers.startContent(
                0, materializer, lo.a_2.k(composerImpl, viewConfiguration, p1.g_2.g, composerImpl),
                composerImpl, 2058660585, -1783562215
            )
            // titleText is non-null here only if title was passed non-null or bit 2 of defaults
            // substituted ""; a null title with that bit clear throws.
            if (!xq.m_2.h1(titleText!!)) {
                val titleFlags = (changedFlags shr 3) and 0xe
                composerImpl.d0(1157296644)
                val titleChanged = composerImpl.e(titleText)
                var titleSemantics = composerImpl.G()
                if (titleChanged || titleSemantics === empty) {
                    titleSemantics = com.application.dairy.diary.animaltreatment.presentation.q4_2(titleText, 2)
                    composerImpl.q0(titleSemantics)
                }
                composerImpl.s(false)
                z8_2.b(
                    titleText, h1_2.I0(modifier, false, titleSemantics as oq.c_2),
                    bm.f_2.u(R.color.grey_dark_faint_text, composerImpl),
                    com.bumptech.glide.c_2.o(12), null, null, null, 0L, null, f2.l_2(5), 0L, 0, false, 0, 0, null,
                    null, composerImpl, titleFlags or 0xc00, 0, 130544
                )
            }
            composerImpl.s(false)
            // The first chip index of each row is (group - 1) * columns: row 2 at 3 columns starts
            // at index 3.
            for (group in 1..rowCount) {
                val modifierCompanion = v0.i_2.d
                val rowModifier = com.bumptech.glide.f_2.j0(modifierCompanion, 2)
                composerImpl.d0(693286680)
                val rowPolicy = w0_2.a(z.k_2.a, xh.a_2.v_3, composerImpl)
                composerImpl.d0(-1323940314)
                val rowDensity = composerImpl.k(c1_2.e) as g2.b_2
                val rowLayoutDirection = composerImpl.k(c1_2.k) as j_2
                val rowViewConfiguration = composerImpl.k(c1_2.p) as e2_2
                val rowConstructor = p1.g_2.b
                val rowMaterializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                if (!hasApplier) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(rowConstructor)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                bm.i_2.Q(composerImpl, rowPolicy, p1.g_2.e)
                bm.i_2.Q(composerImpl, rowDensity, p1.g_2.d)
                bm.i_2.Q(composerImpl, rowLayoutDirection, p1.g_2.f)
                lo.a_2.n(
                    0, rowMaterializer, lo.a_2.k(composerImpl, rowViewConfiguration, p1.g_2.g, composerImpl),
                    composerImpl, 2058660585
                )
                val rowScope = y0_2.a
                val index = (group - 1) * columns
                composerImpl.d0(-1783561677)
                val rowEnd = index + columns
                for (i in index until rowEnd) {
                    var layer = 0.0f
                    val maxArrangement: v0.l_2
                    // index is the row's first chip index, so this branch covers the whole first
                    // row, not only chip 0; both branches use zero padding.
                    if (index == 0) {
                        val filled = z.a1_2.e(rowScope.c(modifierCompanion, 1.0f, true))
                        val noPadding = 0f
                        val padded = com.bumptech.glide.f_2.q0(filled, noPadding, noPadding)
                        if ((chipGroup.value as Number).toInt() == i) {
                            // The selected chip gets 1.0f, every other chip 0.
                            layer = 1.0f
                        }
                        maxArrangement = com.bumptech.glide.f_2.t0(fg.a_2.w0(padded, layer), noPadding)
                    } else {
                        val filled = z.a1_2.e(rowScope.c(modifierCompanion, 1.0f, true))
                        val noPadding = 0f
                        val padded = com.bumptech.glide.f_2.r0(filled, noPadding)
                        if ((chipGroup.value as Number).toInt() == i) {
                            layer = 1.0f
                        }
                        maxArrangement = com.bumptech.glide.f_2.t0(fg.a_2.w0(padded, layer), noPadding)
                    }
                    // Only the outer corners of the grid are rounded
                    val paddingView = when (i) {
                        // The arms are tried in order, which settles overlaps. With one row,
                        // groupSize - columns is 0 and chip 0 takes the first arm. In that case
                        // columns - 1 also equals groupSize - 1, and the last chip takes the
                        // second arm.
                        0 -> d0.g_2.a(cornerSize, 0, 0, 0)
                        groupSize - 1 -> d0.g_2.a(0, 0, cornerSize, 0)
                        columns - 1 -> d0.g_2.a(0, cornerSize, 0, 0)
                        groupSize - columns -> d0.g_2.a(0, 0, 0, cornerSize)
                        else -> d0.g_2.a(0, 0, 0, 0)
                    }
                    val border = com.bumptech.glide.f_2.c(1, bm.f_2.u(R.color.grery_b, composerImpl))
                    val filterChipColors: g0.s1_2
                    // The selected colour is used only when the chip is selected and its text is
                    // "12", "24", "48" or "72"; any other selected chip keeps the white
                    // background.
                    if (items[i] != "12" && items[i] != "24" && items[i] != "48" && items[i] != "72" ||
                        (chipGroup.value as Number).toInt() != i
                    ) {
                        composerImpl.d0(1453424908)
                        filterChipColors = g0.c1_2.c(bm.f_2.u(R.color.white_background, composerImpl), composerImpl, 6)
                        composerImpl.s(false)
                    } else {
                        composerImpl.d0(1453424633)
                        filterChipColors = g0.c1_2.c(bm.f_2.u(selectedColorId, composerImpl), composerImpl, 6)
                        composerImpl.s(false)
                    }
                    zd.c_2.s(
                        v4_2(clickTarget, i, items, chipGroup, callBackSelect, 0), maxArrangement, enabled,
                        paddingView, border, filterChipColors,
                        com.bumptech.glide.d_2.F(composerImpl, -1010743799, w4(items, i, enabled, chipGroup, 0)),
                        composerImpl, ((changedFlags shr 12) and 0x380) or 0x30000000, 280
                    )
                }
                u.i_2.t(composerImpl, false, false, true, false)
                composerImpl.s(false)
            }
            val scope = ComposeHelpers.endRestartGroup(composerImpl, false, true, false, false)
            if (scope != null) {
                // The restart lambda captures the resolved values together with the original
                // changed and defaults, so a recomposition passes the same bits again.
                scope.d = x4_2(
                    modifier, titleText, items, initialIndex, columns, cornerSize, enabled, selectedColorId,
                    clickTarget, callBackSelect, changed, defaults, 0
                )
            }
        }
    }
}
