/*
 * Groups unrelated top-level helpers that share only a few fields. Accessibility code turns
 * Compose semantics nodes into collection and collection-item info, and both helpers use the same
 * rule for which children count and whether they form one row or one column. isTraceEnabled stores
 * the reflected Trace tag and method in top-level fields, so the lookup happens on its first
 * fallback call. rememberPermissionState builds on rememberLauncherForResult, which finds its
 * registry by walking up the ContextWrapper chain. Loading the Instabug logs blocks the calling
 * thread, and the notification helper may ask for the permission once instead of posting.
 */
package app.diary.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.os.Trace
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.f1_2
import androidx.core.app.i1_2
import androidx.core.app.k1_2
import androidx.core.app.n0_2
import androidx.core.content.edit
import e.k_2
import ff.h_2
import hj.x_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.ExecutionException
import touch.i0_2
import touch.p_2
import touch.q_2
import kotlinx.coroutines.c0_2
import app.cache.hub.f_2
import app.cache.hub.g_2
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import oj.d_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import p1.z_2
import re.m_2
import s1.l_2
import s1.o_2
import app.ui.s1_2
import x.a0_2
import x.y0_2
import z0.*

// Helpers for Compose semantics and pointer input, activity result and permission
// launchers, tracing, the Instabug logs and the developer support notification.

@Composable
fun getLargeFraction(): Float = selectByTheme(1f, 0.87f)

@Composable
fun getMediumFraction(): Float = selectByTheme(0.74f, 0.6f)

/** Runs a task for the given message on the "Database-Logging" executor. */
fun logDatabaseMessage(message: String) {
    // The executor comes from em.c_2.j by name and the task from m_2(message, 16). Nothing is
    // returned, so a failure inside the task never reaches the caller.
    em.c_2.j("Database-Logging").execute(m_2(message, 16))
}

/** Returns true if `this` matches `other`. */
fun Int.isEqualInt(other: Int) = this == other

/** Returns the first object of the array, or throws if the array is empty. */
@Throws(JSONException::class)
fun JSONArray.firstJsonObject(): JSONObject =
    if (length() >= 1) getJSONObject(0) else throw NoSuchElementException()

/**
 * Reads the stored Instabug log messages as a JSON array string.
 *
 * Returns `"[]"` if no logs are found or reading them fails.
 * Blocks the calling thread until the query resolves.
 */
fun getInstabugLogs(): String {
    // This default survives any caught failure and also a null result, so callers always get a
    // parseable JSON array string.
    var logMessagesJSONArray = "[]"
    try {
        // The cast to g_2 and then f_2 is not inside any of the catch clauses below, so a
        // ClassCastException here goes to the caller.
        val instabugSdk = x_2.r.value as g_2
        val future =
            (instabugSdk as f_2).e(h_2(4), dj.c_2(0))
        // get() waits with no timeout until the store finishes the query.
        val jsonArray = future.get() as JSONArray?
        if (jsonArray != null) {
            logMessagesJSONArray = jsonArray.toString()
        }
    } catch (e: OutOfMemoryError) {
        d_2.e(0, "Couldn't parse Instabug logs due to an OOM", e)
        xo.c_2.g(
            "IBG-Core",
            "Couldn't parse Instabug logs due to an OOM",
            e,
        )
    } catch (e: InterruptedException) {
        xo.c_2.g("IBG-Core", "Error while getting log messages", e)
        // Catching InterruptedException clears the thread's interrupt flag, so it is set again
        // here for code further up the stack.
        Thread.currentThread().interrupt()
    } catch (e: ExecutionException) {
        d_2.e(0, "Error retrieving log messages from store", e)
        xo.c_2.g(
            "IBG-Core",
            "Error retrieving log messages from store",
            e,
        )
    }
    return logMessagesJSONArray
}

/**
 * Holds Trace.TRACE_TAG_APP once the reflective fallback has read it, and 0 until then.
 */
