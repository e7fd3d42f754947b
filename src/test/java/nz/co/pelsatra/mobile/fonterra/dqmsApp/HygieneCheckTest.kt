package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.mutableStateOf
import app.sync.VatRecord
import app.sync2.RecordingPageEntrySync
import app.sync2.RecordingPageSync
import com.application.dairy.diary.login.activity.MainActivity
import com.application.dairy.diary.login.presentation.DropdownItemAction
import com.application.dairy.diary.monthlyhyginecheck.MHCActivity
import com.salesforce.androidsdk.rest.RestClient
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import records.MpcRecordInfo

/** The monthly hygiene check from Reports: this month's summary, two vats' milkings, and the plant wash and milk cooling checks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
class HygieneCheckTest : WithLocalOrg() {
    /** Types [text] into the [index]th text field labelled [label]. */
    private fun type(activity: Activity, label: String, text: String, index: Int = 0) {
        fun fields(n: SemanticsNode): List<SemanticsNode> =
            (if (n.config.getOrNull(SemanticsActions.SetText) != null &&
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true) listOf(n) else emptyList()) +
                n.children.flatMap(::fields)
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        val field = roots(activity.window.decorView).flatMap { fields(it.semanticsOwner.rootSemanticsNode) }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Screens.idle()
    }

    /** Picks today in the next empty milking date, and the time the time picker offers. */
    private fun milking(activity: Activity) {
        Screens.click(activity, "Select")
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()
        Screens.click(activity, "OK")
    }

    /** Opens the summary's check [title] in MHCActivity, as the summary starts it. */
    private fun open(main: ActivityController<MainActivity>, title: String): ActivityController<MHCActivity> {
        Screens.click(main.get(), title)
        val intent = shadowOf(main.get()).nextStartedActivity
        main.pause()
        val check = Robolectric.buildActivity(MHCActivity::class.java, intent).setup()
        Screens.waitFor(600) { "Save" in Screens.texts(check.get()) }
        return check
    }

    private fun save(main: ActivityController<MainActivity>, check: ActivityController<MHCActivity>) {
        Screens.click(check.get(), "Save")
        Screens.waitFor(600) { check.get().isFinishing }
        check.pause().stop().destroy()
        main.resume()
        Screens.idle()
    }

    /** The main screen after sign-in and sync, on this month's summary, opened from the hygiene check's overview. */
    private fun summary(): ActivityController<MainActivity> {
        val main = mainAfterFirstSync(600) { it.farmList.value.isNotEmpty() && !it.syncing.value }
        val model = main.get().mainViewModel
        // Recordings, and its dropdown's "Monthly Hygiene Check" (the menu is a popup window, which Screens can't reach).
        Screens.click(main.get(), "Reports")
        DropdownItemAction(model, 8, mutableStateOf(0), 0)()
        Screens.idle()
        Screens.waitFor(600) { "November 2025" in Screens.texts(main.get()) }
        val overview = Screens.record(main.get(), "mhc-1-overview")
        assertTrue(overview.toString(), overview.containsAll(listOf("Perform checks", "Last 18 months", "COMPLETE")))
        Screens.click(main.get(), "Perform checks")
        Screens.waitFor(600) { "Checks in progress" in Screens.texts(main.get()) }
        return main
    }

    @Test
    fun twoVatsAndThePlantWashAreSavedCountedAndSynced() {
        val user = TestOrg.signIn(org)
        val main = summary()
        val model = main.get().mainViewModel
        // February, May, August and November have the quarterly (Extended) check too.
        val total = if (Calendar.getInstance().get(Calendar.MONTH) in listOf(1, 4, 7, 10)) 22 else 21
        val summary = Screens.record(main.get(), "mhc-2-summary")
        assertTrue(summary.toString(), summary.containsAll(listOf("0/$total", "Vat milk cooling", "Plant wash", "Teat spray mixed correctly")))
        assertEquals(total == 22, "Quarterly check" in summary)

        // Two vats: each milking's date and time, and the temperatures. Opened with no network at all (TestOrg.online(false)
        // leaves a network without transport, which loadMonth takes as one), the month's new page stays on the device
        // and the vats are saved under its local id.
        val network = shadowOf(main.get().getSystemService(ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        val vats = open(main, "Vat milk cooling")
        for (vat in 0..1) {
            if (vat == 1) Screens.click(vats.get(), "Add another vat")
            repeat(4) { milking(vats.get()) }
            type(vats.get(), "First milking last cups off temp (°C)", "18", vat)
            type(vats.get(), "First milking temp after milking (°C)", "6", vat)
            type(vats.get(), "Next milking last cups off temp (°C)", "17", vat)
            type(vats.get(), "Next milking temp after milking (°C)", "5", vat)
        }
        Screens.click(vats.get(), "More than 4 hrs")
        val milkings = Screens.record(vats.get(), "mhc-3-vats").filter { it.endsWith(" AM") || it.endsWith(" PM") }
        save(main, vats)
        // Back online, the sync sends the page, whose org id the vats then take; checked in the org below.
        network.setDefaultNetworkActive(true)
        // Opened again, the vat check shows both vats as stored, their milkings' dates and times too.
        val again = open(main, "Vat milk cooling")
        Screens.waitFor(600) { Screens.texts(again.get()).count { it == "18" } == 2 }
        val stored = Screens.record(again.get(), "mhc-3-vats-again")
        assertTrue(stored.toString(), stored.containsAll(listOf("Vat 2", "17", "5")) && milkings.size == 8 && stored.containsAll(milkings))
        again.pause().stop().destroy()
        main.resume()
        Screens.idle()

        // The plant wash with one of its three fields empty stays INCOMPLETE and uncounted.
        val wash = open(main, "Plant wash")
        type(wash.get(), "Wash start temp (°C)", "75")
        type(wash.get(), "Wash end temp (°C)", "55")
        Screens.record(wash.get(), "mhc-4-wash")
        save(main, wash)
        Screens.waitFor(600) { "INCOMPLETE" in Screens.texts(main.get()) }
        assertTrue(Screens.texts(main.get()).toString(), "1/$total" in Screens.texts(main.get()))

        // Filled in, it is COMPLETE and counted.
        val washAgain = open(main, "Plant wash")
        type(washAgain.get(), "Recycle wash time (mins)", "10")
        save(main, washAgain)
        Screens.waitFor(600) { "2/$total" in Screens.texts(main.get()) }
        val done = Screens.record(main.get(), "mhc-5-summary")
        assertTrue(done.toString(), "INCOMPLETE" !in done)

        // The month's page and its entries are in the store, then in the org.
        val month = SimpleDateFormat("yyyyMM01", Locale.US).format(Date())
        val key = "a0F000000000001_$month"
        val pages = runBlocking { RecordingPageSync(user).refreshRecordsListFromSmartStore() }
        assertTrue(pages.any { (it.sObject as MpcRecordInfo).mpcId == key })
        val entries = runBlocking { RecordingPageEntrySync(user).refreshRecordsListFromSmartStore() }.map { it.sObject as VatRecord }
        assertEquals(entries.toString(), listOf("COMPLETE", "COMPLETE", "COMPLETE"), entries.filter { it.name!!.startsWith(key) }.map { it.status })
        // Each vat keeps its Seq__c, the check's title and its number.
        assertEquals(listOf("Vat milk cooling Vat 1", "Vat milk cooling Vat 2"), entries.filter { it.name!!.startsWith("${key}_VAT") }.map { it.seq.orEmpty() }.sorted())
        // Milk cooling's four temperatures, saved, then all emptied: the entry loses the four and keeps its farm.
        val temps = listOf("Milk into vat temp (°C)", "2 hrs after milking temp (°C)", "3 hrs after milking temp (°C)", "Last cups off temp (°C)")
        val cooling = open(main, "Milk cooling temperatures")
        temps.forEachIndexed { index, label -> type(cooling.get(), label, "${4 + index}") }
        save(main, cooling)
        val emptied = open(main, "Milk cooling temperatures")
        temps.forEach { type(emptied.get(), it, "") }
        save(main, emptied)
        val coolingEntry = runBlocking { RecordingPageEntrySync(user).refreshRecordsListFromSmartStore() }.map { it.sObject as VatRecord }
            .single { it.name!!.startsWith(key) && it.name!!.endsWith("_COOLING") }
        assertEquals(listOf("", "", "", "", "a0F000000000001"),
            listOf(coolingEntry.item1, coolingEntry.item2, coolingEntry.item3, coolingEntry.item4, coolingEntry.farmId))
        runBlocking { model.syncAll(user) }
        fun query(soql: String) = JSONObject(RestClient.http("GET", org.baseUrl() + "/services/data/v60.0/query?q=" +
            URLEncoder.encode(soql, "UTF-8"), user.authToken, null, null).body).getJSONArray("records")
        val page = query("SELECT Id FROM Recording_Page__c WHERE MPC_ID__c = '$key'")
        assertEquals(1, page.length())
        val synced = query("SELECT Name, Status__c, Wash_Start_Temp__c, Milking_1_Start_Date_Time__c, Milking_Time__c, Recording_Page__c FROM Recording_Page_Entry__c")
        val names = (0 until synced.length()).map { synced.getJSONObject(it).getString("Name") }
        assertTrue(names.toString(), names.containsAll(listOf("${key}_WASH", "${key}_VAT_VAT_1\"", "${key}_VAT_VAT_2\"")))
        // All of them on the month's page, by its org id.
        val onPages = (0 until synced.length()).map { synced.getJSONObject(it) }.filter { it.getString("Name").startsWith(key) }.map { it.getString("Recording_Page__c") }
        assertEquals(setOf(page.getJSONObject(0).getString("Id")), onPages.toSet())
        // The vats' time from milking to collection, as picked in the duration selector.
        assertEquals(listOf(">4hr", ">4hr"), (0 until synced.length()).map { synced.getJSONObject(it) }
            .filter { it.getString("Name").startsWith("${key}_VAT") }.map { it.getString("Milking_Time__c") })
        main.pause().stop().destroy()
        Screens.idle()
    }
}
