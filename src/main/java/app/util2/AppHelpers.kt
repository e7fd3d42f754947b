/*
 * Groups standalone helpers that share little beyond this file. Survey rows in "surveys_table" are
 * written from a vm.a_2 through ContentValues and read back by surveyFromCursor: saveSurvey
 * brackets updateSurvey with calls on the database handle, and getSurveyById pairs a query with
 * surveyFromCursor. The rest covers debug strings and logging, package and device info,
 * accessibility announcements, bug-report flags, editor surrounding text for older API levels,
 * pointer centroid math, packed Long constraint arithmetic, color luminance, 3x3 matrix
 * white-point adaptation and composer helpers. The @Synchronized top-level functions are compiled
 * as static methods, so they all lock the same file class monitor.
 */
package app.util2

import cq.a
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.animaltreatment.presentation.h0
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import com.salesforce.androidsdk.app.SalesforceSDKManager
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections
import java.util.Locale
import k0.*
import u1.*
import a2.*
import a1.*
import z1.*
import g2.*
import v0.*
import g0.*
import z.*
import i4.*
import z0.*

@JvmField
val EMPTY_STRINGS = arrayOf<String>()

/**
 * Mutable top-level field with no initializer in this file, so it starts as null and any reader
 * must handle null; like the two fields below it, it is exposed to Java callers as a plain static
 * field.
 */
@JvmField
var navigationHost: a1.w_2? = null

@JvmField
var surveyStore: a1.q_2? = null

@JvmField
var sessionCache: c1.c_2? = null

/**
 * Writes only the columns present in values, so any other column of the matching row keeps its
 * stored value. The update count from db.X is ignored, so the message below is sent even when no
 * row matched.
 */
@Synchronized
fun updateSurveyRow(db: po.c_2, surveyId: Long, values: ContentValues) {
    // The id is passed as a bound string argument for the single placeholder and is not spliced
    // into the selection text.
    db.X("surveys_table", values, "survey_id=? ", arrayOf(surveyId.toString()))
    xo.c_2.e("IBG-Surveys", "survey with id: $surveyId has been updated")
}

/**
 * Turns any object into readable text for the debug log helpers. For example, null gives "null", a
 * Throwable gives its message followed directly by its stack trace, and JSON values are indented
 * by two spaces.
 */
fun toDebugString(o: Any?): String {
    return if (o == null) {
        "null"
    } else if (o is Throwable) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        pw.print(o.message)
        o.printStackTrace(pw)
        sw.toString()
    } else if (o is yo.q_2) {
        // Tries o.d(), then o.c(), formatting each one recursively. After that it tries o.e(), and
        // falls back to toString() only when o.e() throws IOException; any other exception from
        // o.e() propagates to the caller.
        try {
            toDebugString(o.d())
        } catch (ignored: Exception) {
            try {
                toDebugString(o.c())
            } catch (ignored1: Exception) {
                try {
                    o.e()
                } catch (ignored2: IOException) {
                    o.toString()
                }
            }
        }
    } else if (o is JSONObject) {
        try {
            // toString(2) pretty-prints the JSON with an indent of two spaces, and the compact
            // form is the fallback when that throws.
            o.toString(2)
        } catch (e: JSONException) {
            o.toString()
        }
    } else if (o is JSONArray) {
        try {
            o.toString(2)
        } catch (e: JSONException) {
            o.toString()
        }
    } else {
        o.toString()
    }
}

/** Adapts an RGB color space whose white point differs from the reference white point. */
fun b1.d_2.convertToSrgb(): b1.d_2 {
    val whitePoint = no.a_2.b
    val bradford = b1.b_2.b
    var colorSpace = this
    // Only colour spaces for which this model check passes are cast to b1.p_2 and adapted; every
    // other space is returned unchanged.
    if (b1.c_2.a(colorSpace.b, b1.c_2.a)) {
        val rgb = colorSpace as b1.p_2
        // Chromaticities within 0.001 of the reference are treated as equal, so such a space is
        // returned as the same instance without building a new one.
        if (!areChromaticitiesEqual(rgb.d, whitePoint)) {
            val target = whitePoint.a()
            val source = rgb.d.a()
            // adaptWhitePoint yields a matrix that is multiplied to the left of rgb.i. Because
            // multiplyMatrix3x3 is column-major, the result applies rgb.i first and then the
            // adaptation.
            val transform = multiplyMatrix3x3(adaptWhitePoint(bradford.a, source, target), rgb.i)
            // The new space takes the reference white point and the adapted transform, and copies
            // every other argument from rgb.
            colorSpace = b1.p_2(rgb.a, rgb.h, whitePoint, transform, rgb.k, rgb.m, rgb.e, rgb.f, rgb.g, -1)
        }
    }
    return colorSpace
}

/**
 * Overwrites the stored row for a.d with the survey's full state. It returns the number of rows
 * changed, or -1 when JSON serialisation fails. It never inserts, so a survey with no existing row
 * yields 0. isDismissible is not written here, so its stored value is kept.
 */
