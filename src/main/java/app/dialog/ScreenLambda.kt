/*
 * Dispatches on kind to one of eight single-argument callbacks that share three captured values
 * whose types depend on kind. The eight are a link check on styled text, a WebView factory,
 * registration of the treatment navigation graph, validation of an ANR session, task submission, a
 * SQLite delete, handling of an authorization-code exchange result, and reporting an undelivered
 * element. Each branch casts the argument and the captures to the types it needs, so a kind paired
 * with the wrong captures fails with ClassCastException. Most branches return Unit; the WebView,
 * session and delete branches return the created view, a session verdict and the deleted-row
 * count.
 */
package app.dialog

import actions.DialogAction
import functions.AfterAction
import text.getAnnotations
import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.ViewGroup
import android.webkit.WebView
import animation.ActivityContent
import anr.IncidentSession
import anr.NoIncidentSession
import anr.SessionDetector
import anr.SessionFiles
import auth.AuthManager
import auth.AuthRequest
import auth.ExchangeFailure
import auth.ExchangeResult
import auth.ExchangeStep
import auth.LoginFlow
import callbacks.ResultCallback
import channels.UndeliveredElements
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import coroutinesupport.ExceptionHandling
import db.SelectionArgs
import destinations.ActivityRoutes
import exitinfo.SystemExitInfoReader
import java.io.File
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import lambdas.ManagerActivityLambda
import navigation.NavController
import navigation.NavGraphBuilder
import requests.RequestManager
import routes.AddColostrumRoute
import routes.ColostrumRoute
import routes.EditRoute
import routes.HistoryRoute
import routes.MarketRoute
import routes.SettingsRoute
import routes.SummaryRoute
import routes.TagsRoute
import routes.TestsRoute
import routes.ViewRoute
import app.ui.state.MutableState
import runtime.ScreenContentLambda
import screens.AddIndexArgument
import screens.DestinationContent
import screens.EditIndexArgument
import screens.ScreenViewModel
import status.LoginEvent
import text.StyledText
import threading.TaskRunner
import work.ManagerTask
import runtime.*
import app.ui.state.*
import navigation.*

