/*
 * Bundles many unrelated one-argument callbacks into one class. kind picks the behaviour, and view
 * and owner are untyped captures that each branch casts to the types its kind needs, so a
 * mismatched pairing throws ClassCastException only when the lambda is invoked. The invoke
 * override is the single entry point: it switches on kind and hands groups of kinds to helpers
 * that switch on kind again, covering disposable effects, index selection, lazy list items,
 * permission results and cleanup. A kind that a helper doesn't list falls into that helper's else
 * branch, and kinds invoke doesn't list, such as 7 and 8, reach the Throwable overload. The
 * captures are fixed at construction and never reassigned.
 */
package app.ui.lambdas

import activities.ResultActivity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import anr.AnrConfigImpl
import anr.AnrMigrator
import anr.MigrationCandidate
import anr.SessionFileFilter
import anrmodels.AnrIncident
import binding.BindingHandle
import com.application.dairy.diary.customproduct.CustomProductState
import com.application.dairy.diary.allalix.presentation.AllaLixForm
import com.application.dairy.diary.allalix.presentation.AllaLixState
import com.application.dairy.diary.login.presentation.ObserverDisposableResult
import com.application.dairy.diary.elrinex.presentation.ElrinexBackCallback
import com.application.dairy.diary.elrinex.presentation.ElrinexRefreshJob
import composables.EmptyDisposableResult
import composables.LazyItemContent
import diagnostics.Diagnostics
import dialogs.DialogStackNavigator
import dispatch.HandlerDispatcher
import disposers.ObjectDisposableResult
import rensator.RensaTor
import effects.PairDisposableResult
import features.FeatureToggle
import filemeta.FileToUpload
import files.PathResolver
import allalix.state.ApplicationTypeState
import allalix.state.AreaFormState
import allalix.state.AreaUnitState
import incidents.AnrIncidentFactory
import java.io.File
import java.io.FileInputStream
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.AndroidComposeView
import layout.LayoutElement
import layout.NodeOwner
import layout.ValueRef
import linkhandlers.LinkActionHandler
import links.LinkHandler
import models.ProductViewModel
import modifier.UiModifier
import navoptions.NavOptionsLambdas
import network.RequestBuilder
import network.RequestParameter
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import observers.EntryLifecycleObserver
import popup.PopupWindowView
import popup.PositionProvider
import requests.AppHelpersIm
import results.FlowResult
import app.dratano.PhotoEvidenceViewModel as DrataNoViewModel
import selection.SelectionViewModel
import sessions.Attachment
import sessions.AttachmentType
import storage.StateFileLocator
import styledtext.StyledText
import styledtext.TextAnnotation
import styledtext.annotationsAt
import support.CommonHelpers
import terminations.Termination
import app.dairy.treatment.provide
import sobject.SObjectRecord
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import sqlite.QueryCursor
import sqlite.SelectionArgs

/**
 * The Lambda arity of 1 matches the single argument of invoke; kind must be one of the values the
 * branches below expect for the casts to hold.
 */
