/*
 * Gathers unrelated static helpers under an abstract class whose single abstract member is handle.
 * The drag helpers form a chain: draggable fills in defaults and calls pointerDraggable to build a
 * modifier, awaitDragStart follows one pointer until its movement along one axis reaches the touch
 * slop, and startDrag posts a start event and the slop delta to a channel before handing off to
 * trackDrag. The other helpers stand alone: installer lookup, hiding views, gzip and MD5 hex
 * encoding, a direction test over node positions, an alpha choice read from composition locals, a
 * Handler factory and a two-flag check. The only shared state is the three attribute arrays, fixed
 * when the class loads.
 */
package app.diary.ui

import ar.m
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.c1_2
import com.application.dairy.diary.login.presentation.ScrollStateEffect
import com.bumptech.glide.e_2
import e0.g1_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.GZIPOutputStream
import touch.i0_2
import touch.q_2
import kotlin.jvm.internal.y_2
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import s1.l_2
import app.ui.s1_2
import app.dairy.tasks.TreatmentViewModel
import x.a0_2
import x.c3_2
import x.y0_2
import k0.*
import a1.*
import g2.*
import v0.*
import g0.*
import z.*
import i4.*
import z0.*

abstract class ActionListKt {

    // Implementations receive each value through this one abstract method, and none of the
    // companion helpers below call it.
    abstract fun handle(value: up.b_2)

