/*
 * Collects unrelated static helpers: database writes that insert, update and trim rows in
 * user_attributes_table, a reflective setter that pushes interpolated values onto views, a
 * theme-overlay wrapper for contexts, a float-to-string rounder, and expanded composable code for
 * text, scroll state and modifiers. The database helpers each fetch the database through
 * lj.a_2.a().c() and bracket writes with y, then W, then A in a finally block.
 * insertOrUpdateUserAttributes calls updateUserAttribute and trimUserAttributes inside its own
 * bracket. The composable helpers cast their composer to w_2 and pair each d0 group start with an
 * s call, so the composer's group structure stays balanced.
 */
package app.delivery.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.f0_2
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.recyclerview.widget.m_2
import androidx.savedstate.SavedStateRegistryOwner
import com.application.dairy.diary.animaltreatment.presentation.AnimalTreatmentComposables
import d9.q_2
import e0.d2_2
import e0.h2_2
import e0.i0_2
import e0.j1_2
import e0.k1_2
import e8.r_2
import bugreport.s_2
import gk.p_2
import hj.x_2
import k.f_2
import app.ui.state.t_2
import app.ui.state.w_2
import app.dairy.tasks.q2_2
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import oj.d_2
import s0.o_2
import u1.a0_2
import app.ui.j_2
import v0.i_2
import v0.l_2
import app.ui.nutrient.s2_2
import app.ui.nutrient.x2_2
import app.ui.nutrient.z2_2
import java.lang.reflect.InvocationTargetException
import kotlin.math.pow
import k0.*
import u1.*
import z1.*
import g2.*
import v0.*
import app.ui.state.*

object AppUtils {

    // Log tag for the failures reported by applyConstraintValue.
    private const val TAG = "CustomSupport"

    @JvmField
    val sAttrLookup = m_2(0)

    @JvmField
    val InlineText = r_2()

    @JvmField
    val cache = rc.a_2(20)

    // Index 0 is the platform android:theme and index 1 the app's theme attribute;
    // wrapThemeOverlay reads both from one styled array.
    @JvmField
    val themeAttributes = intArrayOf(android.R.attr.theme, R.attr.theme)

    // Single-entry array, so wrapThemeOverlay reads the overlay resource at index 0.
    @JvmField
    val themeOverlayAttributes = intArrayOf(R.attr.materialThemeOverlay)

    /** Inserts each valid attribute; when the insert fails the stored row is updated instead. */
    @JvmStatic
    fun insertOrUpdateUserAttributes(list: List<*>) {
        val db = lj.a_2.a().c()
        // A sits in the finally block, so it runs even when a cast, insert or update throws
        // partway through the list.
        db.y()
        try {
            for (item in list) {
                // Every element must be a p_2. Any other element throws ClassCastException, which
                // skips W but still reaches the finally block.
                val attribute = item as p_2
                if (attribute.a != 1 && !xo.c_2.c(attribute.b, attribute.c) ||
                    db.I("user_attributes_table", toContentValues(attribute)) != -1L
                ) {
                    continue
                }
                updateUserAttribute(attribute)
            }
            x_2.a
            // Trimming runs after all inserts and before W, so the cap of 100 is applied within
            // the same bracket.
            trimUserAttributes(100)
            db.W()
        } finally {
            db.A()
            // The empty block only acquires and releases db's monitor, so it waits for any thread
            // currently synchronized on db.
            synchronized(db) {}
        }
    }

    @JvmStatic
    fun tabIndicatorOffset(pagerState: q_2, tabPositions: List<*>): l_2 {
        // Nothing is computed here: the tab positions, the q2_2.w mapping and the pager state pass
        // unchanged into t_2 with the constant 17, and a_2.i combines that with i_2.d.
        val companion = i_2.d
        val mapping = q2_2.w
        return androidx.compose.ui.layout.a_2.i(companion, t_2(tabPositions, mapping, pagerState, 17))
    }