class CompositeLambda(
        val kind: Int,
        val view: Any?,
        val owner: Any?
    ) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the result a disposable effect keeps; any observer or callback is registered here
     * before the result is returned, and each result is built from the objects its kind registered
     * or received.
     */
    fun createDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            // Kind 3 makes owner the popup's position provider and recomputes the position at
            // once; the result it returns is built from a number alone and holds no object.
            3 -> {
                val popup = view as PopupWindowView
                popup.positionProvider = owner as PositionProvider
                popup.updatePosition()
                EmptyDisposableResult(3)
            }
            // Kind 5 registers nothing; the navigator and entry are only handed to the result.
            5 -> {
                val dialogNavigator = view as DialogStackNavigator
                val entry = owner as NavBackStackEntry
                PairDisposableResult(8, dialogNavigator, entry)
            }
            // Kind 6 observes the entry's lifecycle with an observer that also holds the entries
            // list, and the result keeps entry and observer together.
            6 -> {
                val entries = owner as List<*>
                val entry = view as NavBackStackEntry
                val observer = EntryLifecycleObserver(1, entries, entry)
                entry.lifecycle.addObserver(observer)
                PairDisposableResult(9, entry, observer)
            }
            // Kind 14 adds no callback when the dispatcher is null, but the result is still built
            // around owner, so owner must be an ElrinexBackCallback either way.
            14 -> {
                val dispatcher = view as OnBackPressedDispatcher?
                if (dispatcher != null) {
                    dispatcher.addCallback(owner as ElrinexBackCallback)
                }
                ObjectDisposableResult(owner as ElrinexBackCallback, 14)
            }
            // Kind 20 registers nothing and only wraps the permission state.
            20 -> {
                val permissionState = view as com.google.accompanist.permissions.a_2
                ObjectDisposableResult(permissionState, 15)
            }
            else -> {
                val lifecycle = view as Lifecycle
                val observer = owner as LifecycleObserver
                lifecycle.addObserver(observer)
                ObserverDisposableResult(lifecycle, observer, 10)
            }
        }
    }

    /**
     * Kinds 10 and 16 look the value up in the owner list, so index must lie in 0 until its size
     * or get throws IndexOutOfBoundsException; for example, index 2 with owner ["a", "b", "c"]
     * selects "c". Kind 11 stores the raw index without any range check.
     */
    fun onIndexChanged(index: Int) {
        when (kind) {
            10 -> (view as AreaFormState).selectedItem.value = (owner as List<*>)[index]
            11 -> (view as AreaUnitState).selectedIndex.value = index
            16 -> (view as SelectionViewModel).selectedOption.value = (owner as List<*>)[index]
            else -> {
                val text = view as StyledText
                if (text.annotationsAt(index, index, "link").firstOrNull() as TextAnnotation? != null) {
                    val linkType = ((owner as LinkHandler) as LinkActionHandler).type
                    val linkText = text.text
                    // Both link types currently take no action on the tapped text.
                    when (linkType) {
                        0 -> linkText
                        else -> linkText
                    }
                }
            }
        }
    }

    /**
     * Kind 13 uses the else branch, so view must be a AllaLixForm and owner a
     * MutableState.
     */
    fun buildLazyColumn(scope: LazyListScope) {
        // Each kind adds exactly one item, and view and owner pass unchanged into its
        // LazyItemContent; only the first LazyItemContent argument (10, 13 or 14) and the casts
        // differ between branches.
        when (kind) {
            9 -> scope.item(
                content = com.bumptech.glide.d_2.G(
                    LazyItemContent(10, view as CustomProductState, owner as ProductViewModel),
                    -7198952,
                    true
                ) as @Composable LazyItemScope.() -> Unit
            )
            12 -> scope.item(
                content = com.bumptech.glide.d_2.G(
                    LazyItemContent(13, view as ApplicationTypeState, owner as AllaLixState),
                    -666237930,
                    true
                ) as @Composable LazyItemScope.() -> Unit
            )
            else -> scope.item(
                content = com.bumptech.glide.d_2.G(
                    LazyItemContent(14, view as AllaLixForm, owner as MutableState<*>),
                    -1953361781,
                    true
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
    }

    fun onPermissionChanged(granted: Boolean) {
        // Kind 15 starts the refresh job in the captured scope only when granted; a denial changes
        // nothing.
        when (kind) {
            15 -> if (granted) {
                (view as CoroutineScope).launch(block = ElrinexRefreshJob(owner as MutableState<*>, null))
            }
            else -> {
                val permissionState = view as com.google.accompanist.permissions.a_2
                val status = permissionState.a()
                permissionState.d.value = status
                (owner as (Boolean) -> Any?).invoke(granted)
            }
        }
    }

    /**
     * Each branch casts p1 to what its kind expects. The result is Unit except for kinds 3, 5, 6,
     * 14, 20 and 22 (the disposable result), 23 (the incident), 24 (the callback's result or
     * null), 25 (the cursor wrapper) and 26 (the attachment paired with its request).
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 ignores p1; the binding is read at each call rather than at construction, and a
        // null binding skips the callback.
        0 -> {
            val binding = (view as ValueRef<*>).value as BindingHandle?
            if (binding != null) {
                (owner as (Any?) -> Any?).invoke(binding)
            }
            Unit
        }
        // Kind 1 rebuilds the element's modifier from p1 on every call, with owner's modifier
        // chained after it, so repeated calls replace the modifier rather than stack onto it.
        1 -> {
            val modifier = p1 as UiModifier
            (view as LayoutElement).modifier = modifier.then(owner as UiModifier)
            Unit
        }
        // Kind 2 hands the holder to the compose view only when the node owner is an
        // AndroidComposeView.
        2 -> {
            val nodeOwner = p1 as NodeOwner
            val composeView = nodeOwner as? AndroidComposeView
            if (composeView != null) {
                val holder = view as ViewHolder
                composeView.w(androidx.compose.ui.platform.t_2(0, composeView, holder))
            }
            // This runs for every node owner: the ref receives the held view and holder.view is
            // null afterwards, so a second call stores null in the ref.
            val removedView = owner as Ref.ObjectRef<Any?>
            val holder = view as ViewHolder
            removedView.element = holder.view
            holder.view = null
            Unit
        }
        3 -> createDisposableEffect(p1 as DisposableEffectScope)
        4 -> {
            val builder = p1 as NavOptionsBuilder
            builder.anim(NavOptionsLambdas.animations)
            val destination = view as NavDestination
            val navController = owner as NavController
            // Pop back to the start destination when none of the target graph's ancestors
            // is the parent of the current destination.
            if (destination is NavGraph &&
                destination.hierarchy.none { it == navController.currentDestination?.parent }
            ) {
                // With no current destination the compared parent is null, which no hierarchy
                // member equals, so a NavGraph target then always gets this pop.
                builder.popUpTo(
                    navController.graph.findStartDestination().id,
                    NavOptionsLambdas.popUpToOptions
                )
            }
            Unit
        }
        5 -> createDisposableEffect(p1 as DisposableEffectScope)
        6 -> createDisposableEffect(p1 as DisposableEffectScope)
        // Kinds 9, 12 and 13 share buildLazyColumn, which tells them apart again by kind.
        9 -> {
            buildLazyColumn(p1 as LazyListScope)
            Unit
        }
        // Kinds 10, 11, 16 and 19 accept any Number and truncate it with toInt, so 2.7 becomes
        // index 2.
        10 -> {
            onIndexChanged((p1 as Number).toInt())
            Unit
        }
        11 -> {
            onIndexChanged((p1 as Number).toInt())
            Unit
        }
        12 -> {
            buildLazyColumn(p1 as LazyListScope)
            Unit
        }
        13 -> {
            buildLazyColumn(p1 as LazyListScope)
            Unit
        }
        14 -> createDisposableEffect(p1 as DisposableEffectScope)
        // Kinds 15 and 21 need a non-null Boolean; a null p1 makes the cast throw.
        15 -> {
            onPermissionChanged(p1 as Boolean)
            Unit
        }
        16 -> {
            onIndexChanged((p1 as Number).toInt())
            Unit
        }
        17 -> {
            // Kind 17 needs a record whose sObject is a RensaTor; category and sfid come from the
            // view model's state values, cast to String?.
            val record = p1 as SObjectRecord
            val document = record.sObject as RensaTor
            val navController = view as NavHostController
            val viewModel = owner as DrataNoViewModel
            // Each value is skipped silently when there is no current entry; all are written before
            // navigate runs. They go into the entry's saved state: its arguments are a copy with this
            // Navigation version, so what is put there is lost.
            navController.currentBackStackEntry?.savedStateHandle?.set("arg_record_id", record.recordId)
            navController.currentBackStackEntry?.savedStateHandle?.set("arg_category", viewModel.category.value as String?)
            navController.currentBackStackEntry?.savedStateHandle?.set("externalid", document.externalId)
            navController.currentBackStackEntry?.savedStateHandle?.set("sfid", viewModel.sfid.value as String?)
            navController.currentBackStackEntry?.savedStateHandle?.set("paname", document.name)
            navController.currentBackStackEntry?.savedStateHandle?.set("invoicedate", document.invoiceDate)
            // The route must match a destination known to this controller, or navigate throws
            // IllegalArgumentException.
            navController.navigate("SaveActivity")
            Unit
        }
        // Kind 18 picks the path resolver by URI authority: media documents and primary external
        // storage use resolveAppFolderPath, while downloads and the "media" authority use
        // resolveContentPath. A null URI or any other authority selects no file.
        18 -> {
            val uri = p1 as Uri?
            if (uri != null) {
                if ("com.android.providers.media.documents" == uri.authority) {
                    val viewModel = view as DrataNoViewModel
                    val context = owner as Context
                    val appName = context.getString(R.string.app_name)
                    viewModel.selectFile(PathResolver.resolveAppFolderPath(context, appName, uri), false)
                } else if ("com.android.externalstorage.documents" == uri.authority) {
                    val viewModel = view as DrataNoViewModel
                    val context = owner as Context
                    val documentId = DocumentsContract.getDocumentId(uri)
                    // Only the part before the first colon decides; "primary:Docs/a.pdf" goes
                    // through the app folder, while "1234-ABCD:Docs/a.pdf" becomes
                    // "/storage/1234-ABCD/Docs/a.pdf". An ID with no colon is compared whole.
                    val path = if ("primary".equals(documentId.split(":")[0], ignoreCase = true)) {
                        val appName = context.getString(R.string.app_name)
                        PathResolver.resolveAppFolderPath(context, appName, uri)
                    } else {
                        "/storage/" + documentId.replace(":", "/")
                    }
                    viewModel.selectFile(path, false)
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    (view as DrataNoViewModel).selectFile(PathResolver.resolveContentPath(owner as Context, uri), false)
                } else if ("media" == uri.authority) {
                    (view as DrataNoViewModel).selectFile(PathResolver.resolveContentPath(owner as Context, uri), false)
                }
            }
            Unit
        }
        19 -> {
            onIndexChanged((p1 as Number).toInt())
            Unit
        }
        20 -> createDisposableEffect(p1 as DisposableEffectScope)
        21 -> {
            onPermissionChanged(p1 as Boolean)
            Unit
        }
        22 -> createDisposableEffect(p1 as DisposableEffectScope)
        // Kind 23 takes the first entry matching filter 2 in the session directory, then the first
        // match for filter 1 inside it; listFiles returns null for a non-directory or an I/O
        // error, which gives no match.
        23 -> {
            val candidate = p1 as MigrationCandidate
            val migrator = view as AnrMigrator
            val context = owner as Context
            val sessionDir = candidate.sessionDirectory
            val isBackground = candidate.isBackground
            // Lookups keep the raw success-or-failure value so the reporting helper can log errors.
            val traceLookup: Any? = try {
                val sessionFiles = sessionDir.listFiles(SessionFileFilter(2))
                val sessionFile = sessionFiles?.firstOrNull()
                if (sessionFile != null) {
                    sessionFile.listFiles(SessionFileFilter(1))?.firstOrNull()
                } else {
                    null
                }
            } catch (e: Throwable) {
                com.bumptech.glide.e_2.C(e)
            }
            val traceFile = com.bumptech.glide.c_2.m(
                traceLookup, null,
                "ANRs-V2 -> Error while searching for validated trace file", false
            ) as File?
            var incident: AnrIncident? = null
            // Background sessions need isMigrationEnabled and foreground ones the feature toggle;
            // in both cases the config must be an AnrConfigImpl.
            if (traceFile != null) {
                val config = migrator.config
                if ((isBackground && (config as AnrConfigImpl).isMigrationEnabled()) ||
                    (!isBackground && ((config as AnrConfigImpl).featureToggle as FeatureToggle).isEnabled())
                ) {
                    // With null metadata no state file is looked up and null is passed on; the
                    // incident gets status 1 and version "v2" before it is saved.
                    val creation: Any? = try {
                        val metadata = AnrMigrator.readSessionMetadata(sessionDir)
                        Diagnostics.inspect(metadata)
                        val stateFile = if (metadata != null) StateFileLocator.locate(migrator.stateStore, metadata) else null
                        val anrIncident = AnrIncidentFactory.create(
                            context, FileInputStream(traceFile), metadata, provide(),
                            sessionDir.name, stateFile, isBackground
                        )
                        anrIncident.migrationStatus = 1
                        com.bumptech.glide.f_2.D0(traceFile, "trace-mig.txt")
                        anrIncident.traceVersion = "v2"
                        CommonHelpers.saveIncident(anrIncident)
                        com.bumptech.glide.c_2.s("ANRs-V2 -> Session " + sessionDir.name + " migrated")
                        anrIncident
                    } catch (e: Throwable) {
                        // The same trace-file call as on the success path runs here, so the trace
                        // file gets it even when creation throws.
                        val failure = com.bumptech.glide.e_2.C(e)
                        com.bumptech.glide.f_2.D0(traceFile, "trace-mig.txt")
                        failure
                    }
                    incident = com.bumptech.glide.c_2.m(
                        creation, null,
                        "ANRs-V2 -> Error while creating Anr incident.", false
                    ) as AnrIncident?
                }
            }
            // incident stays null when no trace file is found or the config check fails.
            incident
        }
        // Kind 24 compiles view as SQL and hands the statement to owner; use closes it after the
        // callback, also when the callback throws, and the callback's result is returned.
        24 -> {
            val database = p1 as SQLiteDatabase
            val statement: SQLiteStatement? = database.compileStatement(view as String)
            if (statement != null) statement.use { (owner as (SQLiteStatement) -> Any?).invoke(it) } else null
        }
        // Kind 25 runs view as a raw query with owner's list as selection arguments; the cursor is
        // returned wrapped and is not closed here.
        25 -> {
            val database = p1 as SQLiteDatabase
            QueryCursor(database.rawQuery(view as String, SelectionArgs.from(owner as List<*>)))
        }
        // Kind 26 always returns the attachment paired with a request, which is null when the
        // termination has no crash token.
        26 -> {
            val attachment = p1 as Attachment
            val termination = owner as Termination
            var request: Any? = null
            val crashToken = termination.crashToken
            if (crashToken != null) {
                // Example: crash token "abc123" gives the endpoint "/crashes/abc123/attachments".
                val endpoint = Pattern.compile(":crash_token")
                    .matcher("/crashes/:crash_token/attachments")
                    .replaceAll(crashToken)
                val builder = RequestBuilder()
                builder.endpoint = endpoint
                builder.method = "POST"
                AppHelpersIm.applyHeaders(builder, termination.headers)
                val type = attachment.type
                if (type != null) {
                    builder.addParameter(RequestParameter("metadata[file_type]", type))
                }
                val duration = attachment.duration
                if (duration != null) {
                    // Only audio attachments report a duration.
                    val audioDuration = if (attachment.type == AttachmentType.AUDIO) duration else null
                    if (audioDuration != null) {
                        android.support.v4.media.c_2.x("metadata[duration]", audioDuration, builder)
                    }
                }
                val name = attachment.name
                val localPath = attachment.localPath
                // The file part is added only when both name and local path are set; otherwise the
                // request carries only headers and any metadata.
                if (name != null && localPath != null) {
                    builder.fileToUpload = FileToUpload("file", name, localPath, attachment.contentType())
                }
                request = builder.build()
            }
            Pair(attachment, request)
        }
        // Kind 27 requests finish on the activity before passing the result on, so the callback
        // runs after that request.
        27 -> {
            val result = p1 as FlowResult
            (view as ResultActivity).finish()
            (owner as (FlowResult) -> Any?).invoke(result)
            Unit
        }
        // Kind 28 and every unlisted kind still cast p1, so it must be a Throwable or null.
        28 -> {
            invoke(p1 as Throwable?)
            Unit
        }
        else -> {
            invoke(p1 as Throwable?)
            Unit
        }
    }

    /**
     * For kind 28, removeCallbacks drops every pending post of the owner runnable from the
     * dispatcher's handler; any other kind takes the else branch.
     */
    operator fun invoke(throwable: Throwable?) {
        when (kind) {
            28 -> (view as HandlerDispatcher).handler.removeCallbacks(owner as Runnable)
            else -> (view as kotlinx.coroutines.sync.i_2).c((owner as kotlinx.coroutines.sync.d_2).g)
        }
    }
}
