package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import app.dairy.util.DairyUtils
import com.application.dairy.diary.login.activity.MainActivity
import com.application.dairy.diary.login.presentation.DropdownItemAction
import com.application.dairy.diary.montlynumber.MNActivity
import com.salesforce.androidsdk.rest.RestClient
import java.net.URLEncoder
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Monthly numbers: the season's overview, a month recorded in MNActivity, stored and synced with the org. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class MonthlyNumbersTest : WithLocalOrg() {
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun hasText(n: SemanticsNode, text: String): Boolean =
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { hasText(it, text) }

    /** Types [text] into the text field labelled [label]. */
    private fun type(activity: Activity, label: String, text: String) {
        val field = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null && hasText(it, label) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Screens.idle()
    }

    private fun enabled(activity: Activity, text: String) =
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && hasText(it, text) }
            .config.getOrNull(SemanticsProperties.Disabled) == null

    private fun waitFor(condition: () -> Boolean) = repeat(200) { if (!condition()) { Thread.sleep(50); Screens.idle() } }

    private fun query(user: com.salesforce.androidsdk.accounts.UserAccount, soql: String) = JSONObject(RestClient.http("GET",
        org.baseUrl() + "/services/data/v60.0/query?q=" + URLEncoder.encode(soql, "UTF-8"), user.authToken, null, null).body)
        .getJSONArray("records")

    @Test
    fun aMonthRecordedInMNActivityIsStoredSyncedAndShownInTheOverview() {
        val user = TestOrg.signIn(org)
        // The FDR page of the farm's current season (the seed holds the one of 2026/27, beside the hygiene check's page).
        assertEquals(1, query(user, "SELECT Id FROM Recording_Page__c WHERE FDR_ID__c = 'FDR-0001'").length())
        val season = DairyUtils.seasonNamePair("12345").first
        fun pages() = query(user, "SELECT Id, App_Farm_Season__c, FDR_Feed_Pads_Used__c, FDR_Stand_Offs_and_Loafing_Pads_Used__c, FDR_Housing_Used__c, FDR_ID__c FROM Recording_Page__c")
            .let { all -> (0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString("App_Farm_Season__c") == season } }
        if (pages().isEmpty()) RestClient.http("POST", org.baseUrl() + "/services/data/v60.0/sobjects/Recording_Page__c", user.authToken,
            """{"Name": "FDR $season", "App_Farm_Season__c": "$season", "FDR_ID__c": "FDR-T1", "Farm__c": "a0F000000000001", "App_Farm_Aspire_Id__c": "12345"}""",
            "application/json")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { main.get().mainViewModel.syncStates.value.isNotEmpty() && main.get().mainViewModel.farmList.value.isNotEmpty() }
        // Recordings, and its dropdown's "Monthly Numbers" (the menu is a popup window, which Screens can't reach).
        Screens.click(main.get(), "Reports")
        DropdownItemAction(main.get().mainViewModel, 9, mutableStateOf(0), 0)()
        Screens.idle()
        waitFor { main.get().mainViewModel.monthlyNumbers.value?.page != null }
        val calendar = Calendar.getInstance()
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)!!
        val current = "$month ${calendar.get(Calendar.YEAR)}"
        assertTrue(Screens.record(main.get(), "mn-1-overview").containsAll(listOf("June ${season.substring(6, 10)}", current)))

        Screens.click(main.get(), current)
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(month, intent.getStringExtra("arg_nav_month"))
        val mn = Robolectric.buildActivity(MNActivity::class.java, intent).setup()
        val activity = mn.get()
        waitFor { activity.viewModel.monthlyNumbers.value?.page != null }
        Screens.click(activity, "Yes")
        type(activity, "DAYS USED", "12")
        type(activity, "HOURS PER DAY", "3")
        type(activity, "PERCENTAGE OF HERD", "40")
        Screens.record(activity, "mn-2-feed-pad")
        Screens.click(activity, "Next")
        for (structure in listOf("mn-3-stand-off-pad", "mn-4-housing")) {
            Screens.click(activity, "No")
            Screens.record(activity, structure)
            Screens.click(activity, "Next")
        }
        Screens.click(activity, "Add Mob")
        Screens.click(activity, "Select Breed")
        Screens.click(activity, "Other")
        type(activity, "CLOSING MONTHLY NUMBER", "250")
        // Breed Other wants a description.
        assertTrue(!enabled(activity, "Continue"))
        type(activity, "DESCRIPTION", "Spring mob")
        Screens.record(activity, "mn-5-add-mob")
        Screens.click(activity, "Continue")
        waitFor { activity.viewModel.mobsOf("TYPE_MIXED_AGED").isNotEmpty() }
        assertTrue(Screens.record(activity, "mn-6-mobs").contains("Other - Spring mob: 250"))
        Screens.click(activity, "Submit")
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)

        val page = pages().single()
        assertEquals(listOf("Yes", "No", "No"), listOf(page.getString("FDR_Feed_Pads_Used__c"), page.getString("FDR_Stand_Offs_and_Loafing_Pads_Used__c"), page.getString("FDR_Housing_Used__c")))
        val entries = query(user, "SELECT FDR_Category__c, FDR_Unit__c, FDR_Predominant_Breed_Other__c, FDRID__c, $month" + "__c FROM Recording_Page_Entry__c")
        val values = (0 until entries.length()).map { entries.getJSONObject(it) }.filter { it.getString("FDRID__c") == page.getString("FDR_ID__c") }
            .associate { "${it.getString("FDR_Category__c")}/${it.getString("FDR_Unit__c")}" to it.optString(month + "__c") }
        assertEquals(mapOf("Feed_Pads/Days" to "12", "Feed_Pads/Hours" to "3", "Feed_Pads/Percentage" to "40", "Feed_Pads/Used" to "1",
            "Stand_Offs_Loafing_Pads/Used" to "0", "Housing/Used" to "0", "Mixed_Aged_Cows/Number" to "250"), values.filterValues { it.isNotEmpty() })

        // Opened again at the stand-off pad, the month starts from its stored answer (No), so Next shows at once.
        mn.pause().stop().destroy()
        val again = Robolectric.buildActivity(MNActivity::class.java, Intent(intent).putExtra("NAV_MONTHLY_FDR", "mn_stand_off_pad")).setup()
        waitFor { again.get().viewModel.breedingSummary.value != null }
        Screens.idle()
        assertTrue(Screens.record(again.get(), "mn-7-stand-off-pad-again").contains("Next"))
        again.pause().stop().destroy()

        // Back on the overview, the month shows its numbers.
        main.get().navigator!!.navigate("mn_overview")
        waitFor { main.get().mainViewModel.monthlyNumbers.value?.entries?.size == 7 }
        val overview = Screens.record(main.get(), "mn-8-overview")
        assertTrue(overview.toString(), overview.containsAll(listOf("Feed pad: Yes, 12 days, 3 h a day, 40% of herd", "Housing: No", "Mob Other - Spring mob: 250")))
        waitFor { !main.get().mainViewModel.syncing.value }
        main.pause().stop().destroy()
        Screens.idle()
    }
}
