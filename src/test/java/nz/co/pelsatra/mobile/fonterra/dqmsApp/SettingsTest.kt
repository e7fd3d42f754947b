/*
 * Drives the main screen's side menu under Robolectric against the local org and checks that what
 * the user sets there reaches the org. The first test signs in and waits for two farms and an idle
 * sync. It then walks Preferences (LIC import, notifications, visible farms) and reads the
 * User_Setting__c rows back over REST. After that it sends feedback through Compose semantics
 * found by [node], and checks About, the EULA and the farm list. The second test picks a farm,
 * destroys the activity and checks that a new MainActivity selects that farm again. Each test ends
 * by destroying its activity and idling Screens.
 */
package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.application.dairy.diary.login.activity.MainActivity
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The side menu's preferences (imports from LIC, notifications and visible farms per farm), feedback and about; the farm picked last. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest : WithLocalOrg() {
    /** The first Compose node of the activity's window that [match] takes. */
    private fun node(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        // Depth-first and pre-order: a matching node wins over its descendants, and children are
        // tried in order, so the first match in tree order is returned, or null when the subtree
        // has none.
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull(::find)
        // Collects every ViewRootForTest under the view, the view itself before its children; only
        // views under the activity window's decor view are searched.
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        // firstNotNullOf throws NoSuchElementException when no root holds a matching node, so a
        // missing node fails the test here instead of yielding null.
        return roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    @Test
    fun farmSettingsReachTheOrgAndFeedbackIsACase() {
        val user = TestOrg.signIn(org)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        val vm = activity.mainViewModel
        // Both seeded farms must be loaded and the sync finished, since the pages below list Home
        // Farm and Hill Farm.
        Screens.waitWhile(200) { vm.farmList.value.size < 2 || vm.syncing.value }

        Screens.click(activity, "Preferences")
        Screens.record(activity, "settings-1-preferences")
        // Offline, a farm's settings are not opened: the page says why.
        TestOrg.online(wifi = false)
        Screens.click(activity, "Import from LIC")
        // Offline, the tap leaves the navigator on dairy_settings; OK dismisses what the page
        // shows instead.
        assertEquals("dairy_settings", activity.navigator!!.currentDestination?.route)
        Screens.click(activity, "OK")
        TestOrg.online()
        // Back on Wi-Fi, the same tap opens the list of farms.
        Screens.click(activity, "Import from LIC")
        assertTrue(Screens.record(activity, "settings-2-lic-farms").containsAll(listOf("Home Farm", "Hill Farm")))
        Screens.click(activity, "Home Farm")
        Screens.click(activity, "Import events from LIC MINDA")
        Screens.click(activity, "All available records")
        Screens.record(activity, "settings-3-lic-import")
        Screens.click(activity, "Back")
        // Back must return to dairy_settings, so the next menu items are clicked from the
        // preferences page.
        assertEquals("dairy_settings", activity.navigator!!.currentDestination?.route)

        // Notifications are off: turning a reminder on asks first.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        Screens.click(activity, "Notifications")
        Screens.click(activity, "Hill Farm")
        Screens.click(activity, "Give dose")
        Screens.record(activity, "settings-4-notifications")
        // With notifications disabled, switching Give dose on shows a dialog; Not now closes it,
        // yet the org check below still expects DD_Give_Dose__c to be true for Hill Farm.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        Screens.click(activity, "Not now")
        Screens.click(activity, "Back")

        Screens.click(activity, "Visible farms")
        Screens.click(activity, "Hill Farm")
        Screens.record(activity, "settings-5-visible-farms")

        // getString also turns a JSON boolean into "true" or "false", so the checks below compare
        // strings.
        val query = "SELECT Id, Farm__c, DD_Import_Events_From_Minda__c, DD_Minda_All_available_records__c, DD_Give_Dose__c, DD_Farm_Visible__c FROM User_Setting__c"
        fun inOrg(farm: String): JSONObject {
            val rows = RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION, query)).asJSONObject().getJSONArray("records")
            // single throws when the farm has no row or more than one, so a missing or duplicated
            // settings row fails the test.
            return (0 until rows.length()).map { rows.getJSONObject(it) }.single { it.getString("Farm__c") == farm }
        }
        // Polls up to 100 times at 50 ms (5 s) until the hidden farm's row reads false, because
        // the change reaches the org after the click returns; both rows are then read once.
        for (i in 0 until 100) { if (inOrg("a0F000000000002").getString("DD_Farm_Visible__c") == "false") break; Thread.sleep(50) }
        val home = inOrg("a0F000000000001")
        val hill = inOrg("a0F000000000002")
        // Home Farm has both LIC import switches on; Hill Farm has Give dose on and is hidden.
        assertEquals(listOf("true", "true"), listOf(home.getString("DD_Import_Events_From_Minda__c"), home.getString("DD_Minda_All_available_records__c")))
        assertEquals(listOf("true", "false"), listOf(hill.getString("DD_Give_Dose__c"), hill.getString("DD_Farm_Visible__c")))
        // The farm sheet lists the visible farms, also after a sync.
        Screens.waitFor { vm.farmList.value.map { it.appFarmName } == listOf("Home Farm") }
        // A full sync followed by a reload must still leave Hill Farm out of farmList.
        runBlocking { vm.syncAll(user) }
        vm.loadFarms()
        Screens.waitFor { vm.farmList.value.map { it.appFarmName } == listOf("Home Farm") }

        // Feedback: send stays disabled while the text is empty; sent, a Case reaches the org.
        Screens.click(activity, "Send feedback")
        // Matched as a clickable node with a child whose text is Send feedback, so the node
        // checked for Disabled is the button and not its label.
        val send = node(activity) { n -> n.config.contains(SemanticsActions.OnClick) && n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.first()?.text == "Send feedback" } }
        assertTrue(send.config.contains(SemanticsProperties.Disabled))
        val field = node(activity) { it.config.contains(SemanticsActions.SetText) }
        // Sets the text through the SetText semantics action, as typing would; with text present
        // the button can send.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("More reminders, please"))
        Screens.click(activity, "Send feedback")
        Screens.record(activity, "settings-6-feedback")
        // Counts Case records in the org, polling up to 100 times at 50 ms; exactly one means a
        // single feedback was sent, not a duplicate.
        var cases = 0
        for (i in 0 until 100) {
            cases = RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION,
                "SELECT Id, Comments FROM Case")).asJSONObject().getInt("totalSize")
            if (cases != 0) break
            Thread.sleep(50)
        }
        assertEquals(1, cases)

        Screens.click(activity, "About this app")
        assertTrue(Screens.texts(activity).any { it.endsWith(" 3.0.12") })
        Screens.click(activity, "End User Licence Agreement")
        assertEquals("dairy_eula", activity.navigator!!.currentDestination?.route)
        Screens.record(activity, "settings-7-eula")
        // Navigates straight to farm_list; the sheet must show Home Farm and not the hidden Hill
        // Farm.
        activity.navigator!!.navigate("farm_list")
        val farms = Screens.record(activity, "settings-8-farm-list")
        assertTrue(farms.toString(), "Home Farm" in farms && "Hill Farm" !in farms)
        // The activity is destroyed and the loopers idled before tearDownOrg stops the org.
        main.pause().stop().destroy()
        Screens.idle()
    }

    @Test
    fun theFarmPickedLastIsOpenedAgain() {
        TestOrg.signIn(org)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Exactly two farms and no running sync before the farm sheet is opened.
        Screens.waitFor { main.get().mainViewModel.farmList.value.size == 2 && !main.get().mainViewModel.syncing.value }
        // The farm picked in the farm sheet is the one the app opens on again (SelectListItemTask).
        main.get().navigator!!.navigate("farm_list")
        Screens.click(main.get(), "12346 · Hill Farm")
        main.pause().stop().destroy()
        Screens.idle()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A new MainActivity in the same process; once loaded and synced, selectedIndex must point
        // at the farm with aspireId 12346, the one clicked before.
        Screens.waitFor { again.get().mainViewModel.loadedFlag.value && !again.get().mainViewModel.syncing.value }
        assertEquals("12346", again.get().mainViewModel.farmList.value[again.get().mainViewModel.selectedIndex.value].aspireId)
        again.pause().stop().destroy()
        Screens.idle()
    }
}