fun updateSurvey(db: po.c_2, a: vm.a_2): Long {
    val selectionArgs = arrayOf(a.d.toString())
    val localization = a.l
    try {
        val cvs = ContentValues()
        cvs.put("survey_id", a.d)
        cvs.put("survey_title", a.e)
        cvs.put("survey_type", a.f)
        cvs.put("in_app_rating", a.m)
        // A null token is simply left out, so the token already stored for the row is kept rather
        // than cleared.
        if (a.g != null) {
            cvs.put("survey_token", a.g)
        }
        cvs.put("conditions_operator", a.e())
        // Booleans are stored as 1 or 0 because surveyFromCursor treats only 1 as true.
        cvs.put("answered", if (a.i.h) 1 else 0)
        cvs.put("dismissed_at", a.i.i)
        cvs.put("shown_at", a.i.j)
        cvs.put("isCancelled", if (a.i.k) 1 else 0)
        cvs.put("attemptCount", a.i.l)
        cvs.put("eventIndex", a.i.m)
        cvs.put("shouldShowAgain", if (a.i.p) 1 else 0)
        cvs.put("paused", if (a.j) 1 else 0)
        cvs.put("sessionCounter", a.i.o)
        // The list fields are stored as JSON array text, and surveyFromCursor parses them back
        // with JSONArray.
        cvs.put("questions", vm.c_2.c(a.h).toString())
        cvs.put("thanks_list", vm.d_2.b(a.k).toString())
        cvs.put("targetAudiences", rm.d_2.b(a.i.f.b()).toString())
        cvs.put("customAttributes", rm.d_2.b(a.i.f.e).toString())
        cvs.put("userEvents", rm.d_2.b(a.k()).toString())
        cvs.put("surveyState", lo.a_2.x(a.i.q))
        cvs.put("surveyTargeting", a.i.f.toJson())
        // A missing trigger event is stored as an empty string rather than NULL.
        val triggerEvent = a.i.f.h.f
        cvs.put(
            "surveyTriggerEvent",
            if (triggerEvent == null) "" else triggerEvent
        )

        cvs.put("isLocalized", localization.d)
        val locales = localization.e
        // Null locales are stored as "[]", so the JSONArray parse in surveyFromCursor always gets
        // an array.
        cvs.put("supportedLocales", JSONArray(if (locales == null) Collections.emptyList<Any>() else locales).toString())
        val currentLocale = localization.f
        if (currentLocale != null) {
            cvs.put("currentLocale", currentLocale)
        }
        val sessionId = a.o
        // putNull is needed to clear the column; leaving the key out would keep the old session
        // id.
        if (sessionId == null) {
            cvs.putNull("session_id")
        } else {
            cvs.put("session_id", sessionId)
        }
        val rows = db.X(
            "surveys_table",
            cvs,
            "survey_id=? ",
            selectionArgs
        )
        // Only a real update is reported; when no row matched, 0 is returned without a message.
        if (rows > 0) {
            xo.c_2.e("IBG-Surveys", "survey with id: ${a.d} has been updated")
        }
        return rows
    } catch (e: JSONException) {
        ac.c_2.D0("survey updating failed due to " + e.message, "IBG-Surveys", e)
        return -1L
    }
}

/**
 * Returns the first row that matches surveyId as a survey. It returns null when the cursor is
 * null, the result is empty, or any exception occurs; exceptions are passed to ac.c_2.D0 instead
 * of being thrown.
 */
fun getSurveyById(surveyId: Long): vm.a_2? {
    val db = lj.a_2.a().c()
    var cursor: Cursor? = null
    try {
        cursor = db.S(
            "surveys_table",
            null,
            "survey_id=? ",
            arrayOf(surveyId.toString()),
            null
        )
        if (cursor != null) {
            // An empty result returns null before surveyFromCursor can read from an invalid row
            // position.
            if (!cursor.moveToFirst() && !cursor.isClosed) {
                cursor.close()
                return null
            }
            val survey = surveyFromCursor(cursor)
            xo.c_2.e("IBG-Surveys", "survey with id: ${survey.d} has been retrieved from DB")
            return survey
        }
        return null
    } catch (e: JSONException) {
        ac.c_2.D0("survey conversion failed due to " + e.message, "IBG-Surveys", e)
    } catch (ie: Exception) {
        ac.c_2.D0("retrieve survey by id failed: " + ie.message, "IBG-Surveys", ie)
    } finally {
        // The cursor is closed on every path, including returns and caught exceptions.
        cursor?.close()
        // Acquires and releases the database lock
        synchronized(db) {}
    }
    // Reached only after one of the catch blocks has run.
    return null
}

/**
 * Joins the manufacturer and the model with a single space.
 */
fun getDeviceModelName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return "$manufacturer $model"
}

/**
 * On API 33 and above, the getPackageInfo overload is called with the value from
 * androidx.activity.l_2.b(); older versions pass 0. When the package is not found, an empty
 * PackageInfo with default fields is returned, so callers must expect unset values such as a null
 * versionName.
 */
fun getPackageInfoSafe(context: Context): PackageInfo {
    return try {
        if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getPackageInfo(
                context.packageName,
                androidx.activity.l_2.b()
            )
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        xo.c_2.e("IBG-Core", "Failed to get package info$e")
        PackageInfo()
    }
}

/**
 * Any exception returns the fixed text "Could not get information" rather than a package name.
 */
fun getPackageNameSafe(context: Context): String {
    return try {
        context.applicationInfo.packageName
    } catch (e: Exception) {
        xo.c_2.e("IBG-Core", "failed to get package name$e")
        "Could not get information"
    }
}

/**
 * Returns the installed versionCode, or -1 when dh.g_2.b() gives no context or the lookup throws.
 * Thrown exceptions go to c on the object stored in safe.e and are not rethrown.
 */
fun getAppVersionCode(): Int? {
    val safe = androidx.appcompat.app.u_2(27)
    safe.e = androidx.emoji2.text.u_2("IBG-Core", 1)
    var versionCode: Int? = -1
    try {
        val context = dh.g_2.b()
        val installedVersion: Int? = if (context != null) {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } else {
            -1
        }
        if (installedVersion != null) {
            versionCode = installedVersion
        }
    } catch (e: Exception) {
        (safe.e as vj.a_2).c(e)
    }
    return versionCode
}

/**
 * Maps report types 0, 1 and 2 to 1, 2 and 3 for nd.d_2.i().d and ignores every other value.
 * Nothing is shown when com.bumptech.glide.e_2.k0() is true or when j0("BUG_REPORTING") is false.
 */