@JvmField
var traceTagApp = 0L

/**
 * Stays null until the reflective fallback resolves it. After that, isTraceEnabled skips
 * Trace.isEnabled and always calls this method.
 */
@JvmField
var isTagEnabledMethod: Method? = null

/**
 * Tries Trace.isEnabled first. If the platform lacks it and throws NoSuchMethodError or
 * NoClassDefFoundError, it falls back to the hidden isTagEnabled through reflection.
 */
fun isTraceEnabled(): Boolean {
    try {
        if (isTagEnabledMethod == null) {
            return android.os.Trace.isEnabled()
        }
    } catch (e: NoSuchMethodError) {
        // ignore
    } catch (e: NoClassDefFoundError) {
        // ignore
    }

    // Falls back to Trace.isTagEnabled(TRACE_TAG_APP) through reflection
    try {
        if (isTagEnabledMethod == null) {
            val traceClass = Trace::class.java
            // getLong(null) reads a static field. If getMethod then fails, this value stays set
            // while the method stays null, so the next call tries again.
            traceTagApp = traceClass.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = traceClass.getMethod("isTagEnabled", java.lang.Long.TYPE)
        }
        // invoke gets a null receiver because isTagEnabled is static, and traceTagApp is boxed as
        // the long argument.
        return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
    } catch (e: Exception) {
        // Errors thrown by the invoked method are rethrown; any other failure returns false
        if (e is InvocationTargetException) {
            val cause = e.cause
            if (cause is RuntimeException) {
                throw (cause as RuntimeException?)!!
            } else {
                throw RuntimeException(cause)
            }
        }
        // Reflection failures such as NoSuchFieldException, NoSuchMethodException or
        // IllegalAccessException end up here and report tracing as disabled.
        return false
    }
}

fun isSpecified(value: Long): Boolean = value != z0.c_2.d

@JvmField
val sharedInstance = s5.a_2(22)

/**
 * A TypedArray read with this array uses this order: index 0 interpolator, 1 duration, 2
 * startDelay, 3 matchOrder. Reordering the entries moves the indices.
 */
@JvmField
val transitionAttrs: IntArray = intArrayOf(android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startDelay, android.R.attr.matchOrder)

@JvmField
val resizeClipAttrs = intArrayOf(android.R.attr.resizeClip)

@JvmField
val transitionVisibilityModeAttrs = intArrayOf(android.R.attr.transitionVisibilityMode)

@JvmField
val fadingModeAttrs = intArrayOf(android.R.attr.fadingMode)

@JvmField
val reparentAttrs = intArrayOf(android.R.attr.reparent, android.R.attr.reparentWithOverlay)

@JvmField
val slideEdgeAttrs = intArrayOf(android.R.attr.slideEdge)

@JvmField
val transitionOrderingAttrs = intArrayOf(android.R.attr.transitionOrdering)

@JvmField
val angleAttrs = intArrayOf(android.R.attr.minimumHorizontalAngle, android.R.attr.minimumVerticalAngle, android.R.attr.maximumAngle)

@JvmField
val patternPathDataAttrs = intArrayOf(android.R.attr.patternPathData)

/** Returns true if the node carries collection info or marks a group of selectable children. */
fun hasCollectionInfo(semanticsNode: l_2): Boolean =
    c0_2.N(semanticsNode.g(), o_2.f) != null || c0_2.N(semanticsNode.g(), o_2.e) != null

/**
 * Explicit o_2.f info wins. Otherwise, when the node has o_2.e, the info is built from the
 * children whose config contains o_2.x.
 */
