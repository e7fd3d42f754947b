/*
 * Bundles several composable bodies and one text-styling body behind one three-argument invoke.
 * The value of kind picks the branch, and first and second supply that branch's inputs. invoke
 * casts its arguments to the shape the branch needs, then routes them. Kinds 0, 1, 2, 7 and 8 go
 * to composedModifier, 3, 4 and 5 to applyChanges, and 10, 12, 13, 14, 17 and every unlisted kind
 * to itemContent. Kinds 15 and 16 go to onActivityResult, and kinds 9 and 11 are handled inline.
 * Most composable branches share one pattern: read a value with G(), build a new one only when the
 * value read is identical to the marker in empty or a key checked with e() gives true, then pass
 * it to q0. A kind paired with first and second of the wrong types fails with ClassCastException
 * at the first cast.
 */
package app.ui.nutrient

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import allalix.state.ApplicationTypeState
import com.application.dairy.diary.customproduct.CustomProductViewModel
import com.application.dairy.diary.allalix.presentation.AnimatedVisibilityContent
import com.application.dairy.diary.allalix.presentation.ApplicationTypeOptions
import com.application.dairy.diary.allalix.presentation.AvailableTypesHandler
import com.application.dairy.diary.allalix.presentation.WindDirectionHandler
import com.application.dairy.diary.allalix.presentation.WindDirectionOptions
import com.application.dairy.diary.paddock.PaddockActivity
import g0.b9_2
import g0.c9_2
import g0.z8_2
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Lambda
import landmodel.ApplicationProduct
import app.land.AllaLix
import landmodel.NutrientInfo
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import paddockedit.ElrinexEditViewModel
import paddockscreen.ElrinexEditScreen
import com.application.dairy.diary.allalix.presentation.AvailableTypesOptions
import dorravik.MilkWithholdingState
import k0.*
import u1.*
import z1.*
import g2.*
import v0.*
import g0.*
import z.*
import i4.*
import z0.*
import w.a
import v.c
import j1.b

