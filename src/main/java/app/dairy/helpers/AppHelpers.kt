/*
 * Gathers static helpers that Java and Kotlin callers share: 4x4 matrix math, a cached arrow icon,
 * rounded-rectangle checks, preference access, a router that turns core events into bug-reporting
 * work, transactional soup and announcement database access, Compose screens for group selection
 * and treatment lists, scroll animation, a circular reveal animator and version-dependent edge
 * effect calls. The APM pieces share state through volatile fields. getApmManager builds and
 * caches the manager. createCoreSession needs that manager and caches the session behind a weak
 * reference. createComposeDispatcher needs both, so building the dispatcher can trigger the other
 * two. Both lazy builders lock on ApmServiceLocator's class, so they serialize against each other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dairy.helpers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.EdgeEffect
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import apm.ApmManager
import apmconfig.ComposePreferences
import apmdi.ApmServiceLocator
import bugcleanup.BugsCleaner
import bugconfigs.BugReportingConfigs
import bugmigration.BugsMigrator
import bugmodels.Bug
import bugprefs.BugPreferences
import bugsettings.BugSettings
import bugsync.BugsSyncer
import com.application.dairy.diary.EventMapper
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import com.application.dairy.diary.animaltreatment.presentation.dose.DatePickerDateListener
import com.application.dairy.diary.animaltreatment.presentation.dose.DateSetHandler
import com.application.dairy.diary.allalix.presentation.GroupSelectionHandler
import com.application.dairy.diary.login.presentation.DisposableEffectFactory
import com.application.dairy.diary.login.presentation.DoListItem
import com.application.dairy.diary.login.presentation.DoListItemClick
import com.application.dairy.diary.login.presentation.TreatmentListLambda
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import com.application.dairy.diary.paddock.presentation.ElrinexHistorySave
import com.google.android.material.circularreveal.CircularRevealWidget
import composeevents.ComposeEventDispatcher
import composespans.ComposeSpansManager
import coreevents.CleanupEvent
import coreevents.CoreEvent
import coreevents.EncryptionEvent
import coreevents.FeaturesFetched
import coreevents.ModesFetched
import coreevents.ResetEvent
import coreevents.SyncEvent
import coreservices.CoreServiceLocator
import database.DatabaseManager
import dateutil.DateParts
import defaults.DefaultsProvider
import diagnostics.ErrorLog
import eventhandlers.ComposeEventHandler
import executors.ExecutorsProvider
import grouplists.GroupListContent
import groupstate.GroupSelectionState
import groupviewmodels.GroupViewModel
import inputs.ActionButtons
import inputs.InputOptions
import jsonutil.JsonUtils
import kotlinx.coroutines.internal.Symbol
import listutil.ListUtils
import logging.BugLog
import mainviewmodels.MainViewModel
import mappers.SpanMapper
import migration.MigrationHolder
import namedexecutors.NamedExecutor
import navgraphs.AnimalTreatmentNavGraph
import net.sqlcipher.database.SQLiteDatabase
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import params.UrlParameter
import plans.Plan
import planstate.PlanState
import requests.RequestBuilder
import scrolling.ScrollTarget
import settings.SettingsManager
import smartstore.SoupStore
import soups.SoupEntry
import spansdb.ComposeSpansDao
import app.sync.AnimalTreatmentViewModel
import users.UserData
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.NoSuchElementException

object AppHelpers {
    @Volatile
    @JvmField
    var apmManager: ApmManager? = null

    /**
     * Read by shouldUseLegacyNotification, where a non-null intent is one of the two conditions
     * for the legacy path.
     */
    @JvmField
    var launchIntent: Intent? = null

    /**
     * Sentinel instance meant to be compared by reference; its string only labels it when printed.
     */
    @JvmField
    val removedTaskMarker = Symbol("REMOVED_TASK")

    @JvmField
    val closedEmptyMarker = Symbol("CLOSED_EMPTY")

    /**
     * Holds the session weakly so this cache alone does not keep it alive; once it is collected,
     * getCoreSession builds a new one.
     */
    @Volatile
    @JvmField
    var cachedSessionRef: WeakReference<ComposeSpansManager>? = null

    @JvmField
    var requestCode: Int = 0

    /**
     * Set by createComposeDispatcher whenever it builds a dispatcher; a failed build leaves the
     * previous value in place.
     */
    @Volatile
    @JvmField
    var composeEventDispatcher: ComposeEventDispatcher? = null

    /**
     * Backing cache for keyboardArrowRight; null until the first access.
     */
    @JvmField
    var keyboardArrowRightIcon: ImageVector? = null

    // Dot product of the given row of the left matrix with the given column of the right one (4x4, row-major).
    @JvmStatic
    fun dotRow(left: FloatArray, row: Int, right: FloatArray, column: Int): Float {
        // Rows are four floats wide in row-major order, so row 2 starts at index 8 of left.
        val offset: Int = row * 4
        // Column entries of right sit at column, 4+column, 8+column and 12+column; for row 1 and
        // column 2 this multiplies left[4..7] by right[2], right[6], right[10] and right[14] and
        // sums them.
        return (left[offset + 3] * right[12 + column]) + ((left[offset + 2] * right[8 + column]) + ((left[offset + 1] * right[4 + column]) + (left[offset + 0] * right[0 + column])))
    }

    // Replaces a with the product b x a.
    @JvmStatic
    fun multiplyMatrix4x4(a: FloatArray, b: FloatArray) {
        // All sixteen entries go into locals before any write because a is both an input and the
        // output; writing a[0] early would corrupt every later dotRow call that reads column 0 of
        // a.
        val m00 = dotRow(b, 0, a, 0)
        val m01 = dotRow(b, 0, a, 1)
        val m02 = dotRow(b, 0, a, 2)
        val m03 = dotRow(b, 0, a, 3)
        val m10 = dotRow(b, 1, a, 0)
        val m11 = dotRow(b, 1, a, 1)
        val m12 = dotRow(b, 1, a, 2)
        val m13 = dotRow(b, 1, a, 3)
        val m20 = dotRow(b, 2, a, 0)
        val m21 = dotRow(b, 2, a, 1)
        val m22 = dotRow(b, 2, a, 2)
        val m23 = dotRow(b, 2, a, 3)
        val m30 = dotRow(b, 3, a, 0)
        val m31 = dotRow(b, 3, a, 1)
        val m32 = dotRow(b, 3, a, 2)
        val m33 = dotRow(b, 3, a, 3)
        a[0] = m00
        a[1] = m01
        a[2] = m02
        a[3] = m03
        a[4] = m10
        a[5] = m11
        a[6] = m12
        a[7] = m13
        a[8] = m20
        a[9] = m21
        a[10] = m22
        a[11] = m23
        a[12] = m30
        a[13] = m31
        a[14] = m32
        a[15] = m33
    }

    @JvmStatic
    fun applyServerUrl(request: RequestBuilder, user: UserData?) {
        // Picks the URL in three cases: a user with a URL uses it; a user whose URL is null uses
        // the URL held by SettingsManager; a null user falls back to DefaultsProvider.
        val serverUrl: String = user?.serverUrl ?: if (user != null && user.serverUrl == null) {
            SettingsManager.getInstance()
            SettingsManager.getServerUrl()
        } else {
            DefaultsProvider.INSTANCE.getServerUrl()
        }
        // The chosen URL replaces any server parameter already on the request.
        request.serverUrlParameter = UrlParameter(serverUrl, 1)
    }

    @get:JvmStatic
    val keyboardArrowRight: ImageVector
        get() {
            // Builds the vector once; every later access returns the same instance.
            val cached = keyboardArrowRightIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVector.Builder(
                name = "Filled.KeyboardArrowRight",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            )
            val pathBuilder = PathBuilder()
            // Traces a chevron in the 24-unit viewport: from (8.59,16.59) down to the inner tip
            // (13.17,12) and up to (8.59,7.41), across to (10,6), then relative moves to the outer
            // tip (16,12), to (10,18), and back by (-1.41,-1.41) to the start.
            pathBuilder.moveTo(8.59f, 16.59f)
            pathBuilder.lineTo(13.17f, 12.0f)
            pathBuilder.lineTo(8.59f, 7.41f)
            pathBuilder.lineTo(10.0f, 6.0f)
            pathBuilder.lineToRelative(6.0f, 6.0f)
            pathBuilder.lineToRelative(-6.0f, 6.0f)
            pathBuilder.lineToRelative(-1.41f, -1.41f)
            pathBuilder.close()
            // The fill is plain black, so callers tint it to get other colours.
            builder.addPath(pathBuilder.nodes, fill = SolidColor(Color.Black))
            val icon = builder.build()
            keyboardArrowRightIcon = icon
            return icon
        }

    @JvmStatic
    fun isUniformCornerRadius(rect: RoundRect): Boolean {
        // True only when every corner has equal x and y and all of them match topLeft.x. Example:
        // four corners of (8,8) give true; a topLeft of (8,4) fails at the first check.
        // Comparisons use exact float equality.
        val topLeft = rect.topLeftCornerRadius
        if (topLeft.x == topLeft.y) {
            val topRight = rect.topRightCornerRadius
            if (topLeft.x == topRight.x && topLeft.x == topRight.y) {
                val bottomRight = rect.bottomRightCornerRadius
                if (topLeft.x == bottomRight.x && topLeft.x == bottomRight.y) {
                    val bottomLeft = rect.bottomLeftCornerRadius
                    if (topLeft.x == bottomLeft.x && topLeft.x == bottomLeft.y) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun uniformRoundedRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        cornerRadius: CornerRadius,
    ): RoundRect {
        // One radius object is shared by all four corners, so isUniformCornerRadius always returns
        // true for the rectangles built here.
        val radius = CornerRadius(cornerRadius.x, cornerRadius.y)
        return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
    }

    @JvmStatic
    fun isNotificationSoundEnabled(): Boolean {
        // When the accessor yields null preferences, the result is false, the same as when the key
        // is missing.
        val prefs = androidx.appcompat.app.u_2.a().e as SharedPreferences?
        return prefs?.getBoolean("ibc_notification_sound", false) ?: false
    }

    @JvmStatic
    fun getCacheTtlSeconds(): Long {
        // Gives 60 both when the preferences are null and when the key is absent.
        val prefs = androidx.appcompat.app.u_2.a().e as SharedPreferences?
        return prefs?.getLong("ibc_ttl", 60L) ?: 60L
    }

    @JvmStatic
    fun saveLastChatTime(time: Long) {
        // Does nothing when the preferences are null; apply() persists the value asynchronously.
        val prefs = androidx.appcompat.app.u_2.a().e as SharedPreferences?
        prefs?.edit()?.putLong("ibc_last_chat_time", time)?.apply()
    }

    @JvmStatic
    fun onCoreEvent(context: Context?, coreEvent: CoreEvent) {
        // Every event is logged before any branch runs, including those that match no case.
        BugLog.verbose(
            "IBG-BR",
            "receive new IBG core event: ${coreEvent}",
        )
        // Sync, cleanup, reset and encryption are matched by equality, while FeaturesFetched and
        // ModesFetched are type checks because they carry data.
        if (coreEvent == SyncEvent) {
            BugsSyncer.getInstance().run()
        } else if (coreEvent == CleanupEvent) {
            BugsCleaner.getInstance().run()
        } else if (coreEvent == ResetEvent) {
            BugSettings.getInstance()
            // A reset sets last_bug_time back to 0; it is skipped silently when either the
            // preferences or their editor is null.
            val preferences = BugPreferences.getInstance()
            if (preferences != null) {
                val editor = preferences.editor
                if (editor != null) {
                    editor.putLong("last_bug_time", 0L)
                    editor.apply()
                }
            }
        } else if (coreEvent == EncryptionEvent) {
            // Migration needs a context; with a null context the event is ignored.
            if (context != null) {
                // The migrator is created on first use and kept in MigrationHolder for later
                // events.
                if (MigrationHolder.migrator == null) {
                    MigrationHolder.migrator = BugsMigrator()
                }
                val migrator = MigrationHolder.migrator!!
                val plainStore = migrator.plainStore
                try {
                    // Nothing is read or moved unless shouldMigrate() agrees; the plain store is
                    // still closed in the finally block.
                    if (BugsMigrator.shouldMigrate()) {
                        val bugs: List<Bug> = plainStore.getBugs(context)
                        if (bugs.isNotEmpty()) {
                            BugLog.info("IBG-BR", "Migrating ${bugs.size} bugs to encrypted table")
                            for (bug in bugs) {
                                val bugId = bug.id
                                // Bugs without an id are neither copied nor deleted, so they stay
                                // in the plain store.
                                if (bugId != null) {
                                    try {
                                        migrator.encryptedStore.insert(bug)
                                    } catch (e: JSONException) {
                                        ErrorLog.log(
                                            0,
                                            String.format("Failed to migrate bug with id %s to encrypted DB, dropping it.", bugId),
                                            e,
                                        )
                                    }
                                    plainStore.delete(bugId)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any other failure ends the loop at that bug; bugs after it stay in the plain
                    // store for a later migration.
                    BugPreferences(e).report()
                } finally {
                    // Runs on success and on failure alike, so the plain store is never left open
                    // by this method.
                    plainStore.close()
                }
            }
        } else if (coreEvent is FeaturesFetched) {
            val response = coreEvent.response
            if (response != null) {
                try {
                    // Parses the feature response only when it is non-null; fields set before a
                    // parse failure keep their new values.
                    val json = JSONObject(response)
                    // A missing product_usage_exceeded object or key counts as not exceeded.
                    val usageExceeded = json.optJSONObject("product_usage_exceeded")?.optBoolean("bug_reporting") ?: false
                    BugReportingConfigs.usageExceeded = usageExceeded
                    // Marks the value as loaded even when it came from the default, and persists
                    // the same value.
                    BugReportingConfigs.usageExceededLoaded = true
                    BugReportingConfigs.getEditor()?.putBoolean("bug_reporting_usage_exceeded", usageExceeded)?.apply()
                    // rsaEnabled changes only when the bugs object exists and contains rsa;
                    // otherwise it keeps its current value.
                    val bugsConfig = json.optJSONObject("bugs")?.takeIf { it.has("rsa") }
                    if (bugsConfig != null) {
                        BugReportingConfigs.rsaEnabled = bugsConfig.optBoolean("rsa", true)
                    }
                    // user_consent defaults to true when the response omits it.
                    val userConsent = json.optBoolean("user_consent", true)
                    BugReportingConfigs.getEditor()?.putBoolean("user_consent", userConsent)?.apply()
                } catch (e: Exception) {
                    ErrorLog.log(0, "couldn't parse bug reporting feature flags ", e)
                }
            }
            // The configuration handler runs even when the response was null or failed to parse,
            // so it sees whatever the flags currently hold.
            val handler = CoreServiceLocator.getConfigurationsHandler()
            handler.handle(BugReportingConfigs.configurationsProvider)
        } else if (coreEvent is ModesFetched) {
            // Reads the mode stored under key 1: 0 disables both flags, 1 enables only
            // modeEnabled, and 2 or more enables both; a missing key leaves both flags unchanged.
            val mode = coreEvent.modesMap[1]
            if (mode != null) {
                BugReportingConfigs.modeEnabled = mode > 0
                BugReportingConfigs.modeFullEnabled = mode > 1
            }
            val handler = CoreServiceLocator.getConfigurationsHandler()
            handler.handle(BugReportingConfigs.configurationsProvider)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun loadSoupEntryByColumn(
        store: SoupStore,
        soupName: String,
        idColName: String,
        id: String,
    ): SoupEntry {
        // Locks on the database object and then opens a store transaction.
        // setTransactionSuccessful is reached only when lookup and conversion both succeed, and
        // endTransaction in the finally block closes the transaction either way.
        val database: SQLiteDatabase = store.getDatabase()
        synchronized(database) {
            store.beginTransaction()
            try {
                val soupEntryId = store.lookupSoupEntryId(soupName, idColName, id)
                // A negative entry id means no row matched id in idColName.
                if (soupEntryId < 0L) {
                    throw NoSuchElementException("id=$id was not found in soup $soupName")
                }
                // A JSONException from retrieve or toJsonObject propagates to the caller, as the
                // @Throws declares.
                val entries: JSONArray = store.retrieve(soupName, soupEntryId)
                val entry = SoupEntry(JsonUtils.toJsonObject(entries), soupEntryId)
                store.setTransactionSuccessful()
                return entry
            } finally {
                store.endTransaction()
            }
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun loadSoupEntryById(
        store: SoupStore,
        soupName: String,
        id: String,
    ): SoupEntry {
        // Same flow as loadSoupEntryByColumn, but the column is fixed to Id and lookup or retrieve
        // failures are rethrown as IllegalArgumentException with the cause attached.
        val database: SQLiteDatabase = store.getDatabase()
        synchronized(database) {
            store.beginTransaction()
            try {
                // runCatching catches any throwable from the lookup, so JSON errors there also
                // turn into IllegalArgumentException.
                val soupEntryId = runCatching { store.lookupSoupEntryId(soupName, "Id", id) }
                    .getOrElse {
                        throw IllegalArgumentException(
                            "Could not retrieve single soup ID for provided ID=$id and column name=Id",
                            it,
                        )
                    }
                // This check sits outside runCatching, so a missing id reaches the caller as
                // NoSuchElementException, not IllegalArgumentException.
                if (soupEntryId < 0L) {
                    throw NoSuchElementException("id=$id was not found in soup $soupName")
                }
                val entries: JSONArray = runCatching { store.retrieve(soupName, soupEntryId) }
                    .getOrElse {
                        throw IllegalArgumentException(
                            "Could not retrieve single soup ID for provided ID=$id and column name=Id",
                            it,
                        )
                    }
                // The conversion is not wrapped, so a JSONException here propagates unchanged.
                val entry = SoupEntry(JsonUtils.toJsonObject(entries), soupEntryId)
                store.setTransactionSuccessful()
                return entry
            } finally {
                store.endTransaction()
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun updateAnnouncementAssetPath(
        assetPath: String,
        announcementItemId: Long,
        assetId: Long,
    ) {
        // @Synchronized locks on the AppHelpers object, so concurrent callers update the table one
        // at a time.
        val db = DatabaseManager.getInstance().openDatabase()
        val whereArgs = arrayOf<String>(assetId.toString())
        db.beginTransaction()
        val values = ContentValues()
        values.put("asset_id", assetId)
        values.put("announcement_item_id", announcementItemId)
        values.put("asset_path", assetPath)
        // Updates every row whose asset_id matches and rewrites all three columns; when no row
        // matches, nothing is inserted.
        db.update("announcement_assets_table", values, "asset_id=? ", whereArgs)
        db.setTransactionSuccessful()
        db.endTransaction()
        synchronized(db) {}
    }

    // Single-line text that only draws once its layout no longer overflows.
    @JvmStatic
    @Composable
    fun autoResizeText(
        modifier: Modifier = Modifier,
        text: String,
        fontSize: TextUnit = MaterialTheme.typography.m.fontSize,
        textAlign: TextAlign = TextAlign.Center,
        fontWeight: FontWeight = FontWeight.m,
        style: TextStyle = MaterialTheme.typography.e,
        color: Color,
    ) {
        // Both states are remembered without keys, so the shrunken style persists across
        // recompositions and a later change to style does not reset it.
        var textStyle by remember { mutableStateOf(style) }
        var readyToDraw by remember { mutableStateOf(false) }
        Text(
            text = text,
            modifier = modifier.drawWithContent {
                // The text stays invisible while it is being shrunk, so no oversized intermediate
                // layout ever shows.
                if (readyToDraw) {
                    drawContent()
                }
            },
            color = color,
            fontWeight = fontWeight,
            textAlign = textAlign,
            maxLines = 1,
            onTextLayout = { result ->
                if (result.didOverflowWidth) {
                    // An unspecified size has no value to scale, so it is first replaced by the
                    // fontSize argument.
                    if (textStyle.fontSize.isUnspecified) {
                        textStyle = textStyle.copy(fontSize = fontSize)
                    }
                    // Each overflowing layout shrinks the size by 5% and the new style triggers
                    // another layout: 20sp becomes 19sp, then 18.05sp, until the line fits and
                    // readyToDraw is set.
                    textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.95)
                } else {
                    readyToDraw = true
                }
            },
            style = textStyle,
        )
    }

    @JvmStatic
    @Composable
    fun selectGroupScreen(
        navController: NavHostController,
        viewModel: GroupViewModel,
    ) {
        // A record with no group name starts the selection as an empty string.
        val groupName = viewModel.getSelectedRecord().groupName ?: ""
        // Created once for this composition and seeded from the record's group name; the list
        // content and the handler share it.
        val selectionState = remember { GroupSelectionState(groupName) }
        val onGroupSelected = GroupSelectionHandler(viewModel, selectionState, navController, 3)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white_background))
                .padding(top = 12.dp, end = 7.dp),
        ) {
            val title = stringResource(R.string.select_group)
            kotlinx.coroutines.c0_2.b(null, true, stringResource(R.string.back), title, null, navController, false, false, false)
            // Rows come from GroupListContent, which receives the same view model, state, handler
            // and navigation controller.
            LazyColumn(
                modifier = Modifier.padding(start = 12.dp),
                content = GroupListContent(viewModel, selectionState, onGroupSelected, navController, 10),
            )
        }
    }

    @JvmStatic
    @Composable
    fun animalTreatmentListScreen(
        mainViewModel: MainViewModel,
        navController: NavController,
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so the effect is disposed and set up again only when the
        // owner changes.
        DisposableEffect(lifecycleOwner, effect = DisposableEffectFactory(lifecycleOwner, 3))
        Column(modifier = Modifier.background(colorResource(R.color.greybackground))) {
            // The list is rebuilt from treatmentRecords on every recomposition of this column.
            val doList = ArrayList<DoListItem>()
            ListUtils.toOrderedList(mainViewModel.treatmentRecords.value).forEachIndexed { _, item ->
                val record = item.record
                val animalId = record.animalId
                // Uses animalId when it is non-empty and otherwise falls back to birthId; when
                // birthId is also null, the title becomes an empty string.
                val title = if (animalId.isNullOrEmpty()) record.birthId else record.animalId
                // Apart from the title and the record, every row gets the same fixed strings.
                doList.add(
                    DoListItem(
                        title ?: "",
                        "Animals to be treated",
                        com.bumptech.glide.d_2.c0("12,17,22,27,277"),
                        "Dose OverDue",
                        "Today",
                        record,
                    ),
                )
            }
            LazyColumn(
                modifier = Modifier
                    .background(colorResource(R.color.white_background))
                    .fillMaxWidth(),
                content = TreatmentListLambda(doList, mainViewModel, navController, 1),
            )
        }
    }

    @JvmStatic
    @Composable
    fun doseListItemRow(
        dolist: DoListItem,
        mainViewModel: MainViewModel,
        navController: NavController,
    ) {
        // The whole item, including both rows and the divider, is one click target.
        Column(
            modifier = Modifier
                .background(colorResource(R.color.white_background))
                .clickable(onClick = DoListItemClick(dolist, mainViewModel, navController, 0)),
        ) {
            val record = dolist.record
            Row {
                // Shows the first non-empty value among animalId, birthId and mobName; with none
                // of them, or with a null record, the row is empty.
                if (!record?.animalId.isNullOrEmpty()) {
                    Text(
                        "  AnimalId: ",
                        color = colorResource(R.color.grey_dark_text),
                        style = MaterialTheme.typography.i,
                    )
                    Text(
                        (record?.animalId).toString(),
                        color = colorResource(R.color.grey_dark_text),
                        style = MaterialTheme.typography.i,
                    )
                } else if (!record?.birthId.isNullOrEmpty()) {
                    Text(
                        "  BirthId: ",
                        color = colorResource(R.color.grey_dark_text),
                        style = MaterialTheme.typography.i,
                    )
                    Text(
                        (record?.birthId).toString(),
                        color = colorResource(R.color.grey_dark_text),
                        style = MaterialTheme.typography.i,
                    )
                } else if (!record?.mobName.isNullOrEmpty()) {
                    Text(
                        "  MobName: ",
                        color = colorResource(R.color.grey_dark_text),
                        style = MaterialTheme.typography.i,
                    )
                    Text(
                        (record?.mobName).toString(),
                        color = colorResource(R.color.grey_dark_text),
                        style = MaterialTheme.typography.i,
                    )
                }
            }
            Row {
                // Precedence example: an observedCondition with no treatmentName gives the
                // observed label even when treatmentType is Non-RVM. A null record falls through
                // to the whole-herd label because animalId and birthId both read as empty.
                val recordType: String =
                    if (!record?.observedCondition.isNullOrEmpty() && record?.treatmentName.isNullOrEmpty()) {
                        "Observed Sick/Mortality"
                    } else if (record?.treatmentType == "Non-RVM" || record?.treatmentType == "Teat Spray") {
                        "Non-RVM"
                    } else if (record?.animalId.isNullOrEmpty() && record?.birthId.isNullOrEmpty()) {
                        "Whole Heard Treatment"
                    } else {
                        "Individual Animal Treatments"
                    }
                // JSONObject.getString throws JSONException when the Name key is missing.
                val recordName = record?.recordTypeJson?.getString("Name")
                // The record type row appears only when the JSON name is non-empty, yet it shows
                // the derived recordType rather than that name.
                if (!recordName.isNullOrEmpty()) {
                    Text(
                        "  Record Type: ",
                        color = colorResource(R.color.grey_dark_text),
                        style = MaterialTheme.typography.i,
                    )
                    Text(
                        recordType,
                        color = colorResource(R.color.grey_dark_text),
                        style = MaterialTheme.typography.i,
                    )
                }
            }
            val dividerColor = colorResource(R.color.greydark)
            Divider(
                modifier = Modifier
                    .padding(start = 22.dp, top = 12.dp, bottom = 12.dp)
                    .background(colorResource(R.color.white_all)),
                color = dividerColor,
            )
        }
    }

    @JvmStatic
    fun shouldUseLegacyNotification(): Boolean {
        // True only when a launch intent is stored and the device runs below API 34.
        return launchIntent != null && Build.VERSION.SDK_INT < 34
    }

    @JvmStatic
    fun getCoreSession(): ComposeSpansManager? {
        // Lock-free fast path: a live cached session is returned without synchronizing.
        val ref = cachedSessionRef
        if (ref != null) {
            val session = ref.get()
            if (session != null) {
                return session
            }
        }
        // Uses the same lock as getApmManager. The re-read inside the lock keeps a session built
        // by a thread that won the race from being built a second time.
        synchronized(ApmServiceLocator::class.java) {
            val current = cachedSessionRef
            // Still null when createCoreSession cannot get all its dependencies.
            return current?.get() ?: createCoreSession()
        }
    }

    @JvmStatic
    fun createCoreSession(): ComposeSpansManager? {
        // Each missing dependency, whether session manager, database manager or APM manager,
        // yields null, and the cache is written only after a full success.
        val sessionManager = ApmServiceLocator.getSessionManager()
        var session: ComposeSpansManager? = null
        if (sessionManager != null) {
            val databaseManager = ApmServiceLocator.getDatabaseManager()
            val spansDao = if (databaseManager != null) {
                val settingsManager = SettingsManager(28)
                val spanMapper = SpanMapper(26)
                ComposeSpansDao(ApmServiceLocator.getApmLogger(), databaseManager, settingsManager, spanMapper)
            } else {
                null
            }
            if (spansDao != null) {
                // May build and cache the APM manager as a side effect.
                val manager = getApmManager()
                if (manager != null) {
                    session = ComposeSpansManager(spansDao, sessionManager, manager, ApmServiceLocator.getApmLogger())
                    cachedSessionRef = WeakReference(session)
                }
            }
        }
        return session
    }

    @JvmStatic
    fun checkLineRange(
        minLines: Int,
        maxLines: Int,
    ) {
        // require throws IllegalArgumentException: (0,3) fails this first check, and (2,1) passes
        // it but fails the next one.
        require(minLines > 0 && maxLines > 0) { "both minLines $minLines and maxLines $maxLines must be greater than zero" }
        require(minLines <= maxLines) { "minLines $minLines must be less than or equal to maxLines $maxLines" }
    }

    @JvmStatic
    suspend fun animateValueSuspend(
        state: ScrollableState,
        value: Float,
        animationSpec: AnimationSpec<Float>,
    ): Float {
        // Holds scroll priority for the whole animation and, on each frame, scrolls by the
        // animated value minus the amount consumed so far. Example: a target of 100 with a frame
        // at 30 scrolls 30. If the edge absorbs part of a step, the next frame asks for the
        // remainder again. The return value is the total actually consumed.
        var consumed = 0f
        state.scroll(MutatePriority.Default) {
            var previousValue = 0f
            animate(0f, value, animationSpec = animationSpec) { currentValue, _ ->
                previousValue += scrollBy(currentValue - previousValue)
            }
            consumed = previousValue
        }
        return consumed
    }

    @JvmStatic
    suspend fun animateScrollSuspend(
        target: ScrollTarget,
        value: Float,
    ): Float {
        var consumed = 0f
        target.scroll(MutatePriority.Default) {
            // A single unanimated scrollBy; the result is whatever the target consumed, which can
            // be less than value.
            consumed = scrollBy(value)
        }
        return consumed
    }

    @JvmStatic
    fun createComposeDispatcher(): ComposeEventDispatcher? {
        // The dispatcher is built only when the session, the compose handler, the event handler
        // and the APM manager are all available; otherwise the result is null and the stored
        // dispatcher is left unchanged.
        val session = getCoreSession()
        var dispatcher: ComposeEventDispatcher? = null
        val composeHandler = if (session != null) {
            androidx.biometric.t_2(
                session,
                ApmServiceLocator.getScreenTracker(),
                EventMapper(28),
                androidx.appcompat.app.g_2(ApmServiceLocator.getApmLogger()),
            )
        } else {
            null
        }
        val eventHandler = if (composeHandler != null) {
            ComposeEventHandler(composeHandler, 24)
        } else {
            null
        }
        if (eventHandler != null) {
            val manager = getApmManager()
            if (manager != null) {
                // Normally returns the session just obtained from the cache.
                val currentSession = getCoreSession()
                if (currentSession != null) {
                    val configurationProvider = ApmServiceLocator.getApmConfigurationProvider()
                    val orderedExecutor = ExecutorsProvider.getInstance().orderedExecutor
                    // Events run on the shared ordered executor under a named wrapper, so they are
                    // processed in submission order.
                    val executor = NamedExecutor(orderedExecutor, "ComposeEventDispatcher")
                    dispatcher = ComposeEventDispatcher(configurationProvider, executor, eventHandler, manager, currentSession)
                    composeEventDispatcher = dispatcher
                }
            }
        }
        return dispatcher
    }

    @JvmStatic
    @Composable
    fun rememberPlan(plan: Plan): PlanState {
        // Created once per composition; because remember has no key, a different plan passed later
        // is ignored.
        return remember { PlanState(plan) }
    }

    @JvmStatic
    fun createRevealAnimator(
        widget: CircularRevealWidget,
        centerX: Float,
        centerY: Float,
        endRadius: Float,
    ): AnimatorSet {
        // Animates the widget's own reveal state toward the given centre and end radius.
        val objectAnimator = ObjectAnimator.ofObject(
            widget,
            CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
            CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
            CircularRevealWidget.RevealInfo(centerX, centerY, endRadius),
        )
        // The start radius comes from the widget's current reveal info, which must be non-null;
        // otherwise this throws after the object animator is already built.
        val revealInfo = widget.revealInfo
            ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
        val startRadius = revealInfo.radius
        // The platform reveal takes integer centres, so fractions are truncated (10.7 becomes 10),
        // while the radii stay floats.
        val animatorCreateCircularReveal: Animator =
            ViewAnimationUtils.createCircularReveal(
                widget as View,
                centerX.toInt(),
                centerY.toInt(),
                startRadius,
                endRadius,
            )
        val animatorSet = AnimatorSet()
        // Both animators play together, so the widget's reveal state and the platform clip move in
        // step.
        animatorSet.playTogether(objectAnimator, animatorCreateCircularReveal)
        return animatorSet
    }

    @JvmStatic
    fun getApmManager(): ApmManager? {
        // Double-checked locking: the lock is taken only while no manager is cached, and the field
        // is re-read inside it.
        return AppHelpers.apmManager ?: synchronized(ApmServiceLocator::class.java) {
            AppHelpers.apmManager ?: run {
                // Missing settings or a missing preferences store returns null without caching, so
                // a later call tries again.
                val apmSettings = ApmServiceLocator.getApmSettings() ?: return@run null
                val preferencesStore = ApmServiceLocator.getPreferencesStore()
                val composePreferences = if (preferencesStore != null) ComposePreferences(preferencesStore) else null
                if (composePreferences == null) {
                    return@run null
                }
                val configurationProvider = ApmServiceLocator.getApmConfigurationProvider()
                val coreComponents = CoreServiceLocator.getCoreComponents()
                ApmManager(configurationProvider, coreComponents, apmSettings, composePreferences)
                    .also { manager -> AppHelpers.apmManager = manager }
            }
        }
    }

    @JvmStatic
    fun getEdgeEffectDistance(effect: EdgeEffect): Float {
        // Below API 31 there is no stored distance to read, so this reports 0.
        return if (Build.VERSION.SDK_INT >= 31) {
            androidx.core.widget.f_2.b(effect)
        } else {
            0.0f
        }
    }

    @JvmStatic
    fun setEdgeEffectDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        // On older versions the delta is applied and then reported back unchanged as the amount
        // consumed.
        return if (Build.VERSION.SDK_INT >= 31) {
            androidx.core.widget.f_2.c(effect, deltaDistance, displacement)
        } else {
            androidx.core.widget.e_2.a(effect, deltaDistance, displacement)
            deltaDistance
        }
    }
}