fun j3.n_2.setCollectionInfo(
    semanticsNode: l_2,
) {
    val collectionInfo = c0_2.N(semanticsNode.g(), o_2.f) as s1.b_2?
    if (collectionInfo != null) {
        // The explicit row and column counts are passed through unchanged.
        o(af.c_2.f(collectionInfo.a, collectionInfo.b, 0))
        return
    }
    val allRanged = ArrayList<l_2>()
    if (c0_2.N(semanticsNode.g(), o_2.e) != null) {
        for (child in semanticsNode.i()) {
            if (child.g().e(o_2.x)) {
                allRanged.add(child)
            }
        }
    }
    val hasChildren = !allRanged.isEmpty()
    // If no child qualifies, no collection info is set at all.
    if (hasChildren) {
        val isLinear = allRanged.isLinearGesture()
        // For example, three qualifying children give 1 row by 3 columns when isLinearGesture
        // holds, and 3 rows by 1 column when it doesn't.
        val rowCount = if (isLinear) 1 else allRanged.size
        val columnCount = if (isLinear) allRanged.size else 1
        o(af.c_2.f(rowCount, columnCount, 0))
    }
}

fun j3.n_2.setCollectionItemInfo(
    semanticsNode: l_2,
) {
    android.support.v4.media.c_2.w(c0_2.N(semanticsNode.g(), o_2.g))
    // A node with no parent gets no item info.
    val parentNode = semanticsNode.h() ?: return
    if (c0_2.N(parentNode.g(), o_2.e) != null) {
        val collectionInfo = c0_2.N(parentNode.g(), o_2.f) as s1.b_2?
        val hasCorrectRange = collectionInfo != null &&
                (collectionInfo.a < 0 || collectionInfo.b < 0)
        // Returns early when the parent's explicit o_2.f info has a negative row or column count.
        if (hasCorrectRange) {
            return
        }
        val isRangedChild = semanticsNode.g().e(o_2.x)
        if (!isRangedChild) {
            return
        }
        val siblingRanged = ArrayList<l_2>()
        var thisIndex = 0
        for (child in parentNode.i()) {
            if (child.g().e(o_2.x)) {
                siblingRanged.add(child)
                // The position is the number of qualifying siblings with a smaller c.x. For
                // example, siblings with c.x 10, 20 and 30 give 1 for the one at 20. Siblings with
                // equal c.x get the same position.
                if (child.c.x < semanticsNode.c.x) {
                    thisIndex++
                }
            }
        }
        if (siblingRanged.isEmpty()) {
            return
        }
        val isLinear = siblingRanged.isLinearGesture()
        // This mirrors setCollectionInfo. In the linear case position 1 becomes row 0, column 1,
        // and otherwise row 1, column 0.
        val rowIndex = if (isLinear) 0 else thisIndex
        val columnIndex = if (isLinear) thisIndex else 0
        val selectedValue = semanticsNode.g().d[o_2.x]
        // Without an o_2.x value, the result of z_2.F.invoke() is cast to Boolean instead.
        val selected = (selectedValue ?: z_2.F.invoke()) as Boolean
        // Each item covers one row and one column, and the false argument is passed unchanged.
        p(j3.m_2.a(rowIndex, 1, columnIndex, 1, false, selected))
    }
}

/**
 * Follows a pointer, switching to another pressed pointer when it lifts, and passes each
 * change that moves along [orientation] to [onDrag]. Returns true once the followed pointer
 * goes up with no other pointer pressed, false when the change is consumed or missing.
 */
suspend fun i0_2.awaitSnapTarget(
    orientation: y0_2,
    pointerId: Long,
    onDrag: x.i0_2,
): Boolean {
    // The value of orientation decides which of s1_2.o and s1_2.p measures how far a change moved.
    val dragDelta = if (orientation == y0_2.Vertical) s1_2.o else s1_2.p
    // Returns false right away, before reading any event, when a0_2.d holds for this.i.g and
    // pointerId.
    if (a0_2.d(this.i.g, pointerId)) {
        return false
    }
    var pointer = pointerId
    while (true) {
        val event = i0_2.b(this) as k1.i_2
        val change = event.a.firstOrNull { p_2.a(it.a, pointer) }
        if (change != null) {
            if (hb.a_2.M(change)) {
                // When hb.a_2.M holds and some change in the event has d set, tracking moves to
                // that change's pointer and onDrag is not called for this event.
                val pressed = event.a.firstOrNull { it.d }
                if (pressed != null) {
                    pointer = pressed.a
                    continue
                }
            } else if (dragDelta.invoke(change) == 0f) {
                continue
            }
        }
        // An event without the tracked pointer, or a change where b() holds, ends the loop with
        // false.
        if (change == null || change.b()) {
            return false
        }
        // When M holds and no other pressed change was found, the final change still goes to
        // onDrag before true is returned.
        if (hb.a_2.M(change)) {
            onDrag.invoke(change)
            return true
        }
        onDrag.invoke(change)
        pointer = change.a
    }
}