/**
 * Several Compose lambdas compiled into one class; [kind] selects the body that [invoke] runs,
 * [first] and [second] are the captured values of that body.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the returned modifier for kinds 0, 1, 2 and 7. Kind 8 and every other value fall to
     * the last branch. Each branch opens with d0 and ends with s(false) calls in a matching count,
     * so a new return path inside a branch must end the same way.
     */
    fun composedModifier(modifier: v0.l_2, composer: k0.i_2): v0.l_2 {
        // ce.a_2.i is compared by identity (===) against G() results. A match is the case in which
        // a branch builds a fresh object and hands it to q0; any other value is used as read.
        val empty = ce.a_2.i
        when (kind) {
            0 -> {
                val composerImpl = composer as k0.w_2
                composerImpl.d0(-353972293)
                // first may be null, and then w.h2_2.a is used instead, so a is always called on
                // some object, with second cast to y.l_2 as its argument.
                val indication = first as w.o1_2?
                val indicationInstance = (indication ?: w.h2_2.a).a(second as y.l_2, composerImpl)
                composerImpl.d0(1157296644)
                // The w.s1_2 is rebuilt only when e(indicationInstance) gives true or G() returns
                // the marker. Otherwise the same object read back from G() is returned as the
                // modifier.
                val changed = composerImpl.e(indicationInstance)
                var remembered = composerImpl.G()
                if (changed || remembered === empty) {
                    remembered = w.s1_2(indicationInstance)
                    composerImpl.q0(remembered)
                }
                composerImpl.s(false)
                val indicationModifier = remembered as w.s1_2
                composerImpl.s(false)
                return indicationModifier
            }
            1 -> {
                val composerImpl = composer as k0.w_2
                composerImpl.d0(-102778667)
                composerImpl.d0(773894976)
                composerImpl.d0(-492369756)
                // When G() returns the marker, the holder comes from u.i_2.i applied to
                // bm.q_2.o(composerImpl); otherwise the value read is taken as is. Either way it
                // must be a k0.e0_2, whose d field becomes coroutineScope.
                val rememberedScope = composerImpl.G()
                val scopeHolder: Any? = if (rememberedScope === empty) {
                    u.i_2.i(bm.q_2.o(composerImpl), composerImpl)
                } else {
                    rememberedScope
                }
                composerImpl.s(false)
                val coroutineScope = (scopeHolder as k0.e0_2).d
                composerImpl.s(false)
                composerImpl.d0(-492369756)
                var rememberedState = composerImpl.G()
                // The state from bm.i_2.L(null) is built only when G() returns the marker. Nothing
                // else in this branch replaces it, so later calls keep reading the same object.
                if (rememberedState === empty) {
                    rememberedState = bm.i_2.L(null)
                    composerImpl.q0(rememberedState)
                }
                composerImpl.s(false)
                val state = rememberedState as k0.a1_2<*>
                // first must be a Function1. bm.i_2.O receives it with the composer, and its
                // result, not first itself, is what e0.z1_2 receives below.
                val updatedCallback = bm.i_2.O(first as Function1<*, *>, composerImpl)
                val interactionSource = second as y.m_2
                composerImpl.d0(511388516)
                // Kotlin's infix or does not short-circuit, so e() runs for interactionSource even
                // when e(state) already gave true. w.r0_2 is rebuilt when either result is true.
                val changed = composerImpl.e(state) or composerImpl.e(interactionSource)
                var disposeEffect = composerImpl.G()
                if (changed || disposeEffect === empty) {
                    disposeEffect = w.r0_2(state, interactionSource, 3)
                    composerImpl.q0(disposeEffect)
                }
                composerImpl.s(false)
                // bm.q_2.d receives interactionSource as its first argument and the w.r0_2 object,
                // cast to Function1, as its body.
                bm.q_2.d(interactionSource, disposeEffect as Function1<Any?, Any?>, composerImpl)
                // The result of k1.n0_2.b is built from the base v0.i_2.d, interactionSource and
                // an e0.z1_2 holding the scope, the state, interactionSource and the wrapped
                // callback.
                val composedModifier = k1.n0_2.b(
                    v0.i_2.d,
                    interactionSource,
                    e0.z1_2(coroutineScope, state, interactionSource, updatedCallback, null),
                )
                composerImpl.s(false)
                return composedModifier
            }
            2 -> {
                val composerImpl = composer as k0.w_2
                composerImpl.d0(759876635)
                // first must be a Function0. It reaches bm.i_2.u only when the value read equals
                // the marker, so a different Function0 passed on a later call does not replace the
                // one taken the first time.
                val targetValue = first as Function0<*>
                f0.r_2.a
                // The result of v.j_2.d is handled like a G() read: compared to the marker, and on
                // a match replaced by a new object that is passed to q0.
                var rememberedTarget = v.j_2.d(composerImpl, -1589795249, -492369756)
                if (rememberedTarget === empty) {
                    rememberedTarget = bm.i_2.u(targetValue)
                    composerImpl.q0(rememberedTarget)
                }
                composerImpl.s(false)
                val targetState = rememberedTarget as k0.n2_2<*>
                composerImpl.d0(-492369756)
                var rememberedAnimatable = composerImpl.G()
                // The v.d_2 is built once, from the z0.c_2 currently held by targetState and from
                // f0.r_2.b and the boxed f0.r_2.c. Later values of targetState reach it only
                // through the f0.q_2 given to bm.q_2.g, whose key is the constant Unit.
                if (rememberedAnimatable === empty) {
                    val initialPacked = (targetState.value as z0.c_2).a
                    val initialValue = z0.c_2(initialPacked)
                    val thresholdPacked = f0.r_2.c
                    val visibilityThreshold = z0.c_2(thresholdPacked)
                    val converter = f0.r_2.b
                    rememberedAnimatable = v.d_2(initialValue, converter, visibilityThreshold)
                    composerImpl.q0(rememberedAnimatable)
                }
                composerImpl.s(false)
                val animatable = rememberedAnimatable as v.d_2
                bm.q_2.g(Unit, f0.q_2(targetState, animatable, null), composerImpl)
                val animationState = animatable.c
                composerImpl.s(false)
                val modifierFactory = second as Function1<Any?, Any?>
                composerImpl.d0(1157296644)
                // Only a true result from e(animationState) or the marker rebuilds the w.x1_2.
                // second then turns that provider into the returned value, which must be a v0.l_2
                // or the cast fails.
                val changed = composerImpl.e(animationState)
                var valueProvider = composerImpl.G()
                if (changed || valueProvider === empty) {
                    valueProvider = w.x1_2(animationState, 3)
                    composerImpl.q0(valueProvider)
                }
                composerImpl.s(false)
                val result = modifierFactory.invoke(valueProvider) as v0.l_2
                composerImpl.s(false)
                return result
            }
            7 -> {
                val composerImpl = composer as k0.w_2
                composerImpl.d0(410346167)
                composerImpl.d0(773894976)
                composerImpl.d0(-492369756)
                val rememberedScope = composerImpl.G()
                val scopeHolder: Any? = if (rememberedScope === empty) {
                    u.i_2.i(bm.q_2.o(composerImpl), composerImpl)
                } else {
                    rememberedScope
                }
                composerImpl.s(false)
                val coroutineScope = (scopeHolder as k0.e0_2).d
                composerImpl.s(false)
                // first may be null. In that case a j1.d_2 is created only when G() returns the
                // marker, and the object read back is reused on later calls.
                var dispatcher = first as j1.d_2?
                composerImpl.d0(100475956)
                if (dispatcher == null) {
                    composerImpl.d0(-492369756)
                    var rememberedDispatcher = composerImpl.G()
                    if (rememberedDispatcher === empty) {
                        rememberedDispatcher = j1.d_2()
                        composerImpl.q0(rememberedDispatcher)
                    }
                    composerImpl.s(false)
                    dispatcher = rememberedDispatcher as j1.d_2
                }
                composerImpl.s(false)
                val connection = second as j1.a_2
                composerImpl.d0(1618982084)
                // All three keys go through e() on every call because or does not short-circuit.
                // dispatcher.b is set to coroutineScope only on this rebuild path, and before the
                // new j1.g_2 is built from dispatcher and connection.
                val changed = composerImpl.e(connection) or composerImpl.e(dispatcher) or composerImpl.e(coroutineScope)
                var rememberedModifier = composerImpl.G()
                if (changed || rememberedModifier === empty) {
                    dispatcher.b = coroutineScope
                    rememberedModifier = j1.g_2(dispatcher, connection)
                    composerImpl.q0(rememberedModifier)
                }
                composerImpl.s(false)
                val nestedScrollModifier = rememberedModifier as j1.g_2
                composerImpl.s(false)
                return nestedScrollModifier
            }
            else -> {
                val composerImpl = composer as k0.w_2
                composerImpl.d0(664422852)
                // Reached for kind 8 and any kind not listed above. Density and view configuration
                // are both read with k from c1_2 fields and both go into k1.j0_2, but the rebuild
                // below is keyed on density alone.
                val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
                val viewConfiguration =
                    composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
                composerImpl.d0(1157296644)
                val changed = composerImpl.e(density)
                var rememberedFilter = composerImpl.G()
                if (changed || rememberedFilter === empty) {
                    rememberedFilter = k1.j0_2(viewConfiguration, density)
                    composerImpl.q0(rememberedFilter)
                }
                composerImpl.s(false)
                // first must be an Array and second a Function2. The key array given to bm.q_2.h
                // is pointerFilter followed by every element of first: for first = [a, b] the keys
                // are [pointerFilter, a, b].
                val keys = first as Array<*>
                val block = second as Function2<Any?, Any?, Any?>
                val pointerFilter = rememberedFilter as k1.j0_2
                bm.q_2.h(arrayOf<Any?>(pointerFilter, *keys), k1.m0_2(pointerFilter, block, null), composerImpl)
                composerImpl.s(false)
                // The value returned is the k1.j0_2 object itself, the same one used as the first
                // key above.
                return pointerFilter
            }
        }
    }

    /**
     * Draws one item body for kinds 10, 12, 13, 14 and 17. The last branch serves kind 6 and every
     * other kind invoke sends here. Each branch first tests changed: when (changed and 0x51)
     * equals 16 and composerImpl.D() is true, X() is called and the branch returns without
     * drawing.
     */
    fun itemContent(scope: a0.g_2, composer: k0.i_2, changed: Int) {
        // v0.i_2.d is the starting modifier that every branch here builds on.
        val baseModifier = v0.i_2.d
        when (kind) {
            10 -> {
                // For example, changed = 16 gives 16 and 0x51 = 16, so D() is consulted. changed =
                // 17 gives 17, so the branch always draws.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                // Kinds 10, 13 and 14 all call x0 with 0, 12, 7, 0 and 9, so these three pickers
                // get identical padding.
                val paddedModifier = com.bumptech.glide.f_2.x0(baseModifier, 0.0f, 12f, 7f, 0.0f, 9)
                // Kotlin's uppercase() uses the invariant locale, so titles do not change with the
                // device language. This literal is already upper case.
                val title = "AVAILABLE TYPES".uppercase()
                val options = AvailableTypesOptions.types
                // first must be a CustomProductViewModel, whose productType is passed as the
                // selection with AvailableTypesOptions.types as the choices. second must be a
                // jj.d_2.
                val selectedType = (first as CustomProductViewModel).productType
                e0.h1_2.e(
                    paddedModifier,
                    title,
                    options,
                    second as jj.d_2,
                    selectedType,
                    null,
                    null,
                    false,
                    false,
                    false,
                    null,
                    null,
                    false,
                    false,
                    0L,
                    composer,
                    518,
                    0,
                    32736,
                )
            }
            12 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                // c0_2.k receives the negation of the Boolean held in first, so a state holding
                // true passes false. second must be an i4.z_2, captured by an
                // AnimatedVisibilityContent of kind 0 and wrapped through d_2.F.
                kotlinx.coroutines.c0_2.k(
                    !(first as k0.a1_2<Boolean>).value,
                    null,
                    null,
                    null,
                    null,
                    com.bumptech.glide.d_2.F(
                        composer,
                        -1628516076,
                        AnimatedVisibilityContent(second as i4.z_2, 0),
                    ),
                    composer,
                    196608,
                    30,
                )
            }
            13 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                val paddedModifier = com.bumptech.glide.f_2.x0(baseModifier, 0.0f, 12f, 7f, 0.0f, 9)
                // "Available types".uppercase() gives "AVAILABLE TYPES", the same title kind 10
                // shows. first must be an ApplicationTypeState supplying applicationType, and
                // second an AvailableTypesHandler.
                val title = "Available types".uppercase()
                val options = ApplicationTypeOptions.types
                val selectedType = (first as ApplicationTypeState).applicationType
                e0.h1_2.e(
                    paddedModifier,
                    title,
                    options,
                    second as AvailableTypesHandler,
                    selectedType,
                    null,
                    null,
                    false,
                    false,
                    false,
                    null,
                    null,
                    false,
                    false,
                    0L,
                    composer,
                    518,
                    0,
                    32736,
                )
            }
            14 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                val paddedModifier = com.bumptech.glide.f_2.x0(baseModifier, 0.0f, 12f, 7f, 0.0f, 9)
                // Here first is the WindDirectionHandler and second the k0.a1_2 passed as the
                // selection. That is the reverse of kinds 10 and 13, where first holds the
                // selection and second the handler. The title becomes "DIRECTION THE WIND IS
                // COMING FROM".
                val title = "direction the wind is coming from".uppercase()
                e0.h1_2.e(
                    paddedModifier,
                    title,
                    WindDirectionOptions.directions,
                    first as WindDirectionHandler,
                    second as k0.a1_2<*>,
                    null,
                    null,
                    false,
                    false,
                    false,
                    null,
                    null,
                    false,
                    false,
                    0L,
                    composer,
                    25094,
                    0,
                    32736,
                )
            }
            17 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                // first must be a k0.a1_2 holding a String, and its current value is passed along
                // with the fixed "DD/MM/YYYY" text. second must be a Function0<Unit>. The same 10f
                // is given as both the second and fourth padding values.
                val title = "Date".uppercase()
                val value = (first as k0.a1_2<String>).value
                val verticalPadding = 10f
                app.parked.k_2.f(
                    3078,
                    0,
                    composer,
                    com.bumptech.glide.f_2.x0(baseModifier, 0.0f, verticalPadding, 0.0f, verticalPadding, 5),
                    title,
                    value,
                    "DD/MM/YYYY",
                    second as Function0<Unit>,
                )
            }
            else -> {
                // Reached for kind 6 and any kind invoke does not list. first must be a v0.l_2
                // used as the modifier, and second a MilkWithholdingState whose period is shown
                // under the milk_withholding_period label.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as k0.w_2
                    if (composerImpl.D()) {
                        composerImpl.X()
                        return
                    }
                }
                app.parked.k_2.e(
                    first as v0.l_2,
                    sm.a_2.D0(R.string.milk_withholding_period, composer),
                    null,
                    3,
                    false,
                    false,
                    (second as MilkWithholdingState).period,
                    e0.x0_2.a(8, 7, 3),
                    0,
                    false,
                    null,
                    composer,
                    3078,
                    0,
                    1844,
                )
            }
        }
    }

    /**
     * Kind 15 shows the edit screen; every other kind finishes the elrinex activity with a result.
     */
    fun onActivityResult(entry: i4.k_2, composer: k0.i_2) {
        when (kind) {
            // Kind 15 only renders the elrinex edit screen. Every other kind here (16) sends the
            // result back and closes the activity.
            15 -> ElrinexEditScreen.content(first as i4.z_2, second as ElrinexEditViewModel, composer, 72)
            else -> {
                // first must be an i4.z_2. h() may give null and its f may be null, and either
                // case ends in an Intent with no extras.
                val result = (first as i4.z_2).h()
                val resultMap = result?.f
                val resultList = resultMap?.getStringArrayList("DIAGNOSTICS")
                // Extras are copied only when a DIAGNOSTICS list is present, so a result with
                // ANIMAL_IDS but no DIAGNOSTICS sends an empty Intent. ANIMAL_IDS is added only
                // when non-null and non-empty, so DIAGNOSTICS with an empty ANIMAL_IDS list sends
                // DIAGNOSTICS alone.
                val resultIntent = if (resultMap != null && resultList != null) {
                    Intent().apply {
                        putStringArrayListExtra("DIAGNOSTICS", resultList)
                        if (!resultMap.getStringArrayList("ANIMAL_IDS").isNullOrEmpty()) {
                            putStringArrayListExtra("ANIMAL_IDS", resultMap.getStringArrayList("ANIMAL_IDS"))
                        }
                    }
                } else {
                    Intent()
                }
                // RESULT_OK is sent in every case, even with an empty Intent, so the receiver has
                // to check for DIAGNOSTICS. second must be a PaddockActivity. setResult has to
                // come before finish for Android to deliver the result.
                val activity: Activity = second as PaddockActivity
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }

    /**
     * Runs kinds 3, 4 and 5 with the applier, slot writer and manager supplied by invoke.
     */
    fun applyChanges(
        applier: k0.c_2,
        slots: k0.d2_2,
        rememberManager: k0.a0_2,
    ) {
        when (kind) {
            // Kind 3 passes g of second, which must be a k0.w_2, to the Function1 held in first.
            3 -> {
                (first as Function1<Any?, Any?>).invoke((second as k0.w_2).g)
            }
            4 -> {
                // Kind 4 needs first as a kotlin.jvm.internal.x_2, whose d receives the computed
                // count, and second as a k0.b_2 that slots.c turns into a group index.
                val nodeIndexRef = first as kotlin.jvm.internal.x_2
                val anchorIndex = slots.c(second as k0.b_2)
                val currentGroup = slots.r
                bm.f_2.P(currentGroup < anchorIndex)
                k0.w_2.F(slots, applier, anchorIndex)
                // startGroup is read after k0.w_2.F runs, so it reflects any change that call
                // makes to slots.r.
                val startGroup = slots.r
                // Walk up to the nearest enclosing node group.
                var parent = slots.s
                while (parent >= 0 && !slots.s(parent)) {
                    parent = slots.y(parent)
                }
                // Counting starts just past the parent found above and stops at startGroup. A
                // group where p(startGroup, index) holds is stepped into one index at a time, and
                // the count restarts at 0 if s(index) is true. Any other group adds 1 when
                // s(index) is true, otherwise bm.i_2.h of n(index) and slots.b, and is then
                // skipped whole by o(index).
                var index = parent + 1
                var nodeIndex = 0
                while (index < startGroup) {
                    if (slots.p(startGroup, index)) {
                        if (slots.s(index)) {
                            nodeIndex = 0
                        }
                        index++
                        continue
                    }
                    nodeIndex += if (slots.s(index)) 1 else bm.i_2.h(slots.n(index), slots.b)
                    index += slots.o(index)
                }
                // Move the writer forward to the anchor, descending into groups that contain it.
                var group = slots.r
                // In this loop, a group where p(anchorIndex, group) holds is entered with J().
                // Before that, if it lies below slots.g and bm.i_2.f gives true, x of it goes to
                // applier.b and the count restarts. Any other group adds what F() returns. The
                // loop stops once slots.r reaches anchorIndex.
                while (true) {
                    group = slots.r
                    if (group >= anchorIndex) {
                        break
                    }
                    if (slots.p(anchorIndex, group)) {
                        val current = slots.r
                        val isNode = current < slots.g && bm.i_2.f(slots.n(current), slots.b)
                        if (isNode) {
                            applier.b(slots.x(slots.r))
                            nodeIndex = 0
                        }
                        slots.J()
                        continue
                    }
                    nodeIndex += slots.F()
                }
                // On exit slots.r is at least anchorIndex, and the equality check goes to
                // bm.f_2.P. The count is then written to nodeIndexRef.d, where the holder of first
                // can read it after invoke returns.
                bm.f_2.P(group == anchorIndex)
                nodeIndexRef.d = nodeIndex
            }
            5 -> {
                // Kind 5 calls e() on slots before u and j() after it. u receives the k0.a2_2 in
                // first and that table's e(anchor), where second must be a k0.b_2.
                slots.e()
                val slotTable = first as k0.a2_2
                val anchor = second as k0.b_2
                slots.u(slotTable, slotTable.e(anchor))
                slots.j()
            }
            else -> {
                first as k0.w_2
                android.support.v4.media.c_2.w(second)
                val writer = k0.a2_2().k()
                try {
                    writer.e()
                    throw NullPointerException()
                } finally {
                    writer.f()
                }
            }
        }
    }

    /**
     * Casts the three arguments to the types the branch for kind needs, so a mismatch throws
     * ClassCastException before that branch does any work. Modifier kinds return the modifier from
     * composedModifier; every other branch returns Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // zero is the int passed to each container content call and layout helper in kind 11.
        val zero = 0
        when (kind) {
            0, 1, 2, 7, 8 -> {
                val modifier = arg1 as v0.l_2
                val composer = arg2 as k0.i_2
                (arg3 as Number).toInt()
                return composedModifier(modifier, composer)
            }
            3, 4, 5 -> {
                applyChanges(arg1 as k0.c_2, arg2 as k0.d2_2, arg3 as k0.a0_2)
                return Unit
            }
            9 -> {
                val spanStyle = arg1 as u1.u_2
                // start and end arrive as Numbers and mark a half-open range. For example, start =
                // 2 and end = 5 cover characters 2, 3 and 4 of the Spannable in first.
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either boundary outside
                // the span.
                val start = (arg2 as Number).toInt()
                val end = (arg3 as Number).toInt()
                val spannable = first as Spannable
                val fontFamilyResolver = second as Function4<Any?, Any?, Any?, Any?, Any?>
                // A null c falls back to z1.n_2.k. A null d gives 0 and a null e gives 1 before
                // boxing, so the resolver in second always gets a weight, a style box and a
                // synthesis box.
                val fontWeight = spanStyle.c ?: z1.n_2.k
                val fontStyle = spanStyle.d
                val fontStyleBox = z1.l_2(fontStyle?.a ?: 0)
                val fontSynthesis = spanStyle.e
                val fontSynthesisBox = z1.m_2(fontSynthesis?.a ?: 1)
                // second must be a Function4 whose result is a Typeface. The x1.m_2 built from it
                // is the object set on the range.
                val platformTypeface = fontFamilyResolver(
                    spanStyle.f,
                    fontWeight,
                    fontStyleBox,
                    fontSynthesisBox,
                ) as Typeface
                spannable.setSpan(x1.m_2(platformTypeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return Unit
            }
            10, 12, 13, 14, 17 -> {
                itemContent(arg1 as a0.g_2, arg2 as k0.i_2, (arg3 as Number).toInt())
                return Unit
            }
            // Builds one product summary as a column: a divider, a title, a row of six nutrient
            // values, a second divider, a row with total area and coverage, a row with the
            // estimate and nitrogen cells, then a note. first supplies the product and nutrients,
            // and second supplies the AllaLix state.
            11 -> {
                arg1 as u.o_2
                val composer = arg2 as k0.i_2
                (arg3 as Number).toInt()
                val baseModifier = v0.i_2.d
                val small = 8f
                val medium = 12f
                val cardModifier = com.bumptech.glide.f_2.w0(baseModifier, small, small, small, medium)
                // first must be a Pair of ApplicationProduct (first) and NutrientInfo (second).
                // second must be a state whose value is a AllaLix. Anything else throws
                // ClassCastException further down.
                val pair = first as Pair<*, *>
                val allaLixState: k0.n2_2<*> = second as k0.a1_2<*>
                val composerImpl = composer as k0.w_2
                composerImpl.d0(-483455358)
                val columnPolicy = z.z_2.a(z.k_2.c, xh.a_2.y, composerImpl)
                composerImpl.d0(-1323940314)
                val localDensity = androidx.compose.ui.platform.c1_2.e
                val density = composerImpl.k(localDensity) as g2.b_2
                val localLayoutDirection = androidx.compose.ui.platform.c1_2.k
                val layoutDirection = composerImpl.k(localLayoutDirection) as g2.j_2
                val localViewConfiguration = androidx.compose.ui.platform.c1_2.p
                val viewConfiguration =
                    composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
                val nodeFactory = p1.g_2.b
                val columnContent = androidx.compose.ui.layout.a_2.k(cardModifier)
                // applier is read once and checked against k0.c_2 before every container below. If
                // it is anything else, bm.i_2.B() runs and a NullPointerException is thrown at the
                // first container.
                val applier = composerImpl.a
                // Start a new layout node (generated Compose layout code).
                if (applier !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                // The flag L decides between l(nodeFactory) and s0() for this container. The same
                // branch, followed by x = false, repeats before each container in this kind.
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                val setMeasurePolicy = p1.g_2.e
                // Measure policy, density, layout direction and view configuration are passed in
                // that order through the p1.g_2 setters. u.i_2.r receives the last setter together
                // with columnContent, zero and 2058660585.
                bm.i_2.Q(composerImpl, columnPolicy, setMeasurePolicy)
                val setDensity = p1.g_2.d
                bm.i_2.Q(composerImpl, density, setDensity)
                val setLayoutDirection = p1.g_2.f
                bm.i_2.Q(composerImpl, layoutDirection, setLayoutDirection)
                val setViewConfiguration = p1.g_2.g
                u.i_2.r(
                    composerImpl, viewConfiguration, setViewConfiguration, composerImpl, columnContent,
                    composerImpl, zero, 2058660585,
                )
                // The divider uses R.color.grery_b and thickness 1f. The second divider after the
                // nutrient row uses the same values.
                val dividerColor = bm.f_2.u(R.color.grery_b, composerImpl)
                val dividerThickness = 1f
                zd.c_2.h(null, dividerColor, dividerThickness, 0.0f, composerImpl, 384, 9)
                val large = 16f
                val tiny = 4f
                val titleModifier = com.bumptech.glide.f_2.x0(baseModifier, tiny, large, 0.0f, 0.0f, 12)
                val localTypography = c9_2.a
                val titleStyle = (composerImpl.k(localTypography) as b9_2).l
                val titleColor = bm.f_2.u(R.color.black, composerImpl)
                val boldWeight = z1.n_2.f
                // The title ends with a literal percent sign that is passed straight through;
                // nothing here formats it.
                z8_2.b(
                    "NUTRIENT INFO %", titleModifier, titleColor, 0L, null, boldWeight, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, titleStyle, composerImpl, 196614, 0, 65496,
                )

                // The nutrient row arranges its cells with z.k_2.g and aligns them with
                // xh.a_2.v_3. The later rows use z.k_2.a for arrangement instead.
                val nutrientRowModifier = z.a1_2.h(com.bumptech.glide.f_2.u0(baseModifier, tiny, large))
                val spaceBetween = z.k_2.g
                composerImpl.d0(693286680)
                val centerVertically = xh.a_2.v_3
                val nutrientRowPolicy = z.w0_2.a(spaceBetween, centerVertically, composerImpl)
                composerImpl.d0(-1323940314)
                val nutrientRowDensity = composerImpl.k(localDensity) as g2.b_2
                val nutrientRowDirection = composerImpl.k(localLayoutDirection) as g2.j_2
                val nutrientRowConfiguration =
                    composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
                val nutrientRowContent = androidx.compose.ui.layout.a_2.k(nutrientRowModifier)
                if (applier !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                u.i_2.s(
                    composerImpl, nutrientRowPolicy, setMeasurePolicy, composerImpl, nutrientRowDensity, setDensity,
                    composerImpl, nutrientRowDirection, setLayoutDirection, composerImpl, nutrientRowConfiguration,
                    setViewConfiguration, composerImpl, nutrientRowContent, composerImpl, zero, 2058660585,
                )
                // pair.second must be NutrientInfo. Its six values appear in the fixed order N, P,
                // K, S, Ca, Mg, each converted by ce.a_2.e0 before display.
                val nutrients = pair.second as NutrientInfo
                com.bumptech.glide.f_2.o("N", ce.a_2.e0(nutrients.nitrogen), composerImpl, 6)
                com.bumptech.glide.f_2.o("P", ce.a_2.e0(nutrients.phosphorus), composerImpl, 6)
                com.bumptech.glide.f_2.o("K", ce.a_2.e0(nutrients.potassium), composerImpl, 6)
                com.bumptech.glide.f_2.o("S", ce.a_2.e0(nutrients.sulphur), composerImpl, 6)
                com.bumptech.glide.f_2.o("Ca", ce.a_2.e0(nutrients.calcium), composerImpl, 6)
                com.bumptech.glide.f_2.o("Mg", ce.a_2.e0(nutrients.magnesium), composerImpl, 6)
                // The run s(false), s(true), s(false), s(false) follows every row or cell in this
                // branch. Adding or removing a container means adding or removing one such run
                // with it.
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)
                zd.c_2.h(null, bm.f_2.u(R.color.grery_b, composerImpl), dividerThickness, 0.0f, composerImpl, 384, 9)

                val areaRowModifier = z.a1_2.h(com.bumptech.glide.f_2.u0(baseModifier, tiny, large))
                composerImpl.d0(693286680)
                val arrangementStart = z.k_2.a
                val areaRowPolicy = z.w0_2.a(arrangementStart, centerVertically, composerImpl)
                composerImpl.d0(-1323940314)
                val areaRowDensity = composerImpl.k(localDensity) as g2.b_2
                val areaRowDirection = composerImpl.k(localLayoutDirection) as g2.j_2
                val areaRowConfiguration =
                    composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
                val areaRowContent = androidx.compose.ui.layout.a_2.k(areaRowModifier)
                if (applier !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                u.i_2.s(
                    composerImpl, areaRowPolicy, setMeasurePolicy, composerImpl, areaRowDensity, setDensity,
                    composerImpl, areaRowDirection, setLayoutDirection, composerImpl, areaRowConfiguration,
                    setViewConfiguration, composerImpl, areaRowContent, composerImpl, zero, 2058660585,
                )
                // Both cells of the area row, and both in the estimate row, use
                // rowScope.c(baseModifier, 1.0f, true). Only the left cell of each row adds the x0
                // padding that uses medium.
                val rowScope = z.y0_2.a
                val totalAreaModifier = com.bumptech.glide.f_2.x0(
                    rowScope.c(baseModifier, 1.0f, true), 0.0f, 0.0f, medium, 0.0f, 11,
                )
                val totalAreaPolicy = u.i_2.m(
                    composerImpl, 693286680, arrangementStart, centerVertically, composerImpl, -1323940314,
                )
                val totalAreaDensity = composerImpl.k(localDensity) as g2.b_2
                val totalAreaDirection = composerImpl.k(localLayoutDirection) as g2.j_2
                val totalAreaConfiguration =
                    composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
                val totalAreaContent = androidx.compose.ui.layout.a_2.k(totalAreaModifier)
                if (applier !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                bm.i_2.Q(composerImpl, totalAreaPolicy, setMeasurePolicy)
                bm.i_2.Q(composerImpl, totalAreaDensity, setDensity)
                bm.i_2.Q(composerImpl, totalAreaDirection, setLayoutDirection)
                bm.i_2.Q(composerImpl, totalAreaConfiguration, setViewConfiguration)
                composerImpl.r()
                totalAreaContent.invoke(k0.y1_2(composerImpl), composerImpl, zero)
                composerImpl.d0(2058660585)
                // elrinexArea is turned into a String, parsed by BigDecimal and set to two
                // decimals with HALF_DOWN. "12.345" gives "12.34", "12.346" gives "12.35" and "5"
                // gives "5.00". A string BigDecimal cannot parse throws NumberFormatException.
                val totalArea = (allaLixState.value as AllaLix).elrinexArea.toString()
                val totalAreaText = BigDecimal(totalArea).setScale(2, RoundingMode.HALF_DOWN).toString()
                com.bumptech.glide.f_2.f("TOTAL AREA (HA)", totalAreaText, composerImpl, 6)
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)

                val coverageModifier = rowScope.c(baseModifier, 1.0f, true)
                val coveragePolicy = u.i_2.m(
                    composerImpl, 693286680, arrangementStart, centerVertically, composerImpl, -1323940314,
                )
                val coverageDensity = composerImpl.k(localDensity) as g2.b_2
                val coverageDirection = composerImpl.k(localLayoutDirection) as g2.j_2
                val coverageConfiguration =
                    composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
                val coverageContent = androidx.compose.ui.layout.a_2.k(coverageModifier)
                if (applier !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                bm.i_2.Q(composerImpl, coveragePolicy, setMeasurePolicy)
                bm.i_2.Q(composerImpl, coverageDensity, setDensity)
                bm.i_2.Q(composerImpl, coverageDirection, setLayoutDirection)
                bm.i_2.Q(composerImpl, coverageConfiguration, setViewConfiguration)
                composerImpl.r()
                coverageContent.invoke(k0.y1_2(composerImpl), composerImpl, zero)
                composerImpl.d0(2058660585)
                // Coverage gets the same two-decimal HALF_DOWN formatting as total area, read
                // again from the current value of allaLixState.
                val coverage = (allaLixState.value as AllaLix).areaCovered.toString()
                val coverageText = BigDecimal(coverage).setScale(2, RoundingMode.HALF_DOWN).toString()
                com.bumptech.glide.f_2.f("TOTAL COVERAGE (HA)", coverageText, composerImpl, 6)
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)
                // Two runs of four end here: one for the coverage cell and one for the area row
                // that holds both cells.
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)

                val estimateRowModifier = z.a1_2.h(
                    com.bumptech.glide.f_2.x0(baseModifier, tiny, 0.0f, tiny, 0.0f, 10),
                )
                val estimateRowPolicy = u.i_2.m(
                    composerImpl, 693286680, arrangementStart, centerVertically, composerImpl, -1323940314,
                )
                val estimateRowDensity = composerImpl.k(localDensity) as g2.b_2
                val estimateRowDirection = composerImpl.k(localLayoutDirection) as g2.j_2
                val estimateRowConfiguration =
                    composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
                val estimateRowContent = androidx.compose.ui.layout.a_2.k(estimateRowModifier)
                if (applier !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                u.i_2.s(
                    composerImpl, estimateRowPolicy, setMeasurePolicy, composerImpl, estimateRowDensity, setDensity,
                    composerImpl, estimateRowDirection, setLayoutDirection, composerImpl, estimateRowConfiguration,
                    setViewConfiguration, composerImpl, estimateRowContent, composerImpl, zero, 2058660585,
                )
                val rateModifier = com.bumptech.glide.f_2.x0(
                    rowScope.c(baseModifier, 1.0f, true), 0.0f, 0.0f, medium, 0.0f, 11,
                )
                val ratePolicy = u.i_2.m(
                    composerImpl, 693286680, arrangementStart, centerVertically, composerImpl, -1323940314,
                )
                val rateDensity = composerImpl.k(localDensity) as g2.b_2
                val rateDirection = composerImpl.k(localLayoutDirection) as g2.j_2
                val rateConfiguration =
                    composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
                val rateContent = androidx.compose.ui.layout.a_2.k(rateModifier)
                if (applier !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                u.i_2.s(
                    composerImpl, ratePolicy, setMeasurePolicy, composerImpl, rateDensity, setDensity,
                    composerImpl, rateDirection, setLayoutDirection, composerImpl, rateConfiguration,
                    setViewConfiguration, composerImpl, rateContent, composerImpl, zero, 2058660585,
                )
                // pair.first must be an ApplicationProduct. A non-empty amount switches the label
                // from a rate to an amount, and unit must equal "Litres" exactly for litre labels.
                // For example, amount "50" with "Litres" shows "EST. AMOUNT (L)*", while amount
                // null with "kg" or "litres" shows "EST. RATE (KG/HA)*".
                val product = pair.first as ApplicationProduct
                val amount = product.amount
                com.bumptech.glide.f_2.f(
                    if (!amount.isNullOrEmpty()) {
                        if (product.unit == "Litres") "EST. AMOUNT (L)*" else "EST. AMOUNT (KG)*"
                    } else {
                        if (product.unit == "Litres") "EST. RATE (L/HA)*" else "EST. RATE (KG/HA)*"
                    },
                    product.estimateText(),
                    composerImpl,
                    0,
                )
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)

                val nitrogenModifier = rowScope.c(baseModifier, 1.0f, true)
                val nitrogenPolicy = u.i_2.m(
                    composerImpl, 693286680, arrangementStart, centerVertically, composerImpl, -1323940314,
                )
                val nitrogenDensity = composerImpl.k(localDensity) as g2.b_2
                val nitrogenDirection = composerImpl.k(localLayoutDirection) as g2.j_2
                val nitrogenConfiguration =
                    composerImpl.k(localViewConfiguration) as androidx.compose.ui.platform.e2_2
                val nitrogenContent = androidx.compose.ui.layout.a_2.k(nitrogenModifier)
                if (applier !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                u.i_2.s(
                    composerImpl, nitrogenPolicy, setMeasurePolicy, composerImpl, nitrogenDensity, setDensity,
                    composerImpl, nitrogenDirection, setLayoutDirection, composerImpl, nitrogenConfiguration,
                    setViewConfiguration, composerImpl, nitrogenContent, composerImpl, zero, 2058660585,
                )
                // The nitrogen text is empty when nitrogenValue is 0.0 or -1.0. Otherwise an
                // estimate of exactly 0.0 shows "0", a null estimate shows "Unknown", and any
                // other value shows its toString, so 12.5 shows "12.5".
                val nitrogenLabel = if (product.unit == "Litres") "EST. L N/HA*" else "EST. KG N/HA*"
                val nitrogenText: String
                if (product.nitrogenValue != 0.0 && product.nitrogenValue != 0.0 && product.nitrogenValue != -1.0) {
                    val estimate = product.estimatedNitrogenPerHa
                    if (estimate != null && estimate == 0.0) {
                        nitrogenText = "0"
                    } else {
                        val currentEstimate = product.estimatedNitrogenPerHa
                        nitrogenText = currentEstimate?.toString() ?: "Unknown"
                    }
                } else {
                    nitrogenText = ""
                }
                com.bumptech.glide.f_2.f(nitrogenLabel, nitrogenText, composerImpl, 0)
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)
                // This second run of four closes the estimate row, after the nitrogen cell's own
                // run above.
                composerImpl.s(false)
                composerImpl.s(true)
                composerImpl.s(false)
                composerImpl.s(false)

                // The note gets z.a1_2.h with large and 6f padding, then z.e0_2 with xh.a_2.z
                // joined through n. Compared with the title call, it also passes f2.l_2(1), the
                // medium_gray colour and a different final number.
                val noteModifier = z.a1_2.h(com.bumptech.glide.f_2.x0(baseModifier, 0.0f, large, 0.0f, 6f, 5))
                val centerHorizontally = xh.a_2.z
                val alignedNoteModifier = noteModifier.n(z.e0_2(centerHorizontally))
                val noteStyle = (composerImpl.k(localTypography) as b9_2).l
                z8_2.b(
                    "*Calculated from rate/amount and total elrinex coverage .", alignedNoteModifier,
                    bm.f_2.u(R.color.medium_gray, composerImpl), 0L, null, boldWeight, null, 0L, null, f2.l_2(1), 0L,
                    0, false, 0, 0, null, noteStyle, composerImpl, 196614, 0, 64984,
                )
                // u.i_2.t with false, true, false, false ends the outer column opened at the start
                // of this branch.
                u.i_2.t(composerImpl, false, true, false, false)
                return Unit
            }
            15, 16 -> {
                // Kinds 15 and 16 take an i4.k_2 entry and the composer, and onActivityResult
                // chooses between them by kind.
                val entry = arg1 as i4.k_2
                val composer = arg2 as k0.i_2
                (arg3 as Number).toInt()
                onActivityResult(entry, composer)
                return Unit
            }
            else -> {
                // Any kind not matched above, including 6, draws through the last branch of
                // itemContent. A new kind added without its own case therefore lands here and has
                // first cast to v0.l_2.
                itemContent(arg1 as a0.g_2, arg2 as k0.i_2, (arg3 as Number).toInt())
                return Unit
            }
        }
    }
}