    @JvmStatic
    fun rememberScrollState(composer: k0.i_2?): z2_2 {
        val composerImpl = composer as w_2
        // The d0 start here and the group start made by startGroupAndCheckChanged are matched by
        // the two s(false) calls below; removing one without the other unbalances the composer.
        composerImpl.d0(-1464256199)
        val inputs = arrayOfNulls<Any>(0)
        // A z2_2.i.d value of 2 selects z2_2.j; any other value selects d2_2.g.
        val saver: o_2 = when (z2_2.i.d) {
            2 -> z2_2.j
            else -> d2_2.g
        }
        val changed = AnimalTreatmentComposables.startGroupAndCheckChanged(0, composerImpl, 1157296644)
        var factory = composerImpl.G()
        // G reads the remembered slot, and ce.a_2.i marks it empty. A fresh s2_2(0, 0) is built
        // and stored with q0 on first use or when the checked input changed; otherwise the stored
        // factory is reused.
        if (changed || factory === ce.a_2.i) {
            factory = s2_2(0, 0)
            composerImpl.q0(factory)
        }
        composerImpl.s(false)
        // The inputs array is empty, so nothing extra keys the state. The cast throws if n returns
        // anything other than a z2_2.
        val state = xo.c_2.n(inputs, saver, factory as oq.a_2, composerImpl, 4) as z2_2
        composerImpl.s(false)
        return state
    }

