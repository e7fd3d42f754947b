/*
 * Decodes protobuf-style base-128 varints from a byte array. Each byte carries seven payload bits,
 * low group first, and a set high bit means another byte follows. readVarint32 handles one-byte
 * values itself and passes longer ones to readVarint32Tail. readRepeatedVarint32 uses readVarint32
 * to collect a run of values that share a tag. Each reader returns the position just past what it
 * consumed and writes its result into registers.a, so callers must take that value before the next
 * read overwrites it.
 */
package app.core.util

import alignments.Alignments
import android.content.Context
import android.os.BaseBundle
import android.os.Bundle
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.m0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import buttons.Buttons
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.animaltreatment.presentation.DurationClick
import com.application.dairy.diary.animaltreatment.presentation.DurationSelectorRestart
import com.application.dairy.diary.animaltreatment.presentation.LabelSemantics
import com.application.dairy.diary.animaltreatment.presentation.SelectedLabel
import com.application.dairy.diary.animaltreatment.presentation.TreatmentHelpers
import com.application.dairy.diary.animaltreatment.presentation.dose.MonthSummaryRestart
import com.application.dairy.diary.monthlyhyginecheck.model.Questions
import com.application.dairy.diary.monthlyhyginecheck.presentation.LifecycleEffect
import com.application.dairy.diary.monthlyhyginecheck.presentation.MonthSummaryItems
import com.application.dairy.diary.monthlyhyginecheck.presentation.MonthSummaryLoader
import com.application.dairy.diary.monthlyhyginecheck.presentation.QuestionsCollector
import com.application.dairy.diary.monthlyhyginecheck.presentation.SelectionCollector
import com.google.crypto.tink.shaded.protobuf.e_2
import com.google.gson.Gson
import com.google.protobuf.j0_2
import com.google.protobuf.u0_2
import composehelpers.GroupHelpers
import composehelpers.SemanticsHelpers
import font.FontWeight
import groups.GroupEnds
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.internal.v_2
import layout.Arrangements
import layout.Columns
import layout.RowScope
import layout.Rows
import layout.Sizes
import material.ButtonColors
import material.ButtonDefaults
import material.Texts
import material.Typography
import material.TypographyLocals
import navigation.NavController
import node.NodeSetters
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import remembering.RememberHelpers
import app.ui.state.Applier
import runtime.Composer
import runtime.ComposerImpl
import app.ui.state.MutableState
import session.Session
import shapes.Shapes
import shared.SharedHelpers
import state.Colors
import state.Effects
import state.StateHelpers
import support.SupportHelpers
import textlayout.TextAlign
import ui.Modifier
import ui.ModifierCompanion
import unit.Density
import unit.LayoutDirection
import vector.VectorIcon
import viewmodel.MainViewModel
import runtime.*
import app.ui.state.*
import navigation.*
import k0.*

object ProductComposables {

    // @JvmField exposes this to Java as a plain static field with no accessors; it starts out
    // null, so readers must allow for null.
    @JvmField
    var sharedState: VectorIcon? = null

    // Built once when the object is first initialized, with its own name as the label.
    @JvmField
    val RESUME_TOKEN = v_2("RESUME_TOKEN")

    // Continues a varint whose first byte had its high bit set; the decoded value is stored in registers.a.
    @JvmStatic
    fun readVarint32Tail(firstByte: Int, bytes: ByteArray, position: Int, registers: e_2): Int {
        // Clearing the high bit keeps the first byte's seven payload bits. Example: bytes 0xAC
        // 0x02 give firstByte -84 and value 44. The next byte, 2, is non-negative, so the result
        // is 44 or (2 shl 7) = 300, and the returned position is one past that byte.
        var value = firstByte and 0x7f
        var pos = position
        var current = bytes[pos++].toInt()
        // A Kotlin Byte is signed, so a non-negative value means the high bit is clear and this
        // byte ends the varint.
        if (current >= 0) {
            registers.a = value or (current shl 7)
            return pos
        }
        value = value or ((current and 0x7f) shl 7)
        current = bytes[pos++].toInt()
        if (current >= 0) {
            registers.a = value or (current shl 14)
            return pos
        }
        value = value or ((current and 0x7f) shl 14)
        current = bytes[pos++].toInt()
        if (current >= 0) {
            registers.a = value or (current shl 21)
            return pos
        }
        value = value or ((current and 0x7f) shl 21)
        current = bytes[pos++].toInt()
        if (current >= 0) {
            registers.a = value or (current shl 28)
            return pos
        }
        // Only the low four bits of the fifth byte fit in an Int; the shift by 28 drops the rest,
        // so larger encodings wrap around.
        value = value or ((current and 0x7f) shl 28)
        // Bytes beyond the 32-bit value are skipped up to the last byte of the varint.
        while (bytes[pos++] < 0) {
        }
        registers.a = value
        return pos
    }

    @JvmStatic
    fun readVarint32(bytes: ByteArray, position: Int, registers: e_2): Int {
        // A first byte from 0 to 127 is a complete one-byte varint and skips the call into
        // readVarint32Tail.
        val next = position + 1
        val first = bytes[position]
        if (first >= 0) {
            registers.a = first.toInt()
            return next
        }
        return readVarint32Tail(first.toInt(), bytes, next, registers)
    }

    // Reads consecutive varint entries that repeat the same tag into the int list.
    @JvmStatic
    fun readRepeatedVarint32(
        tag: Int,
        bytes: ByteArray,
        position: Int,
        limit: Int,
        list: u0_2<*>,
        registers: e_2
    ): Int {
        val intList = list as j0_2
        // The caller has already consumed the tag before position, so reading starts at the first
        // value.
        var pos = readVarint32(bytes, position, registers)
        intList.g(registers.a)
        // A new entry is started only while pos is below limit.
        while (pos < limit) {
            val afterTag = readVarint32(bytes, pos, registers)
            // On a different tag, pos still points at that tag, which leaves it for the caller to
            // read. registers.a then holds the tag, not the last value.
            if (tag != registers.a) {
                break
            }
            pos = readVarint32(bytes, afterTag, registers)
            intList.g(registers.a)
        }
        return pos
    }
}
