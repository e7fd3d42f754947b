/*
 * Reads packed repeated fields out of a byte array. Each method reads a length prefix at offset,
 * appends elements to the list it is given until the end of that run, and returns the position
 * just past it. The registers object carries decoded values between calls, and the methods read
 * registers.a or registers.b after each varint read. The methods differ only in list type and
 * element step: 8 bytes, 4 bytes, or one varint per element. A run whose elements overshoot its
 * stated length throws x0_2.
 */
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

        /**
         * This value is built once, when the companion object is initialised, and is shared by
         * every caller.
         */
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
            // A list of any other type fails this cast with ClassCastException before any bytes
            // are read.
            val booleanArrayList = list as com.google.protobuf.e_2
            var pos = decodeVarint32(bytes, offset, registers)
            // The value left in registers.a by the length read counts from the returned position.
            // For example, a return of 11 with registers.a = 16 gives end = 27.
            val end = registers.a + pos

            while (pos < end) {
                // Each element is read as a 64-bit varint, and any non-zero result is appended as
                // true.
                pos = readVarint64(bytes, pos, registers)
                booleanArrayList.g(registers.b != 0L)
            }

            // The loop stops only once pos reaches or passes end, so landing past end means the
            // last element crossed the stated length.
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
                doubleArrayList.g(java.lang.Double.longBitsToDouble(readFixed64(pos, bytes)))
                // With a length of 16 starting at 11, elements are read at 11 and 19 and pos lands
                // on 27 == end. A length of 12 gives end 23, pos reaches 27, and the check throws.
                pos += 8
            }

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
                // Elements are 4 bytes wide, so only a length that is a multiple of 4 ends exactly
                // on end.
                pos += 4
            }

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
                // The raw 64-bit value is stored unchanged, with no bit conversion, unlike the
                // doubles reader.
                longArrayList.g(readFixed64(pos, bytes))
                pos += 8
            }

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
                // The 32 bits are reinterpreted as a float, not converted numerically.
                floatArrayList.g(java.lang.Float.intBitsToFloat(readFixed32(pos, bytes)))
                pos += 4
            }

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
            var pos = decodeVarint32(bytes, offset, registers)
            val end = registers.a + pos

            while (pos < end) {
                // This reuses registers.a for each element, overwriting the length, which was
                // already saved in end.
                pos = decodeVarint32(bytes, pos, registers)
                intArrayList.g(p_2.b(registers.a))
            }

            if (pos != end) throw x0_2.g()

            return pos
        }
    }
}