fun showBugReporting(reportType: Int) {
    xo.c_2.e("IBG-BR", "BugReporting.show, type: $reportType")
    if (com.bumptech.glide.e_2.k0()) {
        return
    }
    if (com.bumptech.glide.e_2.j0("BUG_REPORTING")) {
        when (reportType) {
            0 -> nd.d_2.i().d(1)
            1 -> nd.d_2.i().d(2)
            2 -> nd.d_2.i().d(3)
        }
    }
}

fun announceAccessibility(message: String) {
    // The announcement is sent only while a service whose id matches TalkBackService is enabled;
    // see isTalkBackEnabled.
    if (Build.VERSION.SDK_INT >= 16 && isTalkBackEnabled()) {
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        if (event != null) {
            event.text.add(message)
            val context = dh.g_2.b()
            // With no context, or no accessibility manager, the event is built but never sent.
            val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
            am?.sendAccessibilityEvent(event)
        }
    }
}

/** Only options 2 and 4 refresh the bug reporting settings afterwards. */
fun applyBugReportOptions(options: IntArray) {
    // Options are applied in the given order, so later ones win on the same field. For example,
    // [2, 4] leaves k true. Values other than 2, 4, 8 and 16 are logged and ignored.
    for (opt in options) {
        xo.c_2.e("IBG-BR", "setOptions: $opt")
        when (opt) {
            2 -> {
                // The session is fetched again for each option. When it is null the field write is
                // skipped, but options 2 and 4 still call lc.b_2.D().w(false).
                val activeSession = android.support.v4.media.c_2.c()
                if (activeSession != null) {
                    activeSession.k = false
                }
                lc.b_2.D().w(false)
            }
            4 -> {
                val activeSession = android.support.v4.media.c_2.c()
                if (activeSession != null) {
                    activeSession.k = true
                }
                lc.b_2.D().w(false)
            }
            8 -> {
                val activeSession = android.support.v4.media.c_2.c()
                if (activeSession != null) {
                    activeSession.b = true
                }
            }
            16 -> {
                val activeSession = android.support.v4.media.c_2.c()
                if (activeSession != null) {
                    activeSession.m = false
                }
            }
        }
    }
}

/**
 * Updates only the paused column of the survey's row.
 */
fun updateSurveyPaused(db: po.c_2, a: vm.a_2) {
    val cvs = ContentValues()
    cvs.put("paused", a.j)
    updateSurveyRow(db, a.d, cvs)
}

/**
 * Rewrites questions and thanks_list; currentLocale is written only when both the localization and
 * its locale are non-null, otherwise the stored value is kept.
 */
@Throws(JSONException::class)
fun updateSurveyQuestions(db: po.c_2, a: vm.a_2) {
    val cvs = ContentValues()
    cvs.put("questions", vm.c_2.c(a.h).toString())
    cvs.put("thanks_list", vm.d_2.b(a.k).toString())
    val localization = a.l
    if (localization != null) {
        val currentLocale = localization.f
        if (currentLocale != null) {
            cvs.put("currentLocale", currentLocale)
        }
    }
    updateSurveyRow(db, a.d, cvs)
}

/**
 * Updates only the surveyTargeting column; toJson may throw JSONException to the caller.
 */
@Throws(JSONException::class)
fun updateSurveyTargeting(db: po.c_2, a: vm.a_2) {
    val cvs = ContentValues()
    cvs.put("surveyTargeting", a.i.f.toJson())
    updateSurveyRow(db, a.d, cvs)
}

@Synchronized
fun saveSurvey(survey: vm.a_2) {
    val c = lj.a_2.a().c()
    try {
        c.y()
        updateSurvey(c, survey)
        c.W()
    } finally {
        c.A()
        // Acquires and releases the database lock
        synchronized(c) {}
    }
}

/**
 * Every type not listed is switched off. For example, setReportTypes(0, 2) stores bug true,
 * feedback false and "ask a question" true, then calls nd.d_2.i().k() after all three writes.
 */
fun setReportTypes(vararg reportTypes: Int) {
    var hasBugs = false
    var hasFeedback = false
    var hasQuestions = false
    for (type in reportTypes) {
        xo.c_2.e("IBG-BR", "setReportTypes: $type")
        when (type) {
            0 -> {
                hasBugs = true
            }
            1 -> {
                hasFeedback = true
            }
            2 -> {
                hasQuestions = true
            }
        }
    }
    lc.b_2.D().p("bug", hasBugs)
    lc.b_2.D().p("feedback", hasFeedback)
    lc.b_2.D().p("ask a question", hasQuestions)
    nd.d_2.i().k()
}

/**
 * Without a context the title is an empty string. Otherwise the string resource is formatted with
 * hh.c_2(15, c).i(), and the result is passed to zd.c_2.d0 together with
 * dh.q_2.CHATS_TEAM_STRING_NAME.
 */
fun getNotificationTitle(): String {
    val c = dh.g_2.b()
    val title = if (c == null) {
        ""
    } else {
        String.format(
            c.getString(com.instabug.library.R.string.instabug_str_notification_title),
            hh.c_2(15, c).i()
        )
    }
    return zd.c_2.d0(dh.q_2.CHATS_TEAM_STRING_NAME, title)
}