@Composable
fun rememberHolder(source: l7.a_2): n7.b_2 {
    // remember has no key, so a later, different source is ignored and the first holder is kept.
    return remember { n7.b_2(source) }
}

@Composable
fun rememberLauncherForResult(
    contract: g.c_2,
    onResult: (Any?) -> Unit,
): e.m_2 {
    val currentOnResult = bm.i_2.O(contract)
    val currentOnResult1 = bm.i_2.O(onResult)
    // rememberSaveable keeps the same random key across recreation, so the registry registration
    // below keeps using the same key.
    val key = rememberSaveable { UUID.randomUUID().toString() }

    // Uses the provided registry owner, else the nearest one among the wrapped contexts
    var registryOwner: ActivityResultRegistryOwner? = k_2.a.current
    if (registryOwner == null) {
        var context: Context? = null
        var innerContext: Context = LocalContext.current
        // The walk stops at the first context that is not a ContextWrapper. If none of the
        // wrappers is an ActivityResultRegistryOwner, the exception below is thrown.
        while (innerContext is ContextWrapper) {
            if (innerContext is ActivityResultRegistryOwner) {
                context = innerContext
                break
            }
            innerContext = innerContext.baseContext
        }
        registryOwner = context as ActivityResultRegistryOwner?
    }
    if (registryOwner == null) {
        throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    }
    val activityResultRegistry = registryOwner.activityResultRegistry
    val launcherHolder = remember { e.a_2() }
    // The launcher and its holder are created once and wrap the wrapped callback, so
    // recompositions return the same launcher instance.
    val launcher = remember { e.m_2(launcherHolder, currentOnResult) }
    bm.q_2.b(
        activityResultRegistry,
        key,
        contract,
        e.c_2(launcherHolder, activityResultRegistry, key, contract, currentOnResult1, 0),
    )
    return launcher
}

@Composable
fun rememberPermissionState(
    permission: String,
): com.google.accompanist.permissions.a_2 {
    val onPermissionResult = com.google.accompanist.permissions.b_2.d
    val context = LocalContext.current
    // The state is rebuilt only when permission changes. The walk throws once it reaches a context
    // that is not a ContextWrapper before finding an Activity.
    val permissionState = remember(permission) {
        var current: Context = context
        while (true) {
            if (current !is ContextWrapper) {
                throw IllegalStateException("Permissions should be called in the context of an Activity")
            }
            if (current is Activity) {
                break
            }
            current = current.baseContext
        }
        com.google.accompanist.permissions.a_2(permission, context, current as Activity)
    }
    com.google.accompanist.permissions.f_2.a(permissionState)
    val contract = g.c_2(1)
    // The callback is rebuilt only when the state or onPermissionResult changes, which keeps the
    // launcher's callback current.
    val onResult = remember(permissionState, onPermissionResult) {
        h2.b_2(21, permissionState, onPermissionResult)
    }
    val permissionLauncher = rememberLauncherForResult(contract, onResult)
    bm.q_2.c(permissionState, permissionLauncher, h2.b_2(20, permissionState, permissionLauncher))
    return permissionState
}

