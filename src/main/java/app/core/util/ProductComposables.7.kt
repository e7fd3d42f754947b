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

    @JvmField
    var sharedState: VectorIcon? = null

    @JvmField
    val RESUME_TOKEN = v_2("RESUME_TOKEN")

    // Continues a varint whose first byte had its high bit set; the decoded value is stored in registers.a.
    @JvmStatic
    fun readVarint32Tail(firstByte: Int, bytes: ByteArray, position: Int, registers: e_2): Int {
        // Each varint byte carries 7 value bits, low group first, and a set high bit means another
        // byte follows. For bytes 0xAC 0x02 the value is 0x2C or (2 shl 7) = 44 + 256 = 300, and
        // the returned position is just past 0x02.
        var value = firstByte and 0x7f
        var pos = position
        // No bounds check is made. The caller must ensure the varint ends inside the array, or an
        // ArrayIndexOutOfBoundsException is thrown.
        var current = bytes[pos++].toInt()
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
        // Only the low 4 bits of the fifth group fit into 32 bits. Higher bits shift out, so the
        // stored value is the low 32 bits of the encoded number.
        value = value or ((current and 0x7f) shl 28)
        // Bytes beyond the 32-bit value are skipped up to the last byte of the varint.
        while (bytes[pos++] < 0) {
        }
        registers.a = value
        return pos
    }

    // Shows a loading text until the month's data has been loaded, then the month summary list.
    @JvmStatic
    fun monthSummaryScreen(
        changed: Int,
        composer: Composer,
        navControllerDairy: NavController,
        mainViewModel: MainViewModel,
        month: String
    ) {
        val composerImpl = composer as ComposerImpl
        // Five remembered flags follow, each in its own group with the remember key. Compose
        // matches remembered slots by position, so reordering or inserting flags between them
        // would hand a flag another flag's state.
        var infoValue: Any? = GroupHelpers.startGroupsAndRemember(composerImpl, 1604394398, -492369756)
        val empty = SharedHelpers.EMPTY
        if (infoValue == empty) {
            infoValue = StateHelpers.mutableStateOf(false)
            composerImpl.updateRememberedValue(infoValue)
        }
        composerImpl.end(false)
        val showInfo = infoValue as MutableState
        composerImpl.startReplaceableGroup(-492369756)
        var confirmValue = composerImpl.rememberedValue()
        if (confirmValue == empty) {
            confirmValue = StateHelpers.mutableStateOf(false)
            composerImpl.updateRememberedValue(confirmValue)
        }
        composerImpl.end(false)
        val showConfirm = confirmValue as MutableState
        composerImpl.startReplaceableGroup(-492369756)
        var warningValue = composerImpl.rememberedValue()
        if (warningValue == empty) {
            warningValue = StateHelpers.mutableStateOf(false)
            composerImpl.updateRememberedValue(warningValue)
        }
        composerImpl.end(false)
        val showWarning = warningValue as MutableState
        composerImpl.startReplaceableGroup(-492369756)
        var errorValue = composerImpl.rememberedValue()
        if (errorValue == empty) {
            errorValue = StateHelpers.mutableStateOf(false)
            composerImpl.updateRememberedValue(errorValue)
        }
        composerImpl.end(false)
        val showError = errorValue as MutableState
        composerImpl.startReplaceableGroup(-492369756)
        var loadedValue = composerImpl.rememberedValue()
        if (loadedValue == empty) {
            loadedValue = StateHelpers.mutableStateOf(false)
            composerImpl.updateRememberedValue(loadedValue)
        }
        composerImpl.end(false)
        val isLoaded = loadedValue as MutableState
        val context = composerImpl.consume(m0_2.b) as Context
        // If the asset cannot be opened or read, json is null. Gson returns null for a null
        // string, so questions is then null downstream.
        val json: String? = try {
            val stream: InputStream? = context.assets.open("questions.json")
            val bytes = ByteArray(stream?.available() ?: 0)
            stream?.read(bytes)
            stream?.close()
            String(bytes, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        val questions = Gson().fromJson(json, Questions::class.java)
        val monthNumber = SharedHelpers.monthNumber(month)
        // Holds only for month numbers 2, 5, 8 and 11 as returned by SharedHelpers.monthNumber.
        // The flag changes both the loader and the list content.
        val isQuarterlyMonth = monthNumber == 5 || monthNumber == 8 || monthNumber == 11 || monthNumber == 2
        val bundle: BaseBundle = Bundle()
        val farmSourceId = Session.farmSourceId
        bundle.putString("Farm_Source_ID", if (farmSourceId.isNullOrEmpty()) "Unknown" else Session.farmSourceId)
        SupportHelpers.logEvent(MainApplication.analytics, "MHCMonthSummary", null)
        // The loader relaunches whenever the summary state or the load state value changes. It
        // sets isLoaded, which decides below between the loading text and the list.
        Effects.launchedEffectTwoKeys(
            mainViewModel.summaryState.value, mainViewModel.loadState.value,
            MonthSummaryLoader(mainViewModel, questions, isQuarterlyMonth, month, isLoaded, navControllerDairy, null),
            composerImpl
        )
        val lifecycleOwnerLocal = m0_2.d
        val lifecycleOwner = composerImpl.consume(lifecycleOwnerLocal) as LifecycleOwner
        val lifecycle: Lifecycle = (composerImpl.consume(lifecycleOwnerLocal) as LifecycleOwner).lifecycle
        // Keyed on the lifecycle owner, so the observer is disposed and re-added only when the
        // owner changes.
        Effects.disposableEffect(lifecycleOwner, LifecycleEffect(0, lifecycle, mainViewModel), composerImpl)
        Effects.launchedEffect(
            mainViewModel.answersState.value,
            QuestionsCollector(mainViewModel, questions, null),
            composerImpl
        )
        val modifierCompanion = ModifierCompanion.INSTANCE
        val columnModifier = TreatmentHelpers.columnModifier(
            R.color.grey_theme, composerImpl,
            Sizes.fillSize(Sizes.fillWidth(modifierCompanion, 1.0f)), -483455358
        )
        val measurePolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val density = composerImpl.consume(c1_2.e) as Density
        val layoutDirection = composerImpl.consume(c1_2.k) as LayoutDirection
        val viewConfiguration = composerImpl.consume(c1_2.p) as e2_2
        val factory = NodeSetters.constructor
        val content = androidx.compose.ui.layout.a_2.k(columnModifier)
        // Layout nodes can only be emitted into a UI applier. Any other applier ends composition
        // with an exception.
        if (composerImpl.applier !is Applier) {
            StateHelpers.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        // A node is created on first insertion and reused on later recompositions, so the setters
        // below only apply changed values.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        composerImpl.reusing = false
        StateHelpers.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
        StateHelpers.set(composerImpl, density, NodeSetters.setDensity)
        StateHelpers.set(composerImpl, layoutDirection, NodeSetters.setLayoutDirection)
        // A false result means data is not loaded yet and only the loading text is shown. The
        // selection state and its collector exist only in the loaded branch.
        if (!(GroupHelpers.materializeAndReadState(
                0, content,
                SupportHelpers.skippableUpdate(composerImpl, viewConfiguration, NodeSetters.setViewConfiguration, composerImpl),
                composerImpl, 2058660585, isLoaded
            ) as Boolean)
        ) {
            composerImpl.startReplaceableGroup(30196336)
            val loadingModifier = com.bumptech.glide.f_2.u0(Sizes.fillWidth(modifierCompanion, 1.0f), 14, 24)
            val weight = FontWeight.emphasized
            val style = (composerImpl.consume(TypographyLocals.localTypography) as Typography).titleStyle
            Texts.text(
                "Loading data...", loadingModifier, Colors.colorResource(R.color.black, composerImpl), 0L, null, weight,
                null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, style, composerImpl, 196614, 0, 64984
            )
            composerImpl.end(false)
        } else {
            var selectionValue: Any? = RememberHelpers.startGroupAndRemember(composerImpl, 30196687, -492369756)
            if (selectionValue == empty) {
                selectionValue = StateHelpers.mutableStateOf(false)
                composerImpl.updateRememberedValue(selectionValue)
            }
            composerImpl.end(false)
            val selectionDone = selectionValue as MutableState
            Effects.launchedEffect(
                mainViewModel.saveState.value,
                SelectionCollector(selectionDone, mainViewModel, null),
                composerImpl
            )
            monthSummaryHeader(mainViewModel, isQuarterlyMonth, composerImpl, 8)
            listColumn(
                com.bumptech.glide.d_2.v(
                    modifierCompanion,
                    Colors.colorResource(R.color.white_background, composerImpl),
                    com.bumptech.glide.c_2.a
                ), null,
                null, false, null, null, null, false,
                MonthSummaryItems(
                    isQuarterlyMonth, questions, month, mainViewModel, showInfo, showError, showConfirm,
                    showWarning, selectionDone, changed
                ),
                composerImpl, 0, 254
            )
            composerImpl.end(false)
        }
        val scope = TreatmentHelpers.endAndRestartScope(composerImpl, false, true, false, false)
        // A null scope means nothing read state in this call. Otherwise recomposition re-invokes
        // the screen with the same arguments.
        if (scope != null) {
            scope.block = MonthSummaryRestart(changed, navControllerDairy, mainViewModel, month)
        }
    }

    @JvmStatic
    fun readVarint32(bytes: ByteArray, position: Int, registers: e_2): Int {
        // A non-negative signed byte has its high bit clear, so it is a complete one-byte varint
        // in the range 0..127. Only longer varints go to readVarint32Tail.
        val next = position + 1
        val first = bytes[position]
        if (first >= 0) {
            registers.a = first.toInt()
            return next
        }
        return readVarint32Tail(first.toInt(), bytes, next, registers)
    }

    // Two-option duration selector; with nothing chosen yet the "Less than 4 hrs" option is highlighted.
    @JvmStatic
    fun durationSelector(
        modifier: Modifier,
        title: String,
        cornerRadius: Int,
        selectedItem: MutableState,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var radius = cornerRadius
        var text = title
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(175139078)
        // Each parameter owns a 3-bit slot in dirty: modifier 0xe, title 0x70, radius 0x380,
        // selectedItem 0x1c00. Within a slot, 2 means unchanged and 4 means changed. A set bit in
        // defaults (1, 2, 4, 8) forces that slot to "static".
        var dirty: Int
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val titleDefault = defaults and 2
        if (titleDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
        }
        val radiusDefault = defaults and 4
        if (radiusDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changedInt(radius)) 256 else 128)
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.changed(selectedItem)) 2048 else 1024)
        }
        // Skipping is allowed only when every slot reports unchanged. With all four at 2 the value
        // is 2 or 16 or 128 or 1024 = 1170.
        if ((dirty and 0x16db) == 1170 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // A defaulted title is empty, so hasTitle is false and no caption is drawn. A
            // defaulted radius becomes 48.
            if (titleDefault != 0) {
                text = ""
            }
            radius = if (radiusDefault != 0) 48 else radius
            val columnModifier = Sizes.wrapSize(Sizes.fillWidth(modifier, 1.0f))
            composerImpl.startReplaceableGroup(-483455358)
            val measurePolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val densityLocal = c1_2.e
            val density = composerImpl.consume(densityLocal) as Density
            val layoutDirectionLocal = c1_2.k
            val layoutDirection = composerImpl.consume(layoutDirectionLocal) as LayoutDirection
            val viewConfigurationLocal = c1_2.p
            val viewConfiguration = composerImpl.consume(viewConfigurationLocal) as e2_2
            val factory = NodeSetters.constructor
            val content = androidx.compose.ui.layout.a_2.k(columnModifier)
            val validApplier = composerImpl.applier is Applier
            if (!validApplier) {
                StateHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            composerImpl.reusing = false
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            StateHelpers.set(composerImpl, measurePolicy, setMeasurePolicy)
            val setDensity = NodeSetters.setDensity
            StateHelpers.set(composerImpl, density, setDensity)
            val setLayoutDirection = NodeSetters.setLayoutDirection
            StateHelpers.set(composerImpl, layoutDirection, setLayoutDirection)
            val setViewConfiguration = NodeSetters.setViewConfiguration
            TreatmentHelpers.materializeGroup(
                0, content,
                SupportHelpers.skippableUpdate(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
                composerImpl, 2058660585, -1157696597
            )
            val hasTitle = text.isNotBlank()
            val empty = SharedHelpers.EMPTY
            val modifierCompanion = ModifierCompanion.INSTANCE
            if (hasTitle) {
                val titlePadding = com.bumptech.glide.f_2.x0(modifierCompanion, 0.0f, 0.0f, 0.0f, 12, 7)
                // Moves the title's change bits down to the first slot, because the title is the
                // first argument of Texts.text.
                val titleChanged = dirty shr 3 and 0xe
                composerImpl.startReplaceableGroup(1157296644)
                val changedTitle = composerImpl.changed(text)
                var semantics = composerImpl.rememberedValue()
                // The semantics lambda is rebuilt only when the title text changes; otherwise the
                // remembered one is reused.
                if (changedTitle || semantics == empty) {
                    semantics = LabelSemantics(text, 7)
                    composerImpl.updateRememberedValue(semantics)
                }
                composerImpl.end(false)
                @Suppress("UNCHECKED_CAST")
                val titleModifier = SemanticsHelpers.semantics(titlePadding, false, semantics as (Any?) -> Unit)
                val textColor = Colors.colorResource(R.color.grey_dark_faint_text, composerImpl)
                val style = (composerImpl.consume(TypographyLocals.localTypography) as Typography).captionStyle
                Texts.text(
                    text, titleModifier, textColor, 0L, null, null, null, 0L, null, TextAlign(5), 0L, 0, false, 0, 0,
                    null, style, composerImpl, titleChanged, 0, 65016
                )
            }
            composerImpl.end(false)
            val rowModifier = Sizes.wrapSize(com.bumptech.glide.f_2.j0(modifier, 2))
            composerImpl.startReplaceableGroup(693286680)
            val rowPolicy = Rows.rowMeasurePolicy(Arrangements.start, Alignments.top, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val rowDensity = composerImpl.consume(densityLocal) as Density
            val rowLayoutDirection = composerImpl.consume(layoutDirectionLocal) as LayoutDirection
            val rowViewConfiguration = composerImpl.consume(viewConfigurationLocal) as e2_2
            val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
            if (!validApplier) {
                StateHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            composerImpl.reusing = false
            SupportHelpers.materializeContent(
                0, rowContent,
                android.support.v4.media.c_2.r(
                    composerImpl, rowPolicy, setMeasurePolicy, composerImpl, rowDensity, setDensity, composerImpl,
                    rowLayoutDirection, setLayoutDirection, composerImpl, rowViewConfiguration, setViewConfiguration,
                    composerImpl
                ),
                composerImpl, 2058660585
            )
            val rowScope = RowScope.INSTANCE
            val lessModifier = Sizes.fillSize(rowScope.weight(modifierCompanion, 1.0f, true))
            val lessShape = Shapes.rounded(radius, 0, 0, radius)
            val border = com.bumptech.glide.f_2.c(1, Colors.colorResource(R.color.grey_theme, composerImpl))
            val lessColors: ButtonColors
            // The "less" option is highlighted for its own label and for an empty value, so it
            // reads as the default. Any other value leaves it white. The cast requires the value
            // to be a CharSequence.
            if (selectedItem.value != "Less than 4 hrs"
                && (selectedItem.value as CharSequence).length != 0
            ) {
                composerImpl.startReplaceableGroup(943945800)
                lessColors = ButtonDefaults.buttonColors(
                    Colors.colorResource(R.color.white_background, composerImpl), composerImpl, 6
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceableGroup(943945563)
                lessColors = ButtonDefaults.buttonColors(
                    Colors.colorResource(R.color.blue_mid, composerImpl), composerImpl, 6
                )
                composerImpl.end(false)
            }
            // Both click lambdas are remembered and recreated only when the selectedItem state
            // object itself changes, not when its value changes.
            composerImpl.startReplaceableGroup(1157296644)
            val changedLess = composerImpl.changed(selectedItem)
            var lessClick = composerImpl.rememberedValue()
            if (changedLess || lessClick == empty) {
                lessClick = DurationClick(selectedItem, 0)
                composerImpl.updateRememberedValue(lessClick)
            }
            composerImpl.end(false)
            @Suppress("UNCHECKED_CAST")
            Buttons.button(
                lessClick as () -> Unit, lessModifier, false, lessShape, border, lessColors,
                com.bumptech.glide.d_2.F(composerImpl, 1612302802, SelectedLabel(selectedItem, 9)),
                composerImpl, 805306368, 284
            )
            val moreModifier = Sizes.fillSize(rowScope.weight(modifierCompanion, 1.0f, true))
            // The two shapes take the radius in opposite corner positions, so the outer corners of
            // the pair are rounded and the inner ones square.
            val moreShape = Shapes.rounded(0, radius, radius, 0)
            val moreColors: ButtonColors
            // Only the exact "More than 4 hrs" label highlights this option. A value matching
            // neither label leaves both buttons white.
            if (selectedItem.value == "More than 4 hrs") {
                composerImpl.startReplaceableGroup(943947245)
                moreColors = ButtonDefaults.buttonColors(
                    Colors.colorResource(R.color.blue_mid, composerImpl), composerImpl, 6
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceableGroup(943947482)
                moreColors = ButtonDefaults.buttonColors(
                    Colors.colorResource(R.color.white_background, composerImpl), composerImpl, 6
                )
                composerImpl.end(false)
            }
            composerImpl.startReplaceableGroup(1157296644)
            val changedMore = composerImpl.changed(selectedItem)
            var moreClick = composerImpl.rememberedValue()
            if (changedMore || moreClick == empty) {
                moreClick = DurationClick(selectedItem, 1)
                composerImpl.updateRememberedValue(moreClick)
            }
            composerImpl.end(false)
            @Suppress("UNCHECKED_CAST")
            Buttons.button(
                moreClick as () -> Unit, moreModifier, false, moreShape, null, moreColors,
                com.bumptech.glide.d_2.F(composerImpl, 1550126537, SelectedLabel(selectedItem, 10)),
                composerImpl, 805306368, 348
            )
            // Closes the row and then the outer column opened above. The two calls must stay
            // paired with those groups.
            GroupEnds.endAll(composerImpl, false, true, false, false)
            GroupEnds.endAll(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart captures text and radius after defaults were applied, together with the
            // original changed and defaults masks.
            scope.block = DurationSelectorRestart(modifier, text, radius, selectedItem, changed, defaults, 1)
        }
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
        // Expects position to sit just after the first tag, with the first value still unread. The
        // list cast fails unless the list is an int list.
        val intList = list as j0_2
        var pos = readVarint32(bytes, position, registers)
        intList.g(registers.a)
        // Stops at limit or at the first tag that differs. In that case the returned position
        // stays before that tag so the caller reads it again, but registers.a now holds that tag
        // rather than the last value.
        while (pos < limit) {
            val afterTag = readVarint32(bytes, pos, registers)
            if (tag != registers.a) {
                break
            }
            pos = readVarint32(bytes, afterTag, registers)
            intList.g(registers.a)
        }
        return pos
    }
}