/** Stores a trimmed copy of the text around the selection in [editorInfo], as the platform does from API 30. */
fun setSurroundingText(editorInfo: EditorInfo, sourceText: CharSequence) {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 30) {
        l3.b_2.a(editorInfo, sourceText)
    } else {
        if (sdkInt >= 30) {
            l3.b_2.a(editorInfo, sourceText)
        } else {
            // Sorts the selection bounds so that start is never above end. For example,
            // initialSelStart 10 and initialSelEnd 4 give start 4 and end 10.
            val initialSelStart = editorInfo.initialSelStart
            val initialSelEnd = editorInfo.initialSelEnd
            val selectionStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
            val selectionEnd = if (initialSelStart > initialSelEnd) initialSelStart else initialSelEnd
            val length = sourceText.length
            // A negative start or an end past the text length stores null text with offsets 0 and
            // 0.
            if (selectionStart >= 0 && selectionEnd <= length) {
                val variation = editorInfo.inputType and 0xfff
                if (variation == 129 || variation == 225 || variation == 18) {
                    // Password fields never expose their text
                    putSurroundingText(editorInfo, null, 0, 0)
                } else if (length <= 2048) {
                    // Text of up to 2048 characters is stored whole with the original selection
                    // offsets.
                    putSurroundingText(editorInfo, sourceText, selectionStart, selectionEnd)
                } else {
                    // The stored text is limited to 2048 characters. A selection longer than 1024
                    // characters is dropped, keeping only the text around it.
                    val selectionLength = selectionEnd - selectionStart
                    val keptSelection = if (selectionLength > 1024) 0 else selectionLength
                    val textAfterSelection = sourceText.length - selectionEnd
                    val remaining = 2048 - keptSelection
                    // Text before the selection may take up to 80% of the remaining budget, and
                    // text after takes what is left. For example, with length 5000 and selection
                    // 3000..3010: remaining is 2038, before is min(3000, 1630) = 1630, after is
                    // min(1990, 408) = 408, and the total is 2048.
                    var afterLength = Math.min(
                        textAfterSelection,
                        remaining - Math.min(selectionStart, (remaining * 0.8).toInt())
                    )
                    var beforeLength = Math.min(selectionStart, remaining - afterLength)
                    var beforeStart = selectionStart - beforeLength
                    // Moves the start forward so that a surrogate pair is never split at the front
                    // of the slice.
                    if (Character.isLowSurrogate(sourceText[beforeStart])) {
                        beforeStart++
                        beforeLength--
                    }
                    // Drops a trailing high surrogate so that the slice never ends halfway through
                    // a pair.
                    if (Character.isHighSurrogate(sourceText[selectionEnd + afterLength - 1])) {
                        afterLength--
                    }
                    val totalLength = beforeLength + keptSelection + afterLength
                    // When the selection was dropped, the text before and after it is joined, so
                    // both offsets passed below equal beforeLength and the selection collapses to
                    // a cursor at the join.
                    val surrounding = if (keptSelection != selectionLength) {
                        TextUtils.concat(
                            sourceText.subSequence(beforeStart, beforeStart + beforeLength),
                            sourceText.subSequence(selectionEnd, afterLength + selectionEnd)
                        )
                    } else {
                        sourceText.subSequence(beforeStart, totalLength + beforeStart)
                    }
                    // The offsets are relative to the stored slice, not to sourceText.
                    putSurroundingText(editorInfo, surrounding, beforeLength, keptSelection + beforeLength)
                }
            } else {
                putSurroundingText(editorInfo, null, 0, 0)
            }
        }
    }
}

/**
 * Creates the extras bundle when it is missing and writes the text and both offsets under the
 * EditorInfoCompat key names. A null text stores null under the text key. SpannableStringBuilder
 * copies the text, so later changes to the source do not change what was stored.
 */
