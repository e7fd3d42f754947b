package app.core.util

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.dairy.tasks.TreatmentViewModel
import app.sync.VatRecord
import com.application.dairy.util.DateUtils
import com.bumptech.glide.f_2
import app.compose.support.ComposeUtils
import com.google.crypto.tink.shaded.protobuf.e_2
import com.google.protobuf.ByteString
import com.google.protobuf.Internal
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Utf8
import com.google.protobuf.i2_2
import com.google.protobuf.u0_2
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

object ProductComposables {

    // Vertically scrolling lazy list.
    @Composable
    fun showAnimatedPanel(
        modifier: Modifier = Modifier,
        scrollState: LazyListState = DateUtils.rememberScrollState(),
        contentPadding: PaddingValues = PaddingValues(0.dp),
        enabled: Boolean = false,
        alignment: Arrangement.Vertical = if (!enabled) Arrangement.Top else Arrangement.Bottom,
        shape: Alignment.Horizontal = Alignment.Start,
        scrollConnection: FlingBehavior = ScrollableDefaults.flingBehavior(),
        clipToBounds: Boolean = true,
        content: LazyListScope.() -> Unit
    ) {
        // The only differences between this call and showContentPanel are the true flag and which
        // pair of trailing slots is left null.
        f_2.j(
            modifier,
            scrollState,
            contentPadding,
            enabled,
            true,
            scrollConnection,
            clipToBounds,
            0,
            shape,
            alignment,
            null,
            null,
            content
        )
    }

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
        // This reads the length prefix of the first element, not a tag.
        var pos = decodeVarint32(data, position, registers)
        val length = registers.a
        if (length < 0) {
            throw InvalidProtocolBufferException.e()
        }
        // A zero length adds an empty string without reading any bytes.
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
        // The first element's tag was already consumed by the caller. Each further element must
        // repeat exactly the same tag.
        while (pos < limit) {
            val nextPos = decodeVarint32(data, pos, registers)
            // A different tag ends the run. The tag is left unread, so the returned pos points at
            // it for the caller's next read.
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

    // Horizontally scrolling lazy list.
    @Composable
    fun showContentPanel(
        modifier: Modifier = Modifier,
        scrollState: LazyListState = DateUtils.rememberScrollState(),
        contentPadding: PaddingValues = PaddingValues(0.dp),
        enabled: Boolean = false,
        alignment: Arrangement.Horizontal = if (!enabled) Arrangement.Start else Arrangement.End,
        shape: Alignment.Vertical = Alignment.Top,
        scrollConnection: FlingBehavior = ScrollableDefaults.flingBehavior(),
        clipToBounds: Boolean = true,
        content: LazyListScope.() -> Unit
    ) {
        f_2.j(
            modifier,
            scrollState,
            contentPadding,
            enabled,
            false,
            scrollConnection,
            clipToBounds,
            0,
            null,
            null,
            shape,
            alignment,
            content
        )
    }

    @Throws(InvalidProtocolBufferException::class)
    fun decodeStringRequireUtf8(data: ByteArray, position: Int, registers: e_2): Int {
        // The decoded string is returned in registers.c. The return value is the position just
        // past its bytes.
        val start = decodeVarint32(data, position, registers)
        val length = registers.a
        if (length < 0) {
            throw InvalidProtocolBufferException.e()
        }
        if (length == 0) {
            registers.c = ""
            return start
        }
        registers.c = Utf8.processor.decodeUtf8(data, start, length)
        return start + length
    }

    @Composable
    fun NavBackStackEntry.provideSaveableContent(
        saveableStateHolder: SaveableStateHolder,
        content: @Composable () -> Unit
    ) {
        // The back stack entry becomes the ViewModel store, lifecycle and saved-state owner for
        // content. This scopes those to the entry instead of the host.
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides this,
            LocalLifecycleOwner provides this,
            LocalSavedStateRegistryOwner provides this
        ) {
            // Saved state is keyed by this call's position in the composition, so each call site
            // gets its own saved slot in the holder.
            saveableStateHolder.SaveableStateProvider(currentCompositeKeyHash) {
                content()
            }
        }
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
        // Field number zero is never valid, so the tag is rejected before looking at its wire
        // type.
        if (tag ushr 3 == 0) {
            throw InvalidProtocolBufferException.b()
        }
        // Low three bits are the wire type. An end-group tag (4) is only valid inside case 3, so
        // here it falls to else and throws.
        when (tag and 7) {
            0 -> {
                val next = readVarint64(data, pos, registers)
                unknownFields.f(tag, registers.b)
                return next
            }
            1 -> {
                // A fixed64 value always occupies 8 bytes, so pos is advanced by exactly that
                // amount.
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
                // Comparing against the remaining bytes, rather than computing start + length,
                // keeps a large length from overflowing Int.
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
                // The end tag keeps the field number and swaps wire type 3 for 4. For example,
                // start tag 0x0B (field 1) gives end tag 0x0C.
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
                // Running past limit, or reaching limit without the matching end tag, means the
                // group is truncated or unterminated.
                if (pos > limit || lastTag != endTag) {
                    throw InvalidProtocolBufferException.f()
                }
                unknownFields.f(tag, child)
                return pos
            }
            5 -> {
                // A fixed32 value always occupies 4 bytes.
                unknownFields.f(tag, readFixed32(pos, data))
                pos += 4
                return pos
            }
            else -> throw InvalidProtocolBufferException.b()
        }
    }

}
