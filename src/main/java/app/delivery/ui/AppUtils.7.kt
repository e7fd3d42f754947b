/*
 * Static helpers gathered in one object: a Compose screen for milk withholding, activity
 * screenshot capture, JSON round-trips for sync stats and user attributes, drawable-to-bitmap
 * conversion, grouping labels by a bitset, biometric error text and a counter kept in a
 * WorkDatabase. Screenshot capture refuses secure windows by throwing. Otherwise it returns a
 * deferred source, built by a scheduler chain on API 26 and above or by drawing into a freshly
 * sized bitmap below that. toBitmapResource is the only method that uses the shared InlineText
 * pool. It uses InlineText for bitmaps it did not allocate, and the caller's pool for bitmaps it
 * drew itself.
 */
package app.delivery.ui

import analytics.AnalyticsLogger
import android.app.Activity
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference

import attributes.AttributeFilter
import bitmappool.BitmapStore
import bitmaps.BitmapResourceHolder
import bitmaps.BitmapTransforms
import bitmaps.NoRecycleBitmapPool

import com.application.dairy.diary.MainApplication
import com.google.gson.internal.LinkedTreeMap

import common.AppContextProvider
import core.ActivityAction
import core.ActivityCallable
import core.FeatureState
import diagnostics.DiagnosticsReporter
import diagnostics.SdkDiagnostics
import drawing.BitmapDrawTask
import feed.FeedDocketViewModel
import features.FeatureKeys

import java.io.File
import java.util.Date
import java.util.concurrent.locks.Lock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.SdkLogger
import mainthread.MainThreadSchedulers
import model.ReportMetadata
import model.UserAttribute
import navigation.AppNavController

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

import operators.DeferredSource
import operators.TransformedSource

import org.json.JSONException
import org.json.JSONObject

import owners.ViewTreeOwner
import reactive.AsyncSource
import schedulers.SchedulerProvider
import session.SessionStore
import settings.SdkSettings
import state.MilkWithholdingFormState
import stats.SyncStats
import user.UserIdentity
import viewmodel.MilkWithholdingViewModel
import viewtree.ViewTreeLookups
import navigation.*

object AppUtils {

    // Bitmap pool handed out with resources whose bitmaps must not be recycled.
    @JvmField
    val InlineText = NoRecycleBitmapPool()

    // Holds one attribute, materialThemeOverlay, so index 0 of a styled-attributes lookup built
    // from this array refers to it.
    @JvmField
    val themeOverlayAttrs: IntArray = intArrayOf(R.attr.materialThemeOverlay)


// Renders the milk withholding screen: a header row, then one lazy item holding the details form,
// which gets the shared item padding, form state, focus manager, view model and navController.
@Composable
@JvmStatic
fun showMilkWithholdingScreen(
    navController: AppNavController,
    viewModel: MilkWithholdingViewModel,
) {
    // remember has no keys, so the dashboard value is read on first composition only; later
    // changes to uiState do not reach this screen while it stays composed.
    val milkWithholdingDetails = remember {
        viewModel.uiState.dashboard?.milkWithholding }

    // Missing details or title seed the form with empty strings rather than null.
    val withholdingState = remember{ MilkWithholdingFormState(milkWithholdingDetails?.details ?: "", milkWithholdingDetails?.title ?: "") }
    Column(
        modifier = Modifier
            .background(colorResource(R.color.white_background))
    ) {
        val focusManager = LocalFocusManager.current
        Column {
            val itemModifier = Modifier.padding(bottom = 12.dp)
            kotlinx.coroutines.c0_2.c(
                Modifier.padding(horizontal = 0.dp),
                true,
                stringResource(R.string.back),
                stringResource(R.string.milk_withholding),
                navController = navController
            )
            // Horizontal padding applies to the list only, while the header above keeps zero
            // horizontal padding.
            LazyColumn(modifier = Modifier.padding(horizontal = 12.dp)) {
                item {
                    MilkWithholdingDetails(itemModifier, withholdingState, focusManager, viewModel, navController)
                }
            }
        }
    }
}