fun putSurroundingText(editorInfo: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    if (editorInfo.extras == null) {
        editorInfo.extras = Bundle()
    }
    val surrounding = if (text != null) SpannableStringBuilder(text) else null
    editorInfo.extras.putCharSequence(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
        surrounding
    )
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

/**
 * Averages the positions of pointers whose d and g are both true, using c when useCurrent and f
 * otherwise. The components from z0.c_2.c and z0.c_2.d are each divided by the count; for example,
 * two pointers whose summed components are 10 and 20 give 5 and 10. With no such pointer it
 * returns z0.c_2.d.
 */
fun averageCentroid(pointers: k1.i_2, useCurrent: Boolean): Long {
    var sum = z0.c_2.b
    val changes = pointers.a
    val numPointers = changes.size
    var numIncludedPointers = 0
    for (i in 0 until numPointers) {
        val pointer = changes[i] as k1.q_2
        if (pointer.d && pointer.g) {
            sum = z0.c_2.f(sum, if (useCurrent) pointer.c else pointer.f)
            numIncludedPointers++
        }
    }
    return if (numIncludedPointers == 0) {
        z0.c_2.d
    } else {
        val count = numIncludedPointers.toFloat()
        bk.b_2.g(z0.c_2.c(sum) / count, z0.c_2.d(sum) / count)
    }
}

/**
 * Returns the mean, taken through z0.c_2.b, of each included pointer's offset from the centroid,
 * using the same filter and position choice as averageCentroid. It returns 0 when the centroid
 * equals z0.c_2.d.
 */
fun averageDistance(zoomEvent: k1.i_2, useCurrent: Boolean): Float {
    val centroid = averageCentroid(zoomEvent, useCurrent)
    val isCentroidUnspecified = z0.c_2.a(centroid, z0.c_2.d)
    var sumDistances = 0.0f
    if (isCentroidUnspecified) {
        return 0.0f
    }
    val changes = zoomEvent.a
    val pointerCount = changes.size
    var numPressedPointers = 0
    for (i in 0 until pointerCount) {
        val pointer = changes[i] as k1.q_2
        if (pointer.d && pointer.g) {
            sumDistances = z0.c_2.b(z0.c_2.e(if (useCurrent) pointer.c else pointer.f, centroid)) + sumDistances
            numPressedPointers++
        }
    }
    return sumDistances / numPressedPointers
}

/**
 * Builds a survey from the cursor's current row, so the caller must have moved the cursor to a
 * valid row. Flags count as true only when stored as 1. dismissed_at and shown_at are read with
 * getInt and then widened to Long. JSON columns are parsed with JSONArray, and a JSONException
 * propagates to the caller.
 */
@Synchronized
@Throws(JSONException::class)
fun surveyFromCursor(cursor: Cursor): vm.a_2 {
    val columnIndexById = cursor.getColumnIndex("survey_id")
    val columnIndexByType = cursor.getColumnIndex("survey_type")
    val columnIndexByRating = cursor.getColumnIndex("in_app_rating")
    val columnIndexByTitle = cursor.getColumnIndex("survey_title")
    val columnIndexByToken = cursor.getColumnIndex("survey_token")
    val columnIndexByConditionOperator = cursor.getColumnIndex("conditions_operator")
    val columnIndexByAnsweredStatus = cursor.getColumnIndex("answered")
    val columnIndexByDismissedAt = cursor.getColumnIndex("dismissed_at")
    val columnIndexByShownAt = cursor.getColumnIndex("shown_at")
    val columnIndexByCancelledStatus = cursor.getColumnIndex("isCancelled")
    val columnIndexByAttemptCount = cursor.getColumnIndex("attemptCount")
    val columnIndexByEventIndex = cursor.getColumnIndex("eventIndex")
    val columnIndexByShouldShowAgain = cursor.getColumnIndex("shouldShowAgain")
    val columnIndexByPausedStatus = cursor.getColumnIndex("paused")
    val columnIndexBySessionCounter = cursor.getColumnIndex("sessionCounter")
    val columnIndexByQuestions = cursor.getColumnIndex("questions")
    val columnIndexByThanksList = cursor.getColumnIndex("thanks_list")
    val columnIndexByTargetAudiences = cursor.getColumnIndex("targetAudiences")
    val columnIndexByCustomAttributes = cursor.getColumnIndex("customAttributes")
    val columnIndexByUserEvents = cursor.getColumnIndex("userEvents")
    val columnIndexBySurveyState = cursor.getColumnIndex("surveyState")
    val columnIndexBySurveyTargeting = cursor.getColumnIndex("surveyTargeting")
    val columnIndexBySupportedLocales = cursor.getColumnIndex("supportedLocales")
    val columnIndexByIsLocalized = cursor.getColumnIndex("isLocalized")
    val columnIndexByCurrentLocale = cursor.getColumnIndex("currentLocale")
    val columnIndexBySessionId = cursor.getColumnIndex("session_id")
    val id = cursor.getLong(columnIndexById)
    val type = cursor.getInt(columnIndexByType)
    val rating = cursor.getInt(columnIndexByRating)
    val title = cursor.getString(columnIndexByTitle)
    val token = cursor.getString(columnIndexByToken)
    val conditionOperator = cursor.getString(columnIndexByConditionOperator)
    val answeredStatus = cursor.getInt(columnIndexByAnsweredStatus)
    val dismissedAt = cursor.getInt(columnIndexByDismissedAt)
    val shownAt = cursor.getInt(columnIndexByShownAt)
    val cancelledStatus = cursor.getInt(columnIndexByCancelledStatus)
    val attemptCount = cursor.getInt(columnIndexByAttemptCount)
    val eventIndex = cursor.getInt(columnIndexByEventIndex)
    val shouldShowAgain = cursor.getInt(columnIndexByShouldShowAgain)
    val pausedStatus = cursor.getInt(columnIndexByPausedStatus)
    val sessionCounter = cursor.getInt(columnIndexBySessionCounter)
    val questions = cursor.getString(columnIndexByQuestions)
    val thanksList = cursor.getString(columnIndexByThanksList)
    val targetAudiences = cursor.getString(columnIndexByTargetAudiences)
    val customAttributes = cursor.getString(columnIndexByCustomAttributes)
    val userEvents = cursor.getString(columnIndexByUserEvents)
    val surveyState = cursor.getString(columnIndexBySurveyState)
    val surveyTargeting = cursor.getString(columnIndexBySurveyTargeting)
    val supportedLocales = cursor.getString(columnIndexBySupportedLocales)
    val isLocalized = cursor.getInt(columnIndexByIsLocalized)
    val currentLocale = cursor.getString(columnIndexByCurrentLocale)
    // A NULL session_id comes back as null, which matches the putNull in updateSurvey.
    val sessionId = if (cursor.isNull(columnIndexBySessionId)) null else cursor.getString(columnIndexBySessionId)
    val survey = vm.a_2()

    survey.d = id
    survey.f = type
    survey.m = rating == 1
    survey.e = title
    survey.g = token
    val state = survey.i
    state.f.j = conditionOperator
    state.h = answeredStatus == 1
    state.i = dismissedAt.toLong()
    state.j = shownAt.toLong()
    state.k = cancelledStatus == 1
    state.l = attemptCount
    state.m = eventIndex
    state.p = shouldShowAgain == 1
    survey.j = pausedStatus == 1
    state.o = sessionCounter
    survey.h = vm.c_2.a(JSONArray(questions))
    survey.k = vm.d_2.a(JSONArray(thanksList))
    survey.i.f.d = rm.d_2.a(JSONArray(targetAudiences))
    survey.i.f.e = rm.d_2.a(JSONArray(customAttributes))
    survey.i.f.f = rm.d_2.a(JSONArray(userEvents))
    survey.i.q = lo.a_2.G(surveyState)
    // Targeting is rebuilt from its stored JSON text through d() and then assigned to survey.i.f.
    val targeting = rm.g_2()
    targeting.d(surveyTargeting)
    survey.i.f = targeting
    survey.l.a(JSONArray(supportedLocales))
    val localization = survey.l
    localization.f = currentLocale
    localization.d = isLocalized == 1
    survey.o = sessionId
    // This column index is resolved inline, unlike the others read above.
    survey.n = cursor.getInt(cursor.getColumnIndex("isDismissible")) == 1
    return survey
}

/**
 * Chains this modifier with one built from v0.i_2.d and an i0.k_2 made from the two handlers that
 * wrap state, with the flag set to true.
 */
fun v0.l_2.pullRefresh(state: i0.n_2): v0.l_2 {
    val modifier = v0.i_2.d
    val onPull = i0.h_2(state)
    val onRelease = i0.i_2(state)
    return androidx.compose.ui.platform.l1_2.a(
        this,
        androidx.compose.ui.platform.l1_2.a(
            modifier,
            com.bumptech.glide.e_2.z0(modifier, i0.k_2(onPull, onRelease, true), null)
        )
    )
}

/**
 * Wraps observer in four callbacks; the two c1_2 instances differ only in their int argument. All
 * four go to bm.f_2.t with scope inside one x.y_2.
 */
suspend fun detectDragWithObserver(scope: k1.x_2, observer: e0.l1_2) {
    val onStart = e0.b1_2(observer, 0)
    val onEnd = e0.c1_2(observer, 0)
    val onCancel = e0.c1_2(observer, 1)
    val onDrag = e0.d1_2(observer, 0)
    bm.f_2.t(scope, x.y_2(null, onEnd, onCancel, onStart, onDrag))
}

/**
 * Takes atan2 of the first component over the second, converts it to degrees and negates it. For
 * example, components (1, 0) give -90. A zero offset returns 0.
 */
fun offsetAngle(offset: Long): Float {
    return if (z0.c_2.c(offset) != 0.0f || z0.c_2.d(offset) != 0.0f) {
        -(Math.atan2(z0.c_2.c(offset).toDouble(), z0.c_2.d(offset).toDouble()).toFloat()) * 180.0f / 3.1415927f
    } else {
        0.0f
    }
}

/**
 * Passes i with the j and h bounds of constraints to f_2.L; elsewhere in this file j and h are the
 * first two constraintsOf arguments.
 */
fun clampWidth(i: Int, constraints: Long): Int {
    return com.bumptech.glide.f_2.L(i, g2.a_2.j(constraints), g2.a_2.h(constraints))
}

/**
 * Same as clampWidth but uses the i and g bounds, which are the last two constraintsOf arguments.
 */
fun clampHeight(i: Int, constraints: Long): Int {
    return com.bumptech.glide.f_2.L(i, g2.a_2.i(constraints), g2.a_2.g(constraints))
}

/**
 * The width is taken from the high 32 bits of size and the height from g2.i_2.b. Each one goes
 * through f_2.L with its own pair of bounds, and the two results are packed by i1.c_2.i.
 */
fun constrainSize(constraints: Long, size: Long): Long {
    return i1.c_2.i(
        com.bumptech.glide.f_2.L((size shr 32).toInt(), g2.a_2.j(constraints), g2.a_2.h(constraints)),
        com.bumptech.glide.f_2.L(g2.i_2.b(size), g2.a_2.i(constraints), g2.a_2.g(constraints))
    )
}

/**
 * Each of the four bounds of other goes through f_2.L with the matching range of constraints
 * before being repacked, so constraintsOf still checks that each maximum is at least its minimum.
 */
fun constrainConstraints(constraints: Long, other: Long): Long {
    return constraintsOf(
        com.bumptech.glide.f_2.L(g2.a_2.j(other), g2.a_2.j(constraints), g2.a_2.h(constraints)),
        com.bumptech.glide.f_2.L(g2.a_2.h(other), g2.a_2.j(constraints), g2.a_2.h(constraints)),
        com.bumptech.glide.f_2.L(g2.a_2.i(other), g2.a_2.i(constraints), g2.a_2.g(constraints)),
        com.bumptech.glide.f_2.L(g2.a_2.g(other), g2.a_2.i(constraints), g2.a_2.g(constraints))
    )
}

/** True when the color's relative luminance is above one half. */
fun isColorLight(color: Int): Boolean {
    // A color of 0 returns false without any computation.
    if (color != 0) {
        // A per-thread 3-element buffer is reused across calls, so repeated checks do not
        // allocate.
        val cache = y2.b_2.a as ThreadLocal<DoubleArray?>
        var xyz = cache.get()
        if (xyz == null) {
            xyz = DoubleArray(3)
            cache.set(xyz)
        }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        if (xyz.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        }
        // Each channel goes from 0–255 through the standard sRGB decoding curve, linear below
        // 0.04045 and a 2.4 power above it.
        val sr = red / 255.0
        val linearRed = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
        val sg = green / 255.0
        val linearGreen = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
        val sb = blue / 255.0
        val linearBlue = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
        xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
        // Only the Y value decides the result. White gives 100, which is above the threshold,
        // while mid grey 128 gives about 21.6 and returns false.
        xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
        xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
        if (xyz[1] / 100.0 > 0.5) {
            return true
        }
    }
    return false
}

fun isEmulator(): Boolean {
    // && binds tighter than ||, so brand and device must both start with "generic" to count as one
    // match.
    return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains(
        "Android SDK built for x86"
    ) || Build.BOARD == "QC_Reference_Phone" || Build.MANUFACTURER.contains("Genymotion") || Build.MANUFACTURER.contains("unknown") || Build.HOST.startsWith("Build") || Build.BRAND.startsWith(
        "generic"
    ) && Build.DEVICE.startsWith("generic") || "google_sdk" == Build.PRODUCT
}

fun constraintsOf(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // Each failed check throws IllegalArgumentException; for example, constraintsOf(10, 5, 0, 0)
    // fails the first one. Valid bounds are packed by xo.b_2.i.
    require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
    require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
    require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
    return xo.b_2.i(minWidth, maxWidth, minHeight, maxHeight)
}

fun logDebug(logTag: String?, logMessage: String) {
    // A log instance is fetched on every call using SalesforceSDKManager.n().d and a fixed name.
    val logInstance = ko.b_2.a(SalesforceSDKManager.n().d, "LantaRia")
    logInstance.b(ko.a_2.DEBUG, logTag, logMessage)
}

/**
 * Same lookup as logDebug; the exception, which may be null, is passed along with the message.
 */
fun logError(logTag: String?, logMessage: String, exception: Exception?) {
    val logInstance = ko.b_2.a(SalesforceSDKManager.n().d, "LantaRia")
    logInstance.c(ko.a_2.ERROR, logTag, logMessage, exception)
}

fun logDebugWithObject(logTag: String?, logMessage: String, logObject: Any) {
    // The object is rendered by toDebugString and appended after ": ".
    logDebug(logTag, logMessage + ": " + toDebugString(logObject))
}

fun resolveThemeColor(context: Context, themeAttributeId: Int, defaultColor: Int): Int {
    // Returns defaultColor when zd.c_2.n0 resolves nothing. A non-zero resourceId is resolved
    // through v2.k_2.getColor; otherwise the raw data field is returned.
    val typedValue = zd.c_2.n0(themeAttributeId, context)
    return if (typedValue == null) {
        defaultColor
    } else {
        if (typedValue.resourceId != 0) {
            v2.k_2.getColor(context, typedValue.resourceId)
        } else {
            typedValue.data
        }
    }
}

fun resolveViewThemeColor(view: View, attr: Int): Int {
    val context1 = view.context
    val className: String? = view.javaClass.canonicalName
    // Unlike resolveThemeColor there is no default here; the view's class name is passed along
    // with the attribute.
    val value = zd.c_2.p0(view.context, attr, className)
    val r = value.resourceId
    return if (r != 0) {
        v2.k_2.getColor(context1, r)
    } else {
        value.data
    }
}

/** Bit 2 of [mask] drops the width bound, bit 8 the height bound. */
fun maxConstraints(maxWidth: Int, maxHeight: Int, mask: Int): Long {
    // Both minimums are always 0. For example, maxConstraints(100, 200, 8) gives width 0..100 and
    // height 0..Int.MAX_VALUE.
    return constraintsOf(
        0,
        if ((mask and 2) != 0) Int.MAX_VALUE else maxWidth,
        0,
        if ((mask and 8) != 0) Int.MAX_VALUE else maxHeight
    )
}

fun isTabletLayout(context: Context): Boolean {
    // Masks out the size bucket and returns true for bucket 3 and above.
    val layoutSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    return layoutSize >= 3
}

fun isTalkBackEnabled(): Boolean {
    val instance = dh.g_2.b()
    // Returns false when dh.g_2.b() gives no context or no manager is available.
    val accessibilityManager = instance?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    if (accessibilityManager != null) {
        val serviceList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        if (serviceList != null && serviceList.isNotEmpty()) {
            // True when any enabled spoken-feedback service id passes xq.m_2.Y0 with
            // "TalkBackService".
            return serviceList.any { xq.m_2.Y0(it.id, "TalkBackService") }
        }
    }
    return false
}

fun scaleAlpha(color: Int, alpha: Int): Int {
    // The color's own alpha is scaled by alpha/255 with integer division. For example, 200 and 128
    // give 25600/255 = 100.
    return y2.b_2.c(color, Color.alpha(color) * alpha / 255)
}

/**
 * Adds the offsets to every bound and floors the results at 0. Int.MAX_VALUE maximums are kept, so
 * an unbounded side stays unbounded. For example, width 10..50 with offsetX -20 becomes 0..30.
 */
fun offsetConstraints(l: Long, offsetX: Int, offsetY: Int): Long {
    val minWidth = g2.a_2.j(l)
    val maxWidth = g2.a_2.h(l)
    val minHeight = g2.a_2.i(l)
    val maxHeight = g2.a_2.g(l)
    val newMinWidth = minWidth + offsetX
    val finalNewMinWidth = if (newMinWidth < 0) 0 else newMinWidth
    val newMaxWidth = if (maxWidth != Int.MAX_VALUE) {
        val temp = maxWidth + offsetX
        if (temp < 0) 0 else temp
    } else {
        maxWidth
    }
    val newMinHeight = minHeight + offsetY
    val finalNewMinHeight = if (newMinHeight < 0) 0 else newMinHeight
    val newMaxHeight = if (maxHeight != Int.MAX_VALUE) {
        val temp = maxHeight + offsetY
        if (temp < 0) 0 else temp
    } else {
        maxHeight
    }
    return constraintsOf(finalNewMinWidth, newMaxWidth, finalNewMinHeight, newMaxHeight)
}

fun containsPoint(rect: Long, point: Long): Boolean {
    val left = g2.a_2.j(rect)
    val right = g2.a_2.h(rect)
    val top = g2.a_2.i(rect)
    val bottom = g2.a_2.g(rect)
    val rpx = (point shr 32).toInt()
    // The x value comes from the high 32 bits of point and the y value from g2.i_2.b. Both ranges
    // include their end points.
    return rpx in left..right && g2.i_2.b(point) in top..bottom
}

fun blendColorAlpha(start: Int, mask: Float, overlay: Int): Int {
    // The overlay's alpha is scaled by mask and rounded; for example, 255 with 0.5 gives 128. The
    // adjusted overlay is then passed to y2.b_2.b with start.
    val newAlpha = Math.round(Color.alpha(overlay) * mask)
    val adjustedColor = y2.b_2.c(overlay, newAlpha)
    return y2.b_2.b(adjustedColor, start)
}

fun checkElementIndex(index: Int, size: Int) {
    // Valid indexes are 0 to size-1, so a size of 0 always throws.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(lo.a_2.h("index: ", index, ", size: ", size))
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    // Unlike checkElementIndex, index equal to size is accepted, as a position just past the end.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(lo.a_2.h("index: ", index, ", size: ", size))
    }
}

fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    // Bounds are checked before order, so (-1, 3, 10) throws IndexOutOfBoundsException while (5,
    // 3, 10) throws IllegalArgumentException. An empty range with fromIndex equal to toIndex
    // passes.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException(
            h0.l("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString()
        )
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException(lo.a_2.h("fromIndex: ", fromIndex, " > toIndex: ", toIndex))
    }
}

// Color space conversions
fun adaptWhitePoint(matrix: FloatArray, srcWhitePoint: FloatArray, dstWhitePoint: FloatArray): FloatArray {
    // Both white point arrays are overwritten in place with their transformed values, so callers
    // must not reuse them afterwards. The result is the inverse of matrix, times the per-channel
    // ratios, times matrix.
    transformVectorInPlace(matrix, srcWhitePoint)
    transformVectorInPlace(matrix, dstWhitePoint)
    val ratios = floatArrayOf(
        dstWhitePoint[0] / srcWhitePoint[0],
        dstWhitePoint[1] / srcWhitePoint[1],
        dstWhitePoint[2] / srcWhitePoint[2]
    )
    return multiplyMatrix3x3(invertMatrix3x3(matrix), scaleMatrix(ratios, matrix))
}

fun invertMatrix3x3(m: FloatArray): FloatArray {
    // Inverts a column-major matrix by its cofactors, expanding the determinant along the first
    // column. A determinant of 0 gives infinite or NaN entries instead of an exception.
    val c00 = m[4] * m[8] - m[7] * m[5]
    val c01 = m[7] * m[2] - m[1] * m[8]
    val c02 = m[1] * m[5] - m[4] * m[2]
    val det = m[6] * c02 + (m[3] * c01 + m[0] * c00)
    val result = FloatArray(m.size)
    result[0] = c00 / det
    result[1] = c01 / det
    result[2] = c02 / det
    result[3] = (m[6] * m[5] - m[3] * m[8]) / det
    result[4] = (m[8] * m[0] - m[6] * m[2]) / det
    result[5] = (m[2] * m[3] - m[5] * m[0]) / det
    result[6] = (m[3] * m[7] - m[6] * m[4]) / det
    result[7] = (m[6] * m[1] - m[7] * m[0]) / det
    result[8] = (m[0] * m[4] - m[3] * m[1]) / det
    return result
}