    @JvmStatic
    fun View.setSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
        // A null owner is stored as given, replacing any owner previously tagged on this view.
        setTag(R.id.view_tree_saved_state_registry_owner, owner)
    }

    @JvmStatic
    fun applyConstraintValue(attr: ConstraintAttribute, view: View, values: FloatArray) {
        val cl: Class<out View> = view.javaClass
        // No case change is applied, so attr.b must start the way the setter is spelled; for
        // example "Alpha" gives setAlpha. getMethod only finds public methods, inherited ones
        // included.
        val mName = "set" + attr.b
        try {
            // The branch index comes from j_2.i(attr.c); an index outside 0 to 6 matches no branch
            // and the method does nothing.
            when (j_2.i(attr.c)) {
                0 -> {
                    val method = cl.getMethod(mName, Int::class.javaPrimitiveType)
                    // toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
                    method.invoke(view, values[0].toInt())
                }
                1 -> {
                    val method = cl.getMethod(mName, Float::class.javaPrimitiveType)
                    method.invoke(view, values[0])
                }
                2 -> {
                    val method = cl.getMethod(mName, Int::class.javaPrimitiveType)

                    // Convert linear (0-1 range) to sRGB (0-1 range)
                    val srgb0 = 255.0f * Math.pow(values[0].toDouble(), 0.45454545454545453).toFloat()
                    val srgb1 = 255.0f * Math.pow(values[1].toDouble(), 0.45454545454545453).toFloat()
                    val srgb2 = 255.0f * Math.pow(values[2].toDouble(), 0.45454545454545453).toFloat()

                    // Alpha stays linear; only the three colour channels get the exponent.
                    val a = clampToByte((255.0f * values[3]).toInt())
                    val r = clampToByte((srgb0.toInt()))
                    val g = clampToByte((srgb1).toInt())
                    val b = clampToByte((srgb2).toInt())

                    // Packs the channels as ARGB. For example, values 0.5, 0.5, 0.5, 1.0 give
                    // 0.5^(1/2.2) ≈ 0.7297, times 255 ≈ 186 (0xBA) per channel and 255 alpha, so
                    // 0xFFBABABA is passed. values needs at least four entries, or indexing throws
                    // an exception that none of the catches handle.
                    val result = (a shl 24) or (r shl 16) or (g shl 8) or b
                    method.invoke(view, result)
                }
                3 -> {
                    val method = cl.getMethod(mName, Drawable::class.java)

                    // Convert linear (0-1 range) to sRGB (0-1 range)
                    val srgb0 = 255.0f * Math.pow(values[0].toDouble(), 0.45454545454545453).toFloat()
                    val srgb1 = 255.0f * Math.pow(values[1].toDouble(), 0.45454545454545453).toFloat()
                    val srgb2 = 255.0f * Math.pow(values[2].toDouble(), 0.45454545454545453).toFloat()

                    val a = clampToByte((255.0f * values[3]).toInt())
                    val r = clampToByte((srgb0.toInt()))
                    val g = clampToByte((srgb1).toInt())
                    val b = clampToByte((srgb2).toInt())

                    val result = (a shl 24) or (r shl 16) or (g shl 8) or b

                    // Uses the same packed colour as branch 2, wrapped in a new ColorDrawable for
                    // setters that take a Drawable.
                    val dr = ColorDrawable()
                    dr.setColor(result)
                    method.invoke(view, dr)
                }
                // RuntimeException is not among the caught types, so it reaches the caller.
                4 -> throw RuntimeException("unable to interpolate strings " + attr.b)
                5 -> {
                    val method = cl.getMethod(mName, Boolean::class.javaPrimitiveType)
                    // The comparison is strictly greater, so 0.5 gives false and 0.51 gives true.
                    val boolValue = values[0] > 0.5f
                    method.invoke(view, boolValue)

                }
                6 -> {
                    val method = cl.getMethod(mName, Float::class.javaPrimitiveType)
                    method.invoke(view, values[0])
                }
            }
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, "no method $mName on View \"${qj.a_2.L(view)}\"")
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            Log.e(TAG, "cannot access method $mName on View \"${qj.a_2.L(view)}\"")
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            // Exceptions thrown by the setter itself are printed but not logged under TAG, and
            // they do not propagate.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun roundToString(inValue: Float): String {
        // Although 0 is passed, the helper raises decimals to 1, so the result has one decimal
        // place: 3.14f gives "3.1" and 7f gives "7.0".
        return inValue.roundToString(0)
    }

    @Suppress("SameParameterValue")
    private fun Float.roundToString(decimals: Int): String {
        // Because digits is at least 1, power is at least 10.
        val digits = maxOf(1, decimals)
        val power = 10.0.pow(digits.toDouble()).toFloat()
        val scaled = this * power
        val truncated = kotlin.math.floor(scaled).toInt()
        // Values round half up. For example, 2.46 becomes 24.6, which goes to 25 and gives
        // "2.5". Negative values round the same way: -2.46 becomes -24.6, which goes to -25 and
        // gives "-2.5".
        val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / power
        return if (digits > 0) {
            rounded.toString()
        } else {
            rounded.toInt().toString()
        }
    }

    /** Removes the oldest non-type-1 user attributes beyond [maxCount]. */
    @JvmStatic
    fun trimUserAttributes(maxCount: Long) {
        // LIMIT receives -1, which SQLite treats as no limit, and OFFSET receives maxCount, so the
        // subquery selects every row after the maxCount newest by rowid. For example, with 105
        // rows and maxCount 100, the 5 oldest rows are selected, and any of them with type 1
        // survive.
        val selectionArgs = arrayOf("-1", maxCount.toString())
        val db = lj.a_2.a().c()
        try {
            // z returns the number of deleted rows; the warning is logged only when at least one
            // row was removed.
            if (db.z(
                    "user_attributes_table",
                    "rowid IN (SELECT rowid FROM user_attributes_table ORDER BY rowid DESC LIMIT ? OFFSET ?) AND type != 1",
                    selectionArgs
                ) > 0
            ) {
                xo.c_2.v(
                    "IBG-Core",
                    "Some old user attributes were removed. Max allowed user attributes reached. Please note that you can add up to " +
                        maxCount + " user attributes."
                )
            }
        } catch (e: Exception) {
            // The error is only reported and never rethrown, so a surrounding insert bracket
            // carries on to W.
            d_2.e(0, "Error while trimming user attributes: " + e.message, e)
        }
    }

    @JvmStatic
    @Synchronized
    fun updateUserAttribute(attribute: p_2) {
        // @Synchronized locks the AppUtils object, so it serialises calls to this method only; the
        // other database helpers do not take that lock.
        val db = lj.a_2.a().c()
        // The argument order matches the placeholders: b binds key and d binds uuid. When no row
        // matches, nothing is written.
        val whereArgs = arrayOf(attribute.b, attribute.d)
        db.y()
        try {
            db.X("user_attributes_table", toContentValues(attribute), "key = ? AND uuid=?", whereArgs)
            db.W()
        } finally {
            db.A()
            synchronized(db) {}
        }
    }

    @JvmStatic
    fun l_2.verticalScroll(state: z2_2): l_2 {
        // The receiver, f0_2.j and an x2_2 built from state with null, false and true are passed
        // straight to zd.c_2.M; no scroll logic runs here.
        return zd.c_2.M(this, f0_2.j, x2_2(state, null, false, true))
    }

    /** Wraps [context] in the theme overlay declared by the style attributes, unless already applied. */
    @JvmStatic
    fun wrapThemeOverlay(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context {
        val array = context.obtainStyledAttributes(set, themeOverlayAttributes, defStyleAttr, defStyleRes)
        // A value of 0 means no overlay was declared. The array is recycled immediately because
        // only this one value is needed.
        val resourceId = array.getResourceId(0, 0)
        array.recycle()
        // Prevents double wrapping: an f_2 whose a already equals this resource id is returned
        // unchanged.
        val alreadyWrapped = context is f_2 && context.a == resourceId
        if (resourceId != 0 && !alreadyWrapped) {
            val wrapper = f_2(resourceId, context)
            val themeArray = context.obtainStyledAttributes(set, themeAttributes)
            var androidTheme = themeArray.getResourceId(0, 0)
            val appTheme = themeArray.getResourceId(1, 0)
            themeArray.recycle()
            // android:theme takes precedence. For example, android:theme 0 with app theme T
            // applies T, and both 0 applies nothing on top of the overlay.
            if (androidTheme == 0) {
                androidTheme = appTheme
            }
            if (androidTheme != 0) {
                // With force set to true, values from the view's own theme override any the
                // overlay set.
                wrapper.theme.applyStyle(androidTheme, true)
            }
            return wrapper
        }
        return context
    }

    @JvmStatic
    fun basicText(
        text: String,
        modifier: l_2?,
        style: a0_2?,
        onTextLayout: oq.c_2?,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        composer: k0.i_2?,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as w_2
        composerImpl.e0(1542716361)
        // dirty gives each parameter a three-bit slot, with text lowest. A defaulted parameter
        // sets both bits (6 for text, 0x30 for modifier). Otherwise, when the caller's slot is
        // empty, the composer compares the value and sets the higher bit (4, 32, 256…) if it
        // changed or the lower bit (2, 16, 128…) if not; e, g, c or f does the comparison
        // depending on the type.
        var dirty: Int = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            (if (composerImpl.e(text)) 4 else 2) or changed
        } else {
            changed
        }
        val modifierDefault = defaults and 2
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.e(modifier)) 32 else 16)
        }
        val styleDefault = defaults and 4
        var currentStyle: a0_2? = style
        if (styleDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.e(style)) 256 else 128)
        }
        val onTextLayoutDefault = defaults and 8
        var currentOnTextLayout: oq.c_2? = onTextLayout
        if (onTextLayoutDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.g(onTextLayout)) 2048 else 1024)
        }
        val overflowDefault = defaults and 0x10
        var currentOverflow = overflow
        if (overflowDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.c(overflow)) 16384 else 8192)
        }
        val softWrapDefault = defaults and 0x20
        var currentSoftWrap = softWrap
        if (softWrapDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.f(softWrap)) 131072 else 65536)
        }
        val maxLinesDefault = defaults and 0x40
        var currentMaxLines = maxLines
        if (maxLinesDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (composerImpl.c(maxLines)) 1048576 else 524288)
        }
        val minLinesDefault = defaults and 0x80
        var currentMinLines = minLines
        if (minLinesDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if (composerImpl.c(minLines)) 8388608 else 4194304)
        }
        // On the skip path, defaults are not resolved: every current value stays as passed, and
        // those are what the restart lambda captures.
        val currentModifier: l_2?
        if ((dirty and 0x16db6db) == 4793490 && composerImpl.D()) {
            // Nothing changed: skip recomposition.
            composerImpl.X()
            currentModifier = modifier
        } else {
            val companion: l_2 = i_2.d
            currentModifier = if (modifierDefault != 0) companion else modifier
            if (styleDefault != 0) {
                currentStyle = a0_2.d
            }
            if (onTextLayoutDefault != 0) {
                currentOnTextLayout = e0.f_2.d
            }
            if (overflowDefault != 0) {
                currentOverflow = 1
            }
            if (softWrapDefault != 0) {
                currentSoftWrap = true
            }
            if (maxLinesDefault != 0) {
                currentMaxLines = Int.MAX_VALUE
            }
            if (minLinesDefault != 0) {
                currentMinLines = 1
            }
            im.a_2.E(currentMinLines, currentMaxLines)
            android.support.v4.media.c_2.w(composerImpl.k(s_2.a))
            // Density and the font resolver come from composition locals and are compared against
            // the delegate's values below.
            val density = composerImpl.k(LocalDensity) as g2.b_2
            val fontFamilyResolver = composerImpl.k(LocalFontFamilyResolver) as z1.f_2
            composerImpl.d0(959238681)
            composerImpl.s(false)
            composerImpl.d0(-492369756)
            var controllerValue = composerImpl.G()
            // On first composition, the text is wrapped with u1.e_2 and a k1_2 delegate is built
            // from the resolved settings; it is wrapped in h2_2 and j1_2, and q0 stores the
            // result.
            if (controllerValue === ce.a_2.i) {
                val annotatedText = u1.e_2(text, null, 6)
                val delegate = k1_2(
                    annotatedText, currentStyle, currentMaxLines, currentMinLines, currentSoftWrap,
                    currentOverflow, density, fontFamilyResolver, 256
                )
                val textState = h2_2(delegate)
                controllerValue = j1_2(textState)
                composerImpl.q0(controllerValue)
            }
            composerImpl.s(false)
            val controller = controllerValue as j1_2
            val textState = controller.d
            // L is true while inserting, when the delegate was just built, so the comparison only
            // runs on later recompositions.
            if (!composerImpl.L) {
                var delegate = textState.b
                i0_2.a
                // Rebuild the text delegate only when one of its inputs changed.
                if (delegate.a.d != text || delegate.b != currentStyle || delegate.e != currentSoftWrap ||
                    delegate.f != currentOverflow || delegate.c != currentMaxLines ||
                    delegate.d != currentMinLines || delegate.g != density || delegate.h !== fontFamilyResolver
                ) {
                    // Only the font resolver is compared by identity; the other inputs use equals,
                    // and text is checked against delegate.a.d.
                    val annotatedText = u1.e_2(text, null, 6)
                    delegate = k1_2(
                        annotatedText, currentStyle, currentMaxLines, currentMinLines, currentSoftWrap,
                        currentOverflow, density, fontFamilyResolver, 256
                    )
                }
                // controller.e is called on every non-inserting pass, even when the same delegate
                // is kept.
                controller.e(delegate)
            }
            // The callback and controller.h are reassigned on every composed pass, including the
            // first.
            textState.a = currentOnTextLayout
            controller.h = companion
            composerImpl.d0(959240076)
            composerImpl.s(false)
            // Throws NullPointerException when modifier is null and its default bit is clear.
            val textModifier = currentModifier!!.n(controller.b())
            composerImpl.d0(544976794)
            val layoutDensity = composerImpl.k(LocalDensity) as g2.b_2
            val layoutDirection = composerImpl.k(LocalLayoutDirection) as g2.j_2
            val viewConfiguration = composerImpl.k(LocalViewConfiguration) as e2_2
            val materializedModifier = zd.c_2.i0(composerImpl, textModifier)
            val constructor = p1.g_2.b
            composerImpl.d0(1405779621)
            // The composer's applier must be a k0.c_2; otherwise bm.i_2.B runs and a
            // NullPointerException is thrown.
            if (composerImpl.a !is k0.c_2) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            // While inserting, a new node is created from constructor; otherwise s0 reuses the
            // existing node.
            if (composerImpl.L) {
                composerImpl.l(w.f0_2(constructor, 2))
            } else {
                composerImpl.s0()
            }
            val setMeasurePolicy = p1.g_2.e
            // Each value is pushed with its matching p1.g_2 setter: the controller's e as the
            // measure policy, then density, direction, view configuration and the materialized
            // modifier.
            bm.i_2.Q(composerImpl, controller.e, setMeasurePolicy)
            bm.i_2.Q(composerImpl, layoutDensity, p1.g_2.d)
            bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
            bm.i_2.Q(composerImpl, viewConfiguration, p1.g_2.g)
            bm.i_2.Q(composerImpl, materializedModifier, p1.g_2.c)
            // s(true) closes the node started by g0. The two s(false) calls then close the
            // 1405779621 and 544976794 groups, in reverse order of their starts.
            composerImpl.s(true)
            composerImpl.s(false)
            composerImpl.s(false)
        }
        val scope = composerImpl.w()
        if (scope != null) {
            // The restart lambda captures the resolved values together with the original changed
            // and defaults, so a re-invocation repeats the same default handling.
            scope.d = e0.g_2(
                text, currentModifier, currentStyle, currentOnTextLayout, currentOverflow,
                currentSoftWrap, currentMaxLines, currentMinLines, changed, defaults
            )
        }
    }
}