    // Builds a source that captures the activity window, leaving out the views in ignoreViewIds.
    // It returns null only when the pre-O bitmap cannot be allocated, and throws for secure
    // windows.
    @JvmStatic
    fun captureActivityScreenshot(
        activity: Activity,
        ignoreViewIds: IntArray,
    ): AsyncSource? {
        val window = activity.window
        val windowFlags: Int = window.attributes.flags
        val flagSecure = WindowManager.LayoutParams.FLAG_SECURE
        // Because the infix and binds tighter than !=, this tests whether the FLAG_SECURE bit is
        // set in the window flags.
        if (flagSecure and windowFlags != 0) {
            SdkDiagnostics.getInstance()
            DiagnosticsReporter.report()
            val errorMsg = "FLAG_SECURE is enabled for activity " + activity.javaClass.name + " . Not capturing screenshot."
            // Secure windows end in an exception rather than a null result, so callers must handle
            // both outcomes.
            throw androidx.fragment.app.y_2(errorMsg, 4)
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val io = SchedulerProvider.io
            // The callable is subscribed on the io scheduler, then the chain hops to the main
            // thread for the view-dependent transform and back to io for the ActivityAction map.
            val mainThreadSource = DeferredSource(ActivityCallable(activity, 2), 0)
                .subscribeOn(io)
                .observeOn(MainThreadSchedulers.mainThread())
            val captured = TransformedSource(mainThreadSource, androidx.fragment.app.d_2(12, activity, ignoreViewIds), 2)
                .observeOn(io)
                .map(ActivityAction(activity, 2))
            TransformedSource(captured, com.google.firebase.perf.transport.a_2(14), 1)
        } else {
            val decorView = activity.window.decorView
            val list = com.bumptech.glide.e_2.V(activity, ignoreViewIds)
            val bitmap: Bitmap = try {
                // Fall back to a 16-bit bitmap when a full ARGB copy of the window does not fit in free memory.
                val requiredBytes: Long = (decorView.width * decorView.height * 4).toLong()
                // The string "activity" is the value of Context.ACTIVITY_SERVICE.
                val systemService = activity.getSystemService("activity") as ActivityManager
                val info = ActivityManager.MemoryInfo()
                systemService.getMemoryInfo(info)
                // For example, a 1080x1920 window needs 8,294,400 bytes; if availMem is smaller,
                // RGB_565 halves the bytes per pixel.
                if (requiredBytes < info.availMem)
                    Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
                else
                    Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.RGB_565)
            } catch (e: IllegalArgumentException) {
                SdkLogger.error("IBG-Core", e.message ?: "error while capturing screenshot", e)
                return null
            } catch (e: OutOfMemoryError) {
                SdkLogger.error("IBG-Core", e.message ?: "error while capturing screenshot", e)
                return null
            }
            // Trims the list to its first element; an empty list stays empty.
            if (list.size > 1) {
                while (list.size > 1) {
                    list.removeAt(list.size - 1)
                }
            }
            // The single remaining element is drawn into the bitmap allocated above by
            // BitmapDrawTask.
            DeferredSource(list, 1).map(BitmapDrawTask(bitmap, ignoreViewIds, activity, 9))
        }
    }

    // Reads the format written by toJson. A missing key, a wrong type or malformed text all raise
    // JSONException and yield a default SyncStats().
    @JvmStatic
    fun parseSummary(summary: String): SyncStats {
        return try {
            val jsonObj = JSONObject(summary)
            SyncStats(
                Date(jsonObj.getLong("date")),
                jsonObj.getInt("success_count"),
                jsonObj.getInt("fail_count")
            )
        } catch (e: JSONException) {
            SyncStats()
        }
    }

    @JvmStatic
    fun applyCustomIdentifiedEmail(
        writer: ReportMetadata,
    ) {
        // The email is written only when the state is exactly ENABLED; in any other state the
        // writer is left as it was.
        if (
            com.bumptech.glide.e_2.L("CRASHES_CUSTOM_IDENTIFIED_EMAIL")
                    == FeatureState.ENABLED
        ) {
            writer.identifiedEmail = UserIdentity.getEmail()
        }
    }


    @JvmStatic
    fun isFeatureEnabled(feature: String): Boolean {
        // Primary keys are checked first, so a key in both sets follows primaryEnabled. A key in
        // neither set counts as enabled.
        if (feature in FeatureKeys.PRIMARY_KEYS) return SdkSettings.getInstance().primaryEnabled
        if (feature in FeatureKeys.SECONDARY_KEYS) return SdkSettings.getInstance().secondaryEnabled
        return true
    }


    // Returns the stored id for the key and stores the next one, wrapping to 0 after Int.MAX_VALUE.
    @JvmStatic
    fun nextId(database: WorkDatabase, key: String): Int {
        // A key with no stored value starts at 0, so the first call returns 0 and stores 1.
        val storedValue: Long? = database.preferenceDao().getLongValue(key)
        val id: Int = storedValue?.toInt() ?: 0
        val next = if (id != Int.MAX_VALUE) id + 1 else 0
        database.preferenceDao().insertPreference(Preference(key, next.toLong()))
        return id
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(data: SyncStats): String {
        val jsonObj = JSONObject()
        // The date is stored as epoch milliseconds, matching the getLong read in parseSummary.
        jsonObj.put("date", data.date.time)
        jsonObj.put("success_count", data.successCount)
        jsonObj.put("fail_count", data.failCount)

        return jsonObj.toString()
    }

    // Branch-free clamp of the value to 0..255.
    @JvmStatic
    fun clampToByte(value: Int): Int {
        // Worked values: -5 masks to 0, then 0-255 = -255 stays negative, and -255+255 gives 0.
        // 300 becomes 45, which the sign mask zeroes, giving 255. 100 becomes -155, kept, giving
        // 100.
        val shifted = (value and (value shr 31).inv()) - 255
        return (shifted and (shifted shr 31)) + 255
    }

    // Wraps the drawable's current bitmap in a resource holder. Passing Int.MIN_VALUE for width or
    // height asks for the drawable's intrinsic size; the log text calls this Target.SIZE_ORIGINAL.
    @JvmStatic
    fun toBitmapResource(
        pool: BitmapStore,
        current: Drawable,
        width: Int,
        height: Int,
    ): BitmapResourceHolder? {
        // getCurrent resolves container drawables, such as state lists, to the drawable actually
        // shown.
        val drawable: Drawable = current.getCurrent()
        var isDrawableReady: Boolean = false
        val result: Bitmap?
        if (drawable is BitmapDrawable) {
            // The drawable already owns this bitmap, so it is paired below with InlineText, the
            // non-recycling pool.
            result = drawable.bitmap
        } else {
            if (drawable is Animatable) {
                return BitmapResourceHolder.obtain(null, AppUtils.InlineText)
            }
            // Neither a requested width nor an intrinsic width is available, so no bitmap can be
            // sized.
            if (width == Int.MIN_VALUE && drawable.intrinsicWidth <= 0) {
                if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                    Log.w("DrawableToBitmap", "Unable to draw $drawable to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width")
                }

                result = null
            } else if (height != Int.MIN_VALUE || drawable.intrinsicHeight > 0) {
                // An intrinsic size wins over the requested one: a 48x48 drawable asked for at
                // 100x100 is drawn at 48x48.
                val localWidth: Int =
                    if (drawable.intrinsicWidth <= 0) width else drawable.intrinsicWidth

                val localHeight: Int =
                    if (drawable.intrinsicHeight <= 0) height else drawable.intrinsicHeight

                // Pool lookup and drawing both happen under BitmapTransforms.drawLock, and the
                // finally block releases the lock even if draw throws.
                val lock: Lock = BitmapTransforms.drawLock;
                lock.lock();
                val bitmap: Bitmap = pool.get(localWidth, localHeight, Bitmap.Config.ARGB_8888);
                try {
                    val canvas: Canvas = Canvas(bitmap);
                    drawable.setBounds(0, 0, localWidth, localHeight);
                    drawable.draw(canvas);
                    // Detaches the canvas from the bitmap before the bitmap is handed out.
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
                result = bitmap
            } else {
                if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                    Log.w("DrawableToBitmap", "Unable to draw $drawable to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height")
                }

                result = null
            }
            // Set on every non-BitmapDrawable path that gets here, including the null results, so
            // those holders carry the caller's pool.
            isDrawableReady = true;
        }

        // Only bitmaps allocated from pool above go back to it; a BitmapDrawable's own bitmap is
        // paired with InlineText.
        val bitmapPool: BitmapStore = if (isDrawableReady) pool else AppUtils.InlineText
        return BitmapResourceHolder.obtain(result, bitmapPool)
    }


    // Starts at this view itself and follows nextParent upward, returning the first non-null
    // owner, or null when the chain ends without one.
    @JvmStatic
    fun View.findFragmentOfView(): ViewTreeOwner? {
        // Walks up the view hierarchy and returns the first owner found.
        val fraggie: ViewTreeOwner? = generateSequence(this, ViewTreeLookups.nextParent)
            .mapNotNull(ViewTreeLookups.ownerOf)
            .firstOrNull() as ViewTreeOwner?
        return fraggie
    }

    @JvmStatic
    fun UserAttribute.toContentValues(): ContentValues {
        // Column names are key, value, uuid, type and is_anonymous, one per UserAttribute
        // property.
        val values = ContentValues()
        values.put("key", key)
        values.put("value", value)
        values.put("uuid", uuid)
        values.put("type", type)
        values.put("is_anonymous", isAnonymous)
        return values
    }

    // Maps each active visibility label to the names of active labels whose validFor bitset has
    // that label's position set. Labels with no set bits are left out, except as noted in the
    // catch block below.
    @JvmStatic
    fun groupLabelsByValidity(
        labelVisibility: List<Any>?,
        labels: List<Any>
    ): HashMap<Any?, MutableList<Any>?> {

        val labelsToCows: HashMap<Any?, MutableList<Any>?> = HashMap()

        labels.forEach {
            val mLabelDetails = it as LinkedTreeMap<*, *>

            val isLabelActive = mLabelDetails["active"] as Boolean
            val isLabelValid =
                mLabelDetails["validFor"] != null && mLabelDetails["validFor"].toString().isNotEmpty()

            // A label that is inactive, or has a null or empty validFor, contributes nothing.
            if (isLabelActive && isLabelValid) {
                // "validFor" is a base64-style bitset: each character holds six visibility flags.
                val pattern = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                // split("") yields empty strings at both ends; the filter leaves exactly one
                // string per character.
                val bitsetCharsList = mLabelDetails["validFor"].toString().split("").toTypedArray().filter { it.isNotEmpty() }.toList()
                // With no visibility list, two positions are checked. The keys become Boolean
                // false for position 0 and true for position 1.
                for (i in 0 until (labelVisibility?.size ?: 2)) {
                    val label: Any? = labelVisibility.let {
                        if (it == null)
                            return@let i == 1
                        val labelVisibilityStatus = it.get(i) as LinkedTreeMap<*, *>
                        // An inactive visibility entry yields a null label, which skips that
                        // position.
                        if (labelVisibilityStatus["active"] as Boolean
                        ) labelVisibilityStatus["label"]!!.toString()
                        else null
                    }
                    // Example: i = 7 reads character 1 at bit 4. In "gA", 'g' sits at index 32
                    // (binary 100000), so only position 0 is set within the first character.
                    val alphabetPosition = i / 6
                    val bitPosition = 5 - i % 6
                    if (label != null) {
                        try {
                            // A character outside the alphabet gives index -1, which has every bit
                            // set, so every position it covers counts as set.
                            if ((pattern.indexOf(bitsetCharsList[alphabetPosition]) and (1 shl bitPosition)) == 0) {
                                continue
                            }
                        }
                        catch (e: Exception){
                            // A bitset too short for position i lands here, and the label is
                            // mapped to an empty list unless it already has one.
                            if (!labelsToCows.containsKey(label)) {
                                labelsToCows[label] = ArrayList()
                            }
                            continue
                        }
                        // Each key's list is created on first use and then collects the owning
                        // label's "label" text.
                        if (!labelsToCows.containsKey(label)) {
                            labelsToCows[label] = ArrayList()
                        }
                        labelsToCows[label]?.add(
                            mLabelDetails["label"]!!.toString()
                        )
                    }

                }
            }
        }
        return labelsToCows
    }

    @JvmStatic
    fun getBiometricErrorMessage (errorCode: Int, context: Context?): String {
        var errorMsg: String

        // With no context no string can be loaded, so an empty string is returned before the error
        // code is examined.
        if(context == null) {
            return ""
        }

        when (errorCode) {
            BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                errorMsg = context.getString(R.string.fingerprint_error_hw_not_present)
            }

            BiometricPrompt.ERROR_HW_UNAVAILABLE -> {
                errorMsg = context.getString(R.string.fingerprint_error_hw_not_available)
            }

            // Temporary and permanent lockout share one message.
            BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                errorMsg = context.getString(R.string.fingerprint_error_lockout)
            }

            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                errorMsg = context.getString(R.string.fingerprint_error_no_fingerprints)
            }

            BiometricPrompt.ERROR_USER_CANCELED -> {
                errorMsg = context.getString(R.string.fingerprint_error_user_canceled)
            }

            else -> {
                // Unlisted codes are logged and fall back to the generic error message.
                Log.e("BiometricUtils", "Unknown error code: $errorCode")
                errorMsg = context.getString(R.string.default_error_msg)
            }
        }

        return errorMsg
    }

    // Serialises the stored user attributes after AttributeFilter(3) has been applied. A null or
    // empty map, or a JSONException, gives "{}".
    @JvmStatic
    fun getUserAttributesJson(): String {
        var userAttributes: HashMap<String, Any?>? = UserAttributeStore.getAttributes()
        userAttributes = AttributeFilter(3).apply(userAttributes) as HashMap<String, Any?>?


        if (userAttributes != null && userAttributes.size != 0) {
            try {
                val jsonObject = JSONObject()
                for ((key, value) in userAttributes) {
                    jsonObject.put(key, value)
                }
                return jsonObject.toString()
            } catch (e: JSONException) {
                SdkLogger.error("IBG-Core", "Error while parsing user attributes", e)
            }
        }

        return "{}"
    }


    @JvmStatic
    fun Spanned.hasSpanOfType(type: Class<out Any?>): Boolean {
        // Starting at -1 makes a span that begins at offset 0 count. When no span of the type
        // exists, nextSpanTransition returns the limit, so empty text gives false.
        return this.nextSpanTransition(-1, this.length, type) != this.length
    }

}