class ScreenLambda(val captured1: Any?, val captured2: Any?, val captured3: Any?, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(argument: Any?): Any = when (kind) {
        0 -> {
            // The argument is a text offset; the query covers the range from index to index with
            // tag "link", so it only concerns annotations at that one position.
            val index = (argument as Number).toInt()
            val claims = captured2 as StyledText
            val tone = captured3 as AfterAction
            if (claims.getAnnotations(index, index, "link").firstOrNull() != null) {
                when ((tone as DialogAction).kind) {
                    0 -> Unit
                    else -> Unit
                }
            }
            Unit
        }
        1 -> {
            val context = argument as Context
            // Builds a WebView for the URL in captured1; the caller's factory receives this view
            // as the result.
            val webView = WebView(context)
            val url = captured1 as String
            val ref = captured2 as Ref.ObjectRef<WebView?>
            val state = captured3 as MutableState<*>
            // Width -1 (MATCH_PARENT) fills the parent and height -2 (WRAP_CONTENT) sizes the view
            // to its content.
            webView.layoutParams = ViewGroup.LayoutParams(-1, -2)
            // The client receives the captured state, so page events can update that state; it is
            // set before loadUrl so it is in place for the first load.
            webView.webViewClient = OAuthWebViewClient(state, 0)
            webView.loadUrl(url)
            // Publishing the view through the shared ObjectRef lets any code holding the same ref
            // reach the WebView after the factory has run.
            ref.element = webView
            webView
        }
        2 -> {
            // Registers every destination of the treatment graph on the builder: each screen's
            // content lambda is wrapped with a fixed numeric key and then added under its route.
            val builder = argument as NavGraphBuilder
            val host = captured1 as NavController
            val resources = captured2 as ScreenViewModel
            val activity = captured3 as WholeHerdTreatmentActivity

            val viewLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 4, host), 148688064, true)
            com.bumptech.glide.c_2.h(builder, ViewRoute.route, null, viewLambda, 6)

            val addDrugLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 5, host), -4367625, true)
            com.bumptech.glide.c_2.h(builder, "nav_add_drug", null, addDrugLambda, 6)

            // Only the edit route and the add-colostrum route declare the nav_arg_index argument;
            // every other route passes null for arguments.
            val args = com.bumptech.glide.d_2.c0(app.parked.k_2.R("nav_arg_index", EditIndexArgument))
            val editLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 6, host), -1005423496, true)
            com.bumptech.glide.c_2.h(builder, EditRoute.route, args, editLambda, 4)

            // The herd route is the one destination whose content is built from the activity
            // instead of the view model and nav controller.
            val herdLambda = com.bumptech.glide.d_2.G(ActivityContent(activity, 17), -2006479367, true)
            com.bumptech.glide.c_2.h(builder, ActivityRoutes.herd, null, herdLambda, 6)

            val marketLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 7, host), 1287432058, true)
            com.bumptech.glide.c_2.h(builder, MarketRoute.route, null, marketLambda, 6)

            val colostrumLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 8, host), 286376187, true)
            com.bumptech.glide.c_2.h(builder, ColostrumRoute.route, null, colostrumLambda, 6)

            val testsLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 9, host), -714679684, true)
            com.bumptech.glide.c_2.h(builder, TestsRoute.route, null, testsLambda, 6)

            val tagsLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 10, host), -1715735555, true)
            com.bumptech.glide.c_2.h(builder, TagsRoute.route, null, tagsLambda, 6)

            val settingsLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 0, host), 1578175870, true)
            com.bumptech.glide.c_2.h(builder, SettingsRoute.route, null, settingsLambda, 6)

            val arg2 = com.bumptech.glide.d_2.c0(app.parked.k_2.R("nav_arg_index", AddIndexArgument))
            val addColostrumLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 1, host), 577119999, true)
            com.bumptech.glide.c_2.h(builder, AddColostrumRoute.route, arg2, addColostrumLambda, 4)

            val historyLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 2, host), 564787709, true)
            com.bumptech.glide.c_2.h(builder, HistoryRoute.route, null, historyLambda, 6)

            val summaryLambda = com.bumptech.glide.d_2.G(DestinationContent(resources, 3, host), -436268162, true)
            com.bumptech.glide.c_2.h(builder, SummaryRoute.route, null, summaryLambda, 6)

            // The write route's content gets the nav controller, the view model and the activity
            // together.
            val writeLambda = com.bumptech.glide.d_2.G(ScreenContentLambda(host, resources, activity, 11), -1437324033, true)
            com.bumptech.glide.c_2.h(builder, ActivityRoutes.write, null, writeLambda, 6)
            Unit
        }
        3 -> {
            val session = argument as Pair<*, *>
            // The argument pairs a session directory with its creation time; captured3 holds the
            // start time that exit records must not predate.
            val detector = captured1 as SessionDetector
            val context = captured2 as Context
            val startTime = (captured3 as Ref.LongRef).element
            val path = session.first as File
            val createdAt = session.second as Long?
            val anrFile = com.bumptech.glide.c_2.m(runCatching { SessionFiles.findBaselineFile(path) }, null, "ANRs-V2 -> Error while searching for baseline file", false) as File?
            if (anrFile == null) {
                // With no baseline file there is nothing to validate, so the session counts as
                // incident-free; a null creation time makes requireNotNull throw here.
                NoIncidentSession(requireNotNull(createdAt), null)
            } else {
                // Declared outside runCatching so that the fallback below can still carry an
                // incident time recorded before a later step threw.
                var incidentTime: Long? = null
                val outcome = runCatching {
                    val config = detector.exitInfoReader
                    val timestamp = requireNotNull(createdAt)
                    // Reads exit records from the session's creation time up to now; any
                    // exception, including a null creation time, is caught by runCatching.
                    val infos = (config as SystemExitInfoReader).readExitInfo(context, timestamp, System.currentTimeMillis()).infos
                    com.bumptech.glide.c_2.s("ANRs-V2 -> Reasonable Info for session ${path.name} $infos")
                    // Takes the last record at or after the start time; for example, with start
                    // time 1000 and record times 900, 1200 and 1500 it picks 1500, and if none
                    // qualifies it gives null.
                    val info = infos.lastOrNull { it.timestamp >= startTime }
                    com.bumptech.glide.c_2.s("ANRs-V2 -> Prominent info for session ${path.name} $info")
                    // Only an exit with reason 6 whose trace stream could be opened counts as an incident
                    val incident = info
                        ?.takeIf { it.reason == 6 }
                        ?.takeIf { (it.traceStream.invoke() as InputStream?)?.use { stream -> androidx.compose.ui.platform.k0_2(anrFile, 16).invoke(stream); Unit } != null }
                    if (incident != null) {
                        // Set before building the result, so if building it throws, the fallback
                        // below still reports this time.
                        incidentTime = incident.timestamp
                        com.bumptech.glide.c_2.s("ANRs-V2 -> An incident detected for session ${path.name}")
                        com.bumptech.glide.f_2.D0(anrFile, "trace-vld.txt")
                        // The third argument is true whenever the record's importance is anything
                        // other than 100; the creation time is read again from the pair and must
                        // be non-null.
                        IncidentSession(path, requireNotNull(session.second as Long?), incident.importance != 100, incidentTime)
                    } else {
                        com.bumptech.glide.c_2.s("ANRs-V2 -> No incidents detected for session ${path.name}")
                        com.bumptech.glide.f_2.D0(anrFile, "trace-mig.txt")
                        NoIncidentSession(timestamp, null)
                    }
                }
                com.bumptech.glide.c_2.y(outcome, "ANRs-V2 -> Couldn't validate session", false)
                // A failed validation gets the same "trace-mig.txt" call as the incident-free
                // path.
                if (outcome.exceptionOrNull() != null) {
                    com.bumptech.glide.f_2.D0(anrFile, "trace-mig.txt")
                }
                // Built eagerly, outside runCatching, so a null creation time throws
                // IllegalArgumentException out of the whole callback instead of producing a
                // result.
                val fallback = NoIncidentSession(requireNotNull(createdAt), incidentTime)
                // Returns the computed verdict, or the fallback carrying any recorded incident
                // time when a step threw.
                outcome.getOrElse { fallback }
            }
        }
        4 -> {
            val tasks = argument as List<*>
            val manager = captured1 as RequestManager
            val activity = captured2 as Activity
            val scope = captured3 as ResultCallback
            // Builds the success callback from the manager, activity and callback, then submits a
            // ManagerTask that carries the task list together with them.
            val onSuccess = ManagerActivityLambda(manager, activity, scope, 26)
            TaskRunner.execute(ManagerTask(manager, tasks, activity, onSuccess, 1))
            Unit
        }
        5 -> {
            val database = argument as SQLiteDatabase
            val selection = captured2 as String?
            val args = captured3 as List<*>
            // Deletes matching rows from the table named by captured1 and returns the count; a
            // null selection deletes every row, as SQLiteDatabase.delete defines.
            database.delete(captured1 as String, selection, SelectionArgs.toArray(args))
        }
        6 -> {
            val result = argument as ExchangeResult
            val user = captured2 as LoginFlow
            // On success the session is stored before LOGIN_COMPLETE is emitted; a successful
            // result with a null session throws at the non-null assertion.
            if (result.success) {
                val context = captured1 as AuthManager
                val appContext = user.context
                val tokens = captured3 as AuthRequest
                val info = result.session!!
                context.storeSession(appContext, tokens, info)
                user.onStatus.invoke(LoginEvent.LOGIN_COMPLETE)
            } else {
                // A failure is recorded only when the last step was an ExchangeStep; with an empty
                // step list lastOrNull gives null and nothing is recorded.
                val marker = user.steps.lastOrNull()
                if (marker is ExchangeStep) {
                    val context = captured1 as AuthManager
                    val code = (captured3 as AuthRequest).code
                    val message = result.message
                    val log = ExchangeFailure(code, message)
                    val appContext = user.context
                    context.recordFailure(appContext, log, context.errorHandler)
                }
                // Emitted on every failed exchange, whether or not a failure was recorded.
                user.onStatus.invoke(LoginEvent.FAILED_TO_EXCHANGE_AUTHORIZATION_CODE)
            }
            Unit
        }
        else -> {
            val error = argument as Throwable
            val prompt = captured1 as Function1<Any?, Unit>
            val state = captured3 as CoroutineContext
            // Calls the captured function on captured2 through callCatching; only a non-null
            // result is passed on to coroutine exception handling with the captured context.
            val event = UndeliveredElements.callCatching(prompt, captured2, null)
            if (event != null) {
                ExceptionHandling.handleCoroutineException(state, event)
            }
            Unit
        }
    }
}
