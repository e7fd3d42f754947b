/*
 * Drives the monthly numbers flow end to end under Robolectric against the local org. It makes
 * sure a recording page exists for the current season, opens the season overview from
 * MainActivity, records each step of the month in MNActivity, then checks the org's page and entry
 * records and the overview again. Compose screens are reached through their semantics trees: nodes
 * gathers the nodes under every Compose root in an activity's window, and type and enabled pick
 * from that list by the text they show. query reads org records over REST with the signed-in
 * user's token, so TestOrg.signIn must run first. Steps are separated by waitFor because the view
 * models load and sync asynchronously.
 */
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
    /**
     * Collects every view in the window that hosts a Compose root, depth first, then flattens each
     * root's unmerged semantics tree so a field and its label stay separate nodes; results keep
     * tree order, so first returns the earliest match.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * True when the node or any descendant has exactly [text] among its Text values; a partial
     * match does not count, and a node without Text is judged only through its children.
     */
    private fun hasText(n: SemanticsNode, text: String): Boolean =
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { hasText(it, text) }

    /** Types [text] into the text field labelled [label]. */
    private fun type(activity: Activity, label: String, text: String) {
        // The first node that accepts SetText and shows the label somewhere beneath it; first
        // throws when no field matches, which fails the test.
        val field = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null && hasText(it, label) }
        // Invokes the field's own SetText action, so its change handler gets the whole text at
        // once and replaces what was there; idle lets recomposition settle before the next read.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Screens.idle()
    }

    /**
     * A node counts as enabled when it has no Disabled property; it throws, like type, when no
     * clickable node shows [text].
     */
    private fun enabled(activity: Activity, text: String) =
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && hasText(it, text) }
            .config.getOrNull(SemanticsProperties.Disabled) == null

    /**
     * Inverts the condition for waitWhile, so the wait lasts while the condition is still false.
     */
    private fun waitFor(condition: () -> Boolean) = Screens.waitWhile(200) { !condition() }

    /**
     * Sends the URL-encoded SOQL to the REST query endpoint and returns the records array of the
     * response body.
     */
    private fun query(user: com.salesforce.androidsdk.accounts.UserAccount, soql: String) = JSONObject(RestClient.http("GET",
        org.baseUrl() + "/services/data/v60.0/query?q=" + URLEncoder.encode(soql, "UTF-8"), user.authToken, null, null).body)
        .getJSONArray("records")

    /** Adds a mob on the animals screen showing: its breed picked in the breed sheet, [number], and for Other [description]. */
    private fun addMob(activity: Activity, breed: String, number: String, description: String? = null) {
        Screens.click(activity, "Add Mob")
        Screens.click(activity, "Select Breed")
        Screens.record(activity, "mn-breed-sheet-$breed")
        Screens.click(activity, breed)
        type(activity, "CLOSING MONTHLY NUMBER", number)
        if (description != null) {
            // Breed Other wants a description.
            assertTrue(!enabled(activity, "Continue"))
            type(activity, "DESCRIPTION", description)
        }
        Screens.record(activity, "mn-add-mob-$breed")
        Screens.click(activity, "Continue")
        // The sheet is closed once the animals screen shows Add Mob again and no Continue button
        // remains.
        waitFor { "Add Mob" in Screens.texts(activity) && "Continue" !in Screens.texts(activity) }
    }

    @Test
    fun aMonthRecordedInMNActivityIsStoredSyncedAndShownInTheOverview() {
        val user = TestOrg.signIn(org)
        // The FDR page of the farm's current season (the seed holds the one of 2026/27, beside the hygiene check's page).
        assertEquals(1, query(user, "SELECT Id FROM Recording_Page__c WHERE FDR_ID__c = 'FDR-0001'").length())
        // The season name that pages filters on and whose part after the last hyphen the screens
        // show.
        val season = DairyUtils.seasonNamePair("12345").first
        // Reads every recording page with the flags checked after the submit, keeping only those
        // of the current season.
        fun pages() = query(user, "SELECT Id, App_Farm_Season__c, FDR_Feed_Pads_Used__c, FDR_Stand_Offs_and_Loafing_Pads_Used__c, FDR_Housing_Used__c, " +
            "FDR_2Yr_Heifers_Grazed_On_Farm__c, FDR_1Yr_Heifers_Grazed_On_Farm__c, FDR_Breeding_Bulls_On_Farm__c, FDR_ID__c FROM Recording_Page__c")
            .let { all -> (0 until all.length()).map { all.getJSONObject(it) }.filter { it.getString("App_Farm_Season__c") == season } }
        // Posts a page for the current season only when none exists, so pages().single() after the
        // submit has one page to find.
        if (pages().isEmpty()) RestClient.http("POST", org.baseUrl() + "/services/data/v60.0/sobjects/Recording_Page__c", user.authToken,
            """{"Name": "FDR $season", "App_Farm_Season__c": "$season", "FDR_ID__c": "FDR-T1", "Farm__c": "a0F000000000001", "App_Farm_Aspire_Id__c": "12345"}""",
            "application/json")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The Reports dropdown needs the sync states and the farm list loaded before it can list
        // seasons.
        waitFor { main.get().mainViewModel.syncStates.value.isNotEmpty() && main.get().mainViewModel.farmList.value.isNotEmpty() }
        // Recordings, and its dropdown's "Monthly Numbers" (the menu is a popup window, which Screens can't reach): the seasons.
        Screens.click(main.get(), "Reports")
        DropdownItemAction(main.get().mainViewModel, 9, mutableStateOf(0), 0)()
        // The season row's label: Season followed by the text after the name's last hyphen, or the
        // whole name if it has no hyphen.
        val open = "Season ${season.substringAfterLast('-')}"
        waitFor { open in Screens.texts(main.get()) }
        assertTrue(Screens.record(main.get(), "mn-1-seasons").containsAll(listOf("Current season", open, "Previous season")))

        // The season's overview: this month's structures and animals.
        Screens.click(main.get(), open)
        val calendar = Calendar.getInstance()
        // English month name, used for the overview heading, the intent's month extra and the
        // entry field queried later, for example June giving June__c.
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH)!!
        waitFor { main.get().mainViewModel.monthlyNumbers.value?.page != null }
        assertTrue(Screens.record(main.get(), "mn-2-overview").containsAll(listOf("Monthly Numbers ${season.substringAfterLast('-')}",
            "Structures · $month ${calendar.get(Calendar.YEAR)}", "1. Feed Pad", "7. Breeding Bulls", "Not recorded")))

        Screens.click(main.get(), "1. Feed Pad")
        // The tap starts MNActivity through an intent, whose month must be the current one for the
        // later field query to match.
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(month, intent.getStringExtra("arg_nav_month"))
        // Main stays paused while MNActivity runs and is resumed at the end, when the overview is
        // expected to show the saved month.
        main.pause()
        val mn = Robolectric.buildActivity(MNActivity::class.java, intent).setup()
        val activity = mn.get()
        waitFor { activity.viewModel.monthlyNumbers.value?.page != null }
        Screens.click(activity, "Yes")
        type(activity, "DAYS USED", "12")
        type(activity, "HOURS PER DAY", "3")
        type(activity, "PERCENTAGE OF HERD", "40")
        Screens.record(activity, "mn-3-feed-pad")
        Screens.click(activity, "Next")
        // Both structures are answered No, so each step needs only Next.
        for (structure in listOf("mn-4-stand-off-pad", "mn-5-housing")) {
            Screens.click(activity, "No")
            Screens.record(activity, structure)
            Screens.click(activity, "Next")
        }
        // 4. Mixed aged cows, 5. replacement heifers, 6. calves (none), 7. breeding bulls.
        addMob(activity, "Other", "250", "Spring mob")
        assertTrue(Screens.record(activity, "mn-6-mixed-aged").contains("Other - Spring mob: 250"))
        Screens.click(activity, "Next")
        addMob(activity, "Jersey", "40")
        // A second mob, edited to another breed (the breed change is asked first), then removed.
        addMob(activity, "Friesian", "10")
        Screens.click(activity, "Friesian: 10")
        Screens.click(activity, "Friesian")
        Screens.click(activity, "Guernsey")
        Screens.record(activity, "mn-7-heifers-edit-breed")
        Screens.click(activity, "Change")
        Screens.click(activity, "Continue")
        // The edited mob shows under its new breed only after the change has been confirmed and
        // continued.
        waitFor { "Guernsey: 10" in Screens.texts(activity) }
        Screens.click(activity, "Guernsey: 10")
        Screens.click(activity, "Remove Mob")
        Screens.click(activity, "Remove")
        waitFor { "Continue" !in Screens.texts(activity) }
        assertTrue(Screens.record(activity, "mn-7-heifers").let { "Jersey: 40" in it && "Guernsey: 10" !in it && "Friesian: 10" !in it })
        Screens.click(activity, "Next")
        Screens.click(activity, "No")
        Screens.record(activity, "mn-8-calves")
        Screens.click(activity, "Next")
        Screens.click(activity, "Yes")
        addMob(activity, "Angus", "2")
        assertTrue(Screens.record(activity, "mn-9-bulls").contains("Angus: 2"))
        Screens.click(activity, "Submit")
        // The submit ends with MNActivity finishing, which waitFor polls for before the org is
        // read.
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)

        // single fails when the season has no page or more than one.
        val page = pages().single()
        // Expected from the answers given: feed pad Yes, stand-off pad No, housing No, a Jersey
        // heifer mob so Yes, no calves so No, an Angus bull so Yes.
        assertEquals(listOf("Yes", "No", "No", "Yes", "No", "Yes"), listOf("FDR_Feed_Pads_Used__c", "FDR_Stand_Offs_and_Loafing_Pads_Used__c",
            "FDR_Housing_Used__c", "FDR_2Yr_Heifers_Grazed_On_Farm__c", "FDR_1Yr_Heifers_Grazed_On_Farm__c", "FDR_Breeding_Bulls_On_Farm__c").map { page.getString(it) })
        // The month's column is named after the month, so entries are read for the month just
        // recorded only.
        val entries = query(user, "SELECT FDR_Category__c, FDR_Unit__c, FDR_Predominant_Breed_Other__c, FDRID__c, $month" + "__c FROM Recording_Page_Entry__c")
        // The edited and the removed mob's entries keep no number for the month.
        val values = (0 until entries.length()).map { entries.getJSONObject(it) }
            .filter { it.getString("FDRID__c") == page.getString("FDR_ID__c") && !it.isNull(month + "__c") && it.optString(month + "__c").isNotEmpty() }
            .associate { "${it.getString("FDR_Category__c")}/${it.getString("FDR_Unit__c")}" to it.optString(month + "__c") }
        // Yes and No answers are stored as 1 and 0; the feed pad keeps its days, hours and
        // percentage as typed.
        assertEquals(mapOf("Feed_Pads/Days" to "12", "Feed_Pads/Hours" to "3", "Feed_Pads/Percentage" to "40", "Feed_Pads/Used" to "1",
            "Stand_Offs_Loafing_Pads/Used" to "0", "Housing/Used" to "0", "Mixed_Aged_Cows/Number" to "250",
            "Replacements_2yr_Heifers/Number" to "40", "Breeding_Bulls/Number" to "2"), values)

        // Opened again at the stand-off pad, the month starts from its stored answer (No), so Next shows at once.
        mn.pause().stop().destroy()
        // A copy of the first intent with NAV_MONTHLY_FDR set opens the month directly on the
        // stand-off pad step.
        val again = Robolectric.buildActivity(MNActivity::class.java, Intent(intent).putExtra("NAV_MONTHLY_FDR", "mn_stand_off_pad")).setup()
        waitFor { again.get().viewModel.breedingSummary.value != null }
        Screens.idle()
        assertTrue(Screens.record(again.get(), "mn-10-stand-off-pad-again").contains("Next"))
        again.pause().stop().destroy()

        // Back on the overview, the month shows its numbers.
        main.resume()
        // Waits for the overview's entry count before its screen is read, since the reload after
        // resume is asynchronous.
        waitFor { main.get().mainViewModel.monthlyNumbers.value?.entries?.size == 11 }
        val overview = Screens.record(main.get(), "mn-11-overview")
        assertTrue(overview.toString(), overview.containsAll(listOf("Yes, 12 days, 3 h a day, 40% of herd", "No", "Mob Other - Spring mob: 250",
            "Mob Jersey: 40", "Mob Angus: 2")))
        // Waits for the sync to end so that none is still running when the activity is destroyed.
        waitFor { !main.get().mainViewModel.syncing.value }
        main.pause().stop().destroy()
        Screens.idle()
    }
}