fun showDeveloperSupportNotification(activity: Activity?) {
    if (activity == null) {
        return
    }
    val mNotificationManager = k1_2(activity)
    // On API 33 and above without POST_NOTIFICATIONS, the function returns without posting. It
    // asks for the permission only the first time, tracked by a boolean in private preferences.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        v2.k_2.checkSelfPermission(
            activity,
            android.Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        val prefs =
            activity.getSharedPreferences(
                "SFDC_SHARED_PREFERENCES_NAME_DEVELOPER_SUPPORT",
                Context.MODE_PRIVATE
            )
        val isRequested = prefs.getBoolean(
            "SFDC_SHARED_PREFERENCES_KEY_DEVELOPER_SUPPORT_POST_NOTIFICATIONS_PERMISSION_REQUESTED",
            false
        )
        if (!isRequested) {
            prefs.edit {
                putBoolean(
                    "SFDC_SHARED_PREFERENCES_KEY_DEVELOPER_SUPPORT_POST_NOTIFICATIONS_PERMISSION_REQUESTED",
                    true
                )
                apply()
            }
            // This uses request code 1. Any result arrives through the activity's own permission
            // callback, not here.
            androidx.core.app.j_2.a(
                activity,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        }
        return
    }
    // Returns without posting when k1_2's a() is false.
    if (!mNotificationManager.a()) {
        return
    }
    // Notification channels exist only from API 26, so the channel from e8.o_2.b() is registered
    // only there, before the builder refers to "NotificationChannelShowDeveloperSupport" by id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Register the channel with the system
        val application: Context = activity.application
        val notificationManager = application.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as? NotificationManager
        if (notificationManager != null) {
            androidx.core.app.z_2.m()
            notificationManager.createNotificationChannel(e8.o_2.b())
        }
    }
    val builder = androidx.core.app.p0_2(
        activity,
        "NotificationChannelShowDeveloperSupport"
    )
    builder.j = 0
    val intent = Intent("SHOW_DEVELOPER_SUPPORT")
    // This is an immutable broadcast with request code 0 and the action "SHOW_DEVELOPER_SUPPORT",
    // so the same action always yields the same PendingIntent.
    val pendingIntent = PendingIntent.getBroadcast(
        activity,
        0,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    builder.g = pendingIntent
    builder.e = androidx.core.app.p0_2.b(
        activity.getString(R.string.sf__notifications_local_show_dev_support_title)
    )
    builder.c(activity.getString(R.string.sf__notifications_local_show_dev_support_content))
    builder.t = true
    builder.s.icon = R.drawable.ic_app_notification

    // The n0_2 style gets its own text string, separate from the title and content set above.
    val nbb = n0_2()
    nbb.e = androidx.core.app.p0_2.b(
        activity.getString(R.string.sf__notifications_local_show_dev_support_text)
    )
    builder.g(nbb)
    val notification: Notification = builder.a()
    val extras: BaseBundle? = notification.extras
    var useSideChannel = false
    if (extras != null) {
        useSideChannel = extras.getBoolean("android.support.useSideChannel")
    }
    val systemNotificationManager = mNotificationManager.a
    // In the side-channel path, the shared i1_2 is created lazily under the k1_2.e lock and handed
    // the notification, and any system notification with tag null and id 0 is cancelled.
    if (useSideChannel) {
        val sideChannelNotification = f1_2(notification, activity.packageName)
        synchronized(k1_2.e) {
            if (k1_2.f == null) {
                k1_2.f = i1_2(activity.applicationContext)
            }
            k1_2.f.b.obtainMessage(0, sideChannelNotification).sendToTarget()
        }
        systemNotificationManager.cancel(null, 0)
    } else {
        // The tag is always null and the id always 0, so each call replaces the previously posted
        // developer-support notification.
        systemNotificationManager.notify(null, 0, notification)
    }
}

@Composable
fun ManagedContent(manager: f0.z_2, content: @Composable () -> Unit) {
    // Only the content is composed; the manager is not read here.
    content()
}
