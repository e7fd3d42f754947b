/*
 * Robolectric tests that drive the app's Compose screens through their semantics tree, using the
 * Screens helpers and an org signed in with TestOrg. Each of the three tests builds MainActivity
 * with mainAfterSync, which waits for the first sync to list farms. Each test ends by pausing,
 * stopping and destroying it, then idling. The partner-app test uses the shadow package manager to
 * install fake apps between steps, and calls resume so that the next click happens after the new
 * sync. The push and crash tests call the messaging service and CrashHandler directly instead of
 * going through the system.
 */
package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.application.dairy.diary.CrashHandler
import com.application.dairy.diary.login.activity.EULAActivity
import com.application.dairy.diary.login.activity.MainActivity
import com.application.dairy.diary.login.activity.UiRevFcmMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.rollbar.android.Rollbar
import com.rollbar.api.payload.data.Data
import com.rollbar.api.payload.data.Level
import com.rollbar.notifier.config.ConfigProvider
import com.rollbar.notifier.filter.Filter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import prefs.PreferenceUtils

/** The partner apps of the side menu, a Marketing Cloud push, and the crash policy. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PartnerAppsPushCrashTest : WithLocalOrg() {
    /**
     * setup() runs the activity to resumed. The wait is at most 100 tries of 50 ms until two or
     * more farms are listed, and it does not assert, so a slow sync lets the test go on anyway.
     */
    private fun mainAfterSync(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { main ->
        Screens.waitWhile(100) { main.get().mainViewModel.farmList.value.size < 2 }
    }

    /**
     * Unlike Screens.click, the description only has to contain [description]. If no node matches,
     * firstNotNullOf throws. If neither the node nor any ancestor has OnClick, first throws.
     */
    private fun clickDescribed(activity: MainActivity, description: String) {
        // Pre-order depth-first, so a matching parent wins over its children.
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) n
            else n.children.firstNotNullOfOrNull(::find)
        // A window can hold more than one Compose root, so every ViewRootForTest under the view is
        // collected.
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        val node = roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        // The sequence starts at the matched node itself, so a clickable match is clicked
        // directly.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
    }

    /** Pauses and resumes [main]; the resumed session syncs again (MainActivity), and that sync is waited for. */
    private fun resume(main: ActivityController<MainActivity>) {
        // The wait compares by identity, so it ends once the view model publishes a new syncStates
        // object, even one equal to the old value.
        val before = main.get().mainViewModel.syncStates.value
        main.pause().resume()
        // This waits at most 200 tries of 50 ms, without asserting.
        Screens.waitWhile(200) { main.get().mainViewModel.syncStates.value === before }
    }

    /** Installs [pkg] with an activity that takes [filter]. */
    private fun install(activity: MainActivity, pkg: String, filter: IntentFilter) {
        val pm = shadowOf(activity.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg })
        // The activity class is the package plus ".Main", for example com.example.mycoop.Main.
        val component = ComponentName(pkg, "$pkg.Main")
        // The activity is registered before the intent filter is attached to it.
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, filter)
    }

    @Test
    fun myCoopAndOnFarmShowTheirPageUntilInstalledThenOpenForThePickedFarm() {
        TestOrg.signIn(org)
        val main = mainAfterSync()
        val activity = main.get()
        clickDescribed(activity, "overview Farm id selection text")
        Screens.click(activity, "12346 · Hill Farm")
        // The picked farm is read back through selectedIndex into farmList.
        assertEquals("12346", activity.mainViewModel.farmList.value[activity.mainViewModel.selectedIndex.value].aspireId)
        clickDescribed(activity, "TopBar menu icon")
        Screens.record(activity, "partner-1-side-menu")
        Screens.click(activity, "My Co-op")
        assertEquals("mycoAppNotInstalled", activity.navigator!!.currentDestination?.route)
        assertTrue(Screens.record(activity, "partner-2-myco-not-installed").contains("My Co-op is not installed"))
        Screens.click(activity, "Open My Co-op")
        Screens.click(activity, "Go to store")
        assertEquals("market://details?id=com.example.mycoop", shadowOf(activity).nextStartedActivity.dataString)

        // My Co-op is matched by a VIEW filter on the partnerfarmapp scheme. The farm goes in the
        // link's query, as checked below.
        install(activity, "com.example.mycoop", IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("partnerfarmapp")
        })
        resume(main)
        Screens.click(activity, "Open My Co-op")
        val link = shadowOf(activity).nextStartedActivity
        assertEquals("com.example.mycoop", link.`package`)
        assertTrue(link.dataString, link.dataString!!.startsWith("partnerfarmapp://") && "farmId=12346" in link.dataString!!)

        clickDescribed(activity, "TopBar menu icon")
        Screens.click(activity, "OnFarm")
        assertEquals("AppNotInstalled", activity.navigator!!.currentDestination?.route)
        assertTrue(Screens.record(activity, "partner-3-onfarm-not-installed").contains("OnFarm is not installed"))
        // OnFarm is matched as a launcher app instead, and the farm goes in as an intent extra.
        install(activity, "com.example.onfarm", IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        resume(main)
        Screens.click(activity, "Open OnFarm")
        val onFarm = shadowOf(activity).nextStartedActivity
        assertEquals("com.example.onfarm", onFarm.component?.packageName)
        assertEquals("12346", onFarm.getStringExtra("farmId"))
        main.pause().stop().destroy()
        Screens.idle()
    }

    @Test
    fun aMarketingCloudPushPostsANotificationThatOpensItsMonthSummary() {
        // Both per-user flags are written before EULAActivity starts. The first key repeats the
        // user key twice, as written here.
        val key = TestOrg.userKey(TestOrg.signIn(org))
        PreferenceUtils.getEncryptedPreferences().edit()
            .putBoolean("${key}_${key}_istcaccepted", true).putBoolean("${key}_isreadtutorials", true).apply()
        // The app's start turns pushes on.
        Robolectric.buildActivity(EULAActivity::class.java).setup()
        // The service is created directly, and messages are handed to onMessageReceived without
        // FCM.
        val service = Robolectric.buildService(UiRevFcmMessagingService::class.java).create().get()
        val data = mapOf("farmId" to "12346", "notificationType" to "mhc", "mpcId" to "MHC-12346_20250315", "alert" to "Hygiene check due")
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build())
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))
        // Without the "_sid" entry, no notification is posted.
        assertEquals(0, notifications.allNotifications.size)

        // With "_sid" set to "SFMC", exactly one notification is expected; single() throws
        // otherwise.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data + ("_sid" to "SFMC")).build())
        // The PendingIntent's saved intent is what a tap would deliver. EULAActivity receives it,
        // and its next started intent is passed on to MainActivity.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val launcher = Robolectric.buildActivity(EULAActivity::class.java, tap).setup().get()
        val main = mainAfterSync(shadowOf(launcher).nextStartedActivity)
        val entry = main.get().navigator!!.currentBackStackEntry!!
        assertEquals("reports_mhc_summary/{label}", entry.destination.route)
        // The expected label March matches the 03 in the date digits 20250315 of mpcId.
        assertEquals("March", entry.arguments?.getString("label"))
        main.pause().stop().destroy()
        Screens.idle()
    }

    @Test
    fun anIllegalStateOnAWorkerIsLoggedAndReportedAndANullPointerIsPassedOn() {
        TestOrg.signIn(org)
        val main = mainAfterSync()
        val reported = mutableListOf<String?>()
        // preProcess records each description and returns true, which makes Rollbar drop the item,
        // so nothing is sent.
        Rollbar.instance().configure(ConfigProvider { builder ->
            builder.filter(object : Filter {
                override fun preProcess(level: Level?, error: Throwable?, custom: MutableMap<String, Any>?, description: String?): Boolean {
                    reported += description
                    return true
                }
                override fun postProcess(data: Data?) = false
            }).build()
        })
        // The exception is thrown on its own thread so that the default uncaught handler gets it.
        // join waits until the handler has finished.
        Thread { throw IllegalStateException("changed during composition") }.apply { start(); join() }
        assertTrue(ShadowLog.getLogsForTag("MyApplication").any { it.throwable?.message == "changed during composition" })
        assertTrue(reported.toString(), "changed during composition" in reported)
        // A working click after the crash shows that the activity still responds.
        Screens.click(main.get(), "Reports")
        assertEquals("Reports", main.get().navigator!!.currentDestination?.route)

        // Any other throwable goes on to the handler that was the default when the app's was made (MainApplication).
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> passedOn += error }
        val error = NullPointerException()
        // The CrashHandler is made after the recording handler became the default, so that is the
        // handler it forwards to.
        CrashHandler().uncaughtException(Thread.currentThread(), error)
        Thread.setDefaultUncaughtExceptionHandler(before)
        // Exactly one throwable, the same NullPointerException instance, must arrive there.
        assertEquals(listOf<Throwable>(error), passedOn)
        main.pause().stop().destroy()
        Screens.idle()
    }
}