fun multiplyMatrix3x3(lhs: FloatArray, rhs: FloatArray): FloatArray {
    // Matrices are column-major, with row r and column c at index c*3+r. The product lhs·rhs
    // applies rhs first and then lhs to a vector.
    val r = FloatArray(9)
    r[0] = lhs[0] * rhs[0] + lhs[3] * rhs[1] + lhs[6] * rhs[2]
    r[1] = lhs[1] * rhs[0] + lhs[4] * rhs[1] + lhs[7] * rhs[2]
    r[2] = lhs[2] * rhs[0] + lhs[5] * rhs[1] + lhs[8] * rhs[2]
    r[3] = lhs[0] * rhs[3] + lhs[3] * rhs[4] + lhs[6] * rhs[5]
    r[4] = lhs[1] * rhs[3] + lhs[4] * rhs[4] + lhs[7] * rhs[5]
    r[5] = lhs[2] * rhs[3] + lhs[5] * rhs[4] + lhs[8] * rhs[5]
    r[6] = lhs[0] * rhs[6] + lhs[3] * rhs[7] + lhs[6] * rhs[8]
    r[7] = lhs[1] * rhs[6] + lhs[4] * rhs[7] + lhs[7] * rhs[8]
    r[8] = lhs[2] * rhs[6] + lhs[5] * rhs[7] + lhs[8] * rhs[8]
    return r
}