    // The @JvmStatic and @JvmField annotations let Java callers use these members as plain statics
    // on ActionListKt.
    companion object {

        // Attribute arrays in the form obtainStyledAttributes takes, so typed-array index 0 here
        // is fadingMode. @JvmField exposes each array as a field with no getter.
        @JvmField
        val fadingModeAttrs: IntArray = intArrayOf(android.R.attr.fadingMode)

        // Order matters: typed-array indexes 0, 1 and 2 map to minimum horizontal angle, minimum
        // vertical angle and maximum angle.
        @JvmField
        val angleAttrs: IntArray = intArrayOf(
            android.R.attr.minimumHorizontalAngle,
            android.R.attr.minimumVerticalAngle,
            android.R.attr.maximumAngle
        )

        @JvmField
        val patternPathDataAttrs: IntArray = intArrayOf(android.R.attr.patternPathData)

        // Returns null when the context or its package manager is null.
        @JvmStatic
        fun getInstallerPackage(context: Context?): String? =
            context?.takeIf { it.packageManager != null }
                ?.let {
                    // From API level R, getInstallSourceInfo is tried first. Any throwable it
                    // raises falls back to the older call, but a null installingPackageName is
                    // returned as it is, without that fallback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        it.packageManager.runCatching {
                            getInstallSourceInfo(context.packageName).installingPackageName
                        }.getOrElse { _ ->
                            it.packageManager.getInstallerPackageName(context.applicationContext.packageName)
                        }
                    } else {

                        it.packageManager.getInstallerPackageName(context.applicationContext.packageName)
                    }
                }

        // Hides the views with the given ids and returns their previous visibility.
        @JvmStatic
        fun hideViews(activity: Activity?, viewIds: IntArray?): HashMap<View, Int> {
            // The map is keyed by View so the caller can restore each view's visibility later. It
            // comes back empty when activity or viewIds is null.
            val map = HashMap<View, Int>()
            if (activity == null) {
                return map
            }
            if (viewIds != null) {
                for (viewId in viewIds) {
                    // Ids that are not found in the current layout are skipped.
                    val view = activity.findViewById<View>(viewId)
                    if (view != null) {
                        map[view] = view.visibility
                        view.visibility = View.GONE
                    }
                }
            }
            return map
        }

        // Returns the dragging change together with the delta recorded by the slop callback,
        // or null when no drag starts.
        @JvmStatic
        suspend fun awaitDragStart(
            scope: i0_2,
            canDrag: k0.n2_2<*>,
            startDragImmediately: k0.n2_2<*>,
            velocityTracker: l1.c_2,
            orientation: y0_2
        ): Pair<q_2, z0.c_2>? {
            // The first event must pass the canDrag predicate held in the state object, or no drag
            // starts.
            val initialDown = c3_2.b(scope, false, k1.j_2.Initial)
            if (!(canDrag.value as (q_2) -> Boolean)(initialDown)) {
                return null
            }
            // When startDragImmediately returns true, the first event becomes the drag start at
            // once with delta z0.c_2.b, and no slop is measured.
            if ((startDragImmediately.value as () -> Boolean)()) {
                initialDown.a()
                mg.a_2.q(velocityTracker, initialDown)
                return Pair(initialDown, z0.c_2(z0.c_2.b))
            }
            // Otherwise a further event is awaited and added to velocityTracker before slop
            // measuring begins.
            val down = c3_2.c(scope, 2)
            mg.a_2.q(velocityTracker, down)
            // initialDelta is a mutable holder that onSlopCrossed receives with velocityTracker.
            // The successful return reports its d field rather than the overSlop computed below.
            val initialDelta = y_2()
            initialDelta.d = z0.c_2.b
            val onSlopCrossed = x.h0(0, velocityTracker, initialDelta)
            val axis = if (orientation == y0_2.Vertical) a0_2.b else a0_2.a
            if (a0_2.d(scope.i.g, down.a)) {
                return null
            }
            // The slop from viewConfiguration.d() is multiplied by a0_2.c when down.h is 2.
            val viewConfiguration = scope.i.e
            val touchSlop = if (down.h == 2) {
                viewConfiguration.d() * a0_2.c
            } else {
                viewConfiguration.d()
            }
            // Fixed to true, so only main-axis slop is measured, and the else branches below never
            // run.
            val triggerOnMainAxisSlop = true
            var pointerId = down.a
            var totalMainPositionChange = 0.0f
            var totalCrossPositionChange = 0.0f
            // Each pass reads one event and follows only pointerId. It returns null if that
            // pointer is missing from the event or already reports b().
            while (true) {
                val event = i0_2.b(scope)
                val dragEvent = event.a.firstOrNull { k1.p_2.a(it.a, pointerId) }
                if (dragEvent == null || dragEvent.b()) {
                    return null
                }
                if (hb.a_2.M(dragEvent)) {
                    // The tracked pointer went up: continue with another pressed pointer
                    val otherDown = event.a.firstOrNull { it.d } ?: return null
                    // Running totals are kept, so slop progress carries over to the new pointer.
                    pointerId = otherDown.a
                } else {
                    val currentPosition = dragEvent.c
                    val mainAxisPosition = axis.b(currentPosition)
                    val previousPosition = dragEvent.f
                    val mainDelta = mainAxisPosition - axis.b(previousPosition)
                    val crossDelta = axis.a(currentPosition) - axis.a(previousPosition)
                    // Example with slop 8: main-axis moves of +5 then +4 give a total of 9, which
                    // reaches the slop, so overSlop's main part is 9 − 1·8 = 1. A total of −10
                    // gives −10 − (−1)·8 = −2.
                    totalMainPositionChange = mainDelta + totalMainPositionChange
                    totalCrossPositionChange += crossDelta
                    val distance = if (triggerOnMainAxisSlop) {
                        Math.abs(totalMainPositionChange)
                    } else {
                        z0.c_2.b(axis.c(totalMainPositionChange, totalCrossPositionChange))
                    }
                    if (!(distance < touchSlop)) {
                        val overSlop = if (triggerOnMainAxisSlop) {
                            axis.c(
                                totalMainPositionChange - Math.signum(totalMainPositionChange) * touchSlop,
                                totalCrossPositionChange
                            )
                        } else {
                            val totalOffset = axis.c(totalMainPositionChange, totalCrossPositionChange)
                            z0.c_2.e(
                                totalOffset,
                                z0.c_2.g(
                                    touchSlop,
                                    offsetOf(z0.c_2.c(totalOffset) / distance, z0.c_2.d(totalOffset) / distance)
                                )
                            )
                        }
                        // If dragEvent reports b() after the callback, the drag is started.
                        // Otherwise both totals reset to zero and measuring starts again.
                        onSlopCrossed.invoke(dragEvent, z0.c_2(overSlop))
                        if (dragEvent.b()) {
                            return Pair(dragEvent, z0.c_2(initialDelta.d))
                        }
                        totalMainPositionChange = 0.0f
                        totalCrossPositionChange = 0.0f
                    } else {
                        // Below the slop, the code waits for the Final pass, and gives up if the
                        // change then reports b().
                        scope.a(k1.j_2.Final)
                        if (dragEvent.b()) {
                            return null
                        }
                    }
                }
            }
        }

        @JvmStatic
        suspend fun startDrag(
            scope: i0_2,
            down: q_2,
            overSlop: Long,
            velocityTracker: l1.c_2,
            channel: ar.n_2<Any>,
            reverseDirection: Boolean,
            orientation: y0_2
        ): Any? {
            // Signs are taken from the down position's coordinates, not from overSlop. A
            // coordinate of exactly 0 gives sign 0 and drops that overSlop component.
            val signX = Math.signum(z0.c_2.c(down.c))
            val position = down.c
            val signY = Math.signum(z0.c_2.d(position))
            val startPosition = z0.c_2.e(
                position,
                offsetOf(z0.c_2.c(overSlop) * signX, z0.c_2.d(overSlop) * signY)
            )
            // The start event is sent before the delta so receivers see them in that order.
            channel.m(x.q_2(startPosition))
            // With reverseDirection, overSlop is scaled by −1 before sending.
            channel.m(x.p_2(if (reverseDirection) z0.c_2.g(-1.0f, overSlop) else overSlop))
            // The remaining movement of pointer down.a goes to trackDrag through a callback that
            // holds velocityTracker, channel and reverseDirection.
            return trackDrag(scope, orientation, down.a, x.i0_2(velocityTracker, channel, reverseDirection, 0))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun gzip(text: String): ByteArray {
            // The text length is only the starting capacity, and the buffer grows as needed.
            val stream = ByteArrayOutputStream(text.length)
            val gzipStream: OutputStream = GZIPOutputStream(stream)
            gzipStream.write(text.toByteArray(Charsets.UTF_8))
            // Closing the gzip stream finishes compression and writes the trailer. Reading the
            // bytes before this would give truncated output.
            gzipStream.close()
            val bytes = stream.toByteArray()
            stream.close()
            return bytes
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun md5Hex(data: String?): String? {
            // A null input gives a null result.
            if (data == null) {
                return null
            }
            try {
                val digest = MessageDigest.getInstance("MD5")
                val bytes = data.toByteArray(Charsets.UTF_8)
                digest.update(bytes, 0, bytes.size)
                val hash = digest.digest()
                val builder = StringBuilder()
                val length = hash.size
                for (i in 0 until length) {
                    // Masking with 0xff stops sign extension, so byte −1 becomes "ff". The 16-byte
                    // digest always gives 32 lowercase hex characters.
                    builder.append(String.format("%02x", hash[i].toInt() and 0xff))
                }
                return builder.toString()
            } catch (e: NoSuchAlgorithmException) {
                // The failure is logged only when the exception has a message, and null is
                // returned either way.
                if (e.message != null) {
                    xo.c_2.g("IBG-Core", "Couldn't hash data", e)
                }
                return null
            }
        }

        // True when the summed horizontal distance between consecutive nodes exceeds the vertical one.
        @JvmStatic
        fun isMostlyHorizontal(nodes: ArrayList<l_2>): Boolean {
            // With fewer than two nodes there is no gap to measure, and the result is true.
            if (nodes.size < 2) {
                return true
            }
            // For each neighbouring pair, takes the absolute x and y differences of the positions
            // from d().a(). Example: nodes at (0,0), (10,2) and (20,3) give (10,2) and (10,1),
            // summed to (20,3), and 3 < 20 gives true.
            val distances = nodes.zipWithNext { previous, current ->
                z0.c_2(
                    offsetOf(
                        Math.abs(z0.c_2.c(previous.d().a()) - z0.c_2.c(current.d().a())),
                        Math.abs(z0.c_2.d(previous.d().a()) - z0.c_2.d(current.d().a()))
                    )
                )
            }
            val total = if (distances.size == 1) {
                distances.first().a
            } else {
                distances.reduce { sum, distance -> z0.c_2(z0.c_2.f(sum.a, distance.a)) }.a
            }
            // Equal totals give false.
            return z0.c_2.d(total) < z0.c_2.c(total)
        }

        // Picks the first alpha when the content color contrasts with the theme, the second otherwise.
        @JvmStatic
        fun contentAlpha(highContrastAlpha: Float, lowContrastAlpha: Float, composer: k0.i_2): Float {
            val composerImpl = composer as k0.w_2
            composerImpl.d0(-1528360391)
            val contentColor = (composerImpl.k(g0.r1_2.a) as a1.s_2).a
            // The flag from j1_2.f() decides which side of 0.5 counts as low contrast for
            // a_2.n(contentColor): at or below 0.5 when true, at or above when false. Exactly 0.5
            // is low contrast either way. Example: 0.8 with f() true picks highContrastAlpha.
            val isLowContrast = if ((composerImpl.k(g0.k1_2.a) as g0.j1_2).f()) {
                !(androidx.compose.ui.graphics.a_2.n(contentColor) > 0.5f)
            } else {
                !(androidx.compose.ui.graphics.a_2.n(contentColor) < 0.5f)
            }
            val alpha = if (isLowContrast) lowContrastAlpha else highContrastAlpha
            composerImpl.s(false)
            return alpha
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // From API 28 the call goes to m.d_2.b, and older versions reach the three-argument
            // constructor by reflection with a null callback and true.
            if (Build.VERSION.SDK_INT >= 28) {
                return m.d_2.b(looper)
            }
            try {
                return Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                // When reflection fails, a warning is logged and an ordinary Handler on the same
                // looper is returned.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the constructor is rethrown unwrapped if it is a
                // RuntimeException or Error, and wrapped in a RuntimeException otherwise.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        // Because && short-circuits, the second flag is checked only when the first is true.
        @JvmStatic
        fun isInAppRepliesEnabled(): Boolean =
            e_2.j0("IN_APP_MESSAGING") && e_2.j0("REPLIES")

        @JvmStatic
        fun pointerDraggable(
            modifier: v0.l_2,
            state: x.t0_2,
            canDrag: ((q_2) -> Boolean)?,
            orientation: y0_2,
            enabled: Boolean,
            interactionSource: y.m_2?,
            startDragImmediately: () -> Boolean,
            onDragStarted: Function3<*, *, *, *>,
            onDragStopped: Function3<*, *, *, *>,
            reverseDirection: Boolean
        ): v0.l_2 {
            // The r0_2 constructor takes startDragImmediately before canDrag, an order unlike this
            // function's parameters. A null canDrag is passed on unchanged.
            return zd.c_2.M(
                modifier,
                androidx.compose.ui.platform.f0_2.j,
                x.r0_2(
                    state,
                    orientation,
                    interactionSource,
                    startDragImmediately,
                    canDrag,
                    onDragStarted,
                    onDragStopped,
                    enabled,
                    reverseDirection
                )
            )
        }

        @JvmStatic
        fun draggable(
            modifier: v0.l_2,
            state: x.h_2,
            orientation: y0_2,
            enabled: Boolean,
            interactionSource: y.m_2?,
            startDragImmediately: Boolean,
            onDragStopped: Function3<*, *, *, *>,
            reverseDirection: Boolean
        ): v0.l_2 {
            // The default onDragStarted callback is j0_2(0, null), and canDrag is fixed to s1_2.n.
            // The boolean startDragImmediately is turned by k0_2 into the () -> Boolean that
            // pointerDraggable needs, and onDragStopped is wrapped with orientation by l0_2.
            val onDragStarted = x.j0_2(0, null)
            return pointerDraggable(
                modifier,
                state,
                s1_2.n,
                orientation,
                enabled,
                interactionSource,
                x.k0_2(startDragImmediately),
                onDragStarted,
                x.l0_2(onDragStopped, orientation, null),
                reverseDirection
            )
        }
    }
}