fun transformPointX(x: Float, y: Float, z: Float, m: FloatArray): Float {
    // Returns row 0 of the column-major m applied to (x, y, z); the Y and Z variants below use
    // rows 1 and 2.
    return m[0] * x + m[3] * y + m[6] * z
}

fun transformPointY(x: Float, y: Float, z: Float, m: FloatArray): Float {
    return m[1] * x + m[4] * y + m[7] * z
}

fun transformPointZ(x: Float, y: Float, z: Float, m: FloatArray): Float {
    return m[2] * x + m[5] * y + m[8] * z
}

fun transformVectorInPlace(m: FloatArray, v: FloatArray) {
    // All three results are computed before any write, because each one needs the original v[0],
    // v[1] and v[2].
    val x = transformPointX(v[0], v[1], v[2], m)
    val y = transformPointY(v[0], v[1], v[2], m)
    val z = transformPointZ(v[0], v[1], v[2], m)
    v[0] = x
    v[1] = y
    v[2] = z
}

/** Multiplies each column of [b] element-wise by the vector [a]. */
fun scaleMatrix(a: FloatArray, b: FloatArray): FloatArray {
    val result = FloatArray(9)
    result[0] = a[0] * b[0]
    result[1] = a[1] * b[1]
    result[2] = a[2] * b[2]
    result[3] = a[0] * b[3]
    result[4] = a[1] * b[4]
    result[5] = a[2] * b[5]
    result[6] = a[0] * b[6]
    result[7] = a[1] * b[7]
    result[8] = a[2] * b[8]
    return result
}

fun areChromaticitiesEqual(a: b1.r_2, b: b1.r_2): Boolean {
    // The same instance matches at once; otherwise fields a and b must each differ by less than
    // 0.001, so 0.3127 and 0.3128 count as equal.
    if (a === b) return true
    return Math.abs(a.a - b.a) < 0.001f && Math.abs(a.b - b.b) < 0.001f
}

fun rememberStateHolder(composer: k0.i_2?): n7.f_2 {
    val composerImpl = composer as k0.w_2
    // A new n7.f_2 is created and stored with q0 only when the lookup returns ce.a_2.i; later
    // calls return the stored instance. Both composerImpl.s(false) calls run on either path.
    var remembered = v.j_2.d(composerImpl, -726634285, -492369756)
    if (remembered == ce.a_2.i) {
        remembered = n7.f_2()
        composerImpl.q0(remembered)
    }
    composerImpl.s(false)
    val holder = remembered as n7.f_2
    composerImpl.s(false)
    return holder
}

fun currentResources(composer: k0.i_2?): Resources {
    val composerImpl = composer as k0.w_2
    // Reads m0_2.a and discards the result, then reads m0_2.b, casts it to Context and returns its
    // resources.
    composerImpl.k(androidx.compose.ui.platform.m0_2.a)
    return (composerImpl.k(androidx.compose.ui.platform.m0_2.b) as Context).resources
}
