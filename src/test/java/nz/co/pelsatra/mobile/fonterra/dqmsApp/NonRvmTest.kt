package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import app.dairy.util.DairyUtils
import com.application.dairy.diary.nonrvm.NonRvmActivity
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The record button's non-RVM treatment: mob and reason, two products from the search, date, time and notes, the save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class NonRvmTest : WithLocalOrg() {
    @Test
    fun aMobsProductsAreSavedSyncedAndOpenedOnTheirPage() {
        val (user, main) = signedInMain { !it.syncing.value && it.selectedIndex.value >= 0 && it.todoSections.value.isNotEmpty() }
        // The Diary lists the org's non-RVM in use (org.json's Dry cows) to end use.
        val diary = Screens.record(main.get(), "nonrvm-0-diary")
        assertTrue(diary.toString(), diary.containsAll(listOf("Non-RVM to End Use", "Dry cows")))
        // Its row opens Recordings on the non-RVM list.
        Screens.click(main.get(), "Non-RVM to End Use")
        assertEquals(3, main.get().mainViewModel.selectedTab.value)
        Screens.click(main.get(), "Diary")

        // The record button, then non-RVM: the activity for 117 with the farm.
        Screens.click(main.get(), "Recordings")
        Screens.click(main.get(), "Non-RVM Treatment")
        val started117 = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(117, started117.requestCode)
        assertEquals("12345", started117.intent.getStringExtra("Aspire_Id"))
        val nonRvm = Robolectric.buildActivity(NonRvmActivity::class.java, started117.intent).setup().get()

        Screens.type(nonRvm, 0, "Springers")
        Screens.type(nonRvm, 1, "Teat condition")
        Screens.record(nonRvm, "nonrvm-1-reason")
        Screens.click(nonRvm, "Next")
        // Save before a product is added saves nothing.
        Screens.click(nonRvm, "Save")
        assertTrue(nonRvm.viewModel.buttonError.value)
        assertFalse(nonRvm.isFinishing)

        // Two products from the search: the farm's earlier teat spray, and one typed in under Other.
        Screens.click(nonRvm, "Add Drug +")
        Screens.waitFor { "Teat spray" in Screens.texts(nonRvm) }
        Screens.record(nonRvm, "nonrvm-2-search")
        Screens.click(nonRvm, "Teat spray")
        Screens.click(nonRvm, "Add Another Drug +")
        Screens.click(nonRvm, "Other")
        Screens.type(nonRvm, 0, "Iodine dip")
        Screens.click(nonRvm, "Add Drug")

        // Started two days ago in the morning, with notes.
        Screens.click(nonRvm, "TREATMENT START DATE")
        val started = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(started.get(Calendar.YEAR), started.get(Calendar.MONTH), started.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Screens.idle()
        Screens.click(nonRvm, "Morning")
        Screens.type(nonRvm, 0, "Whole mob at milking")
        val step2 = Screens.record(nonRvm, "nonrvm-3-step2")
        assertTrue(step2.toString(), step2.containsAll(listOf("Product 1", "Teat spray", "Product 2", "Iodine dip", "Whole mob at milking")))
        Screens.click(nonRvm, "Save")
        Screens.waitFor { nonRvm.isFinishing }
        val result = shadowOf(nonRvm)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(listOf("Springers"), result.resultIntent.getStringArrayListExtra("ANIMAL_IDS"))

        // Stored: a treatment per product, Non-RVM and Treating; sent to the org with their diagnosis.
        val store = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, user)
        val stored = store.query(QuerySpec.buildSmartQuerySpec("SELECT {Animal_Treatment__c:Drug_Name__c} FROM {Animal_Treatment__c} " +
            "WHERE {Animal_Treatment__c:Mob_Name__c} = 'Springers' AND {Animal_Treatment__c:Status__c} = 'Treating' " +
            "AND {Animal_Treatment__c:RecordType.Name} = 'Non-RVM'", 10), 0)
        assertEquals(2, stored.length())
        val inOrg = { soql: String -> RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION, soql)).asJSONObject().getInt("totalSize") }
        val diagnosis = result.resultIntent.getStringArrayListExtra("DIAGNOSTICS")!!.single()
        assertEquals(2, inOrg("SELECT Id FROM Animal_Treatment__c WHERE Diagnosis__c = '$diagnosis' AND Mob_Name__c = 'Springers'"))
        assertEquals(1, inOrg("SELECT Id FROM Diagnosis__c WHERE Id = '$diagnosis'"))

        // MainActivity opens the record's page with both products; Start use, then End use on a date at PM.
        shadowOf(main.get()).receiveResult(started117.intent, result.resultCode, result.resultIntent)
        Screens.waitFor { Screens.texts(main.get()).containsAll(listOf("Springers", "Teat spray", "Iodine dip", "Start Use")) }
        assertTrue(main.get().navigator!!.currentDestination!!.route!!.startsWith("reports_nonrvm"))
        Screens.record(main.get(), "nonrvm-4-page")
        // EDIT opens the steps on the record's treatments; the changed notes are stored on them, and the page's
        // treatment plan shows them.
        Screens.click(main.get(), "EDIT")
        val edit117 = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(diagnosis, edit117.intent.getStringExtra("diagnosticsid"))
        val edit = Robolectric.buildActivity(NonRvmActivity::class.java, edit117.intent).setup().get()
        Screens.waitFor { "Next" in Screens.texts(edit) }
        Screens.click(edit, "Next")
        val editing = Screens.record(edit, "nonrvm-4-edit")
        assertTrue(editing.toString(), editing.containsAll(listOf("Teat spray", "Iodine dip", "Whole mob at milking", "Remove this treatment")))
        Screens.type(edit, 0, "Both milkings")
        Screens.click(edit, "Iodine dip")
        Screens.click(edit, "Remove this product")
        Screens.click(edit, "Save")
        Screens.waitFor { edit.isFinishing }
        shadowOf(main.get()).receiveResult(edit117.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // The page opens again on the changed record (one page once the change of pages has ended), without the
        // product removed.
        Screens.idle()
        Screens.waitFor { Screens.texts(main.get()).count { it == "Treatment Plan" } == 1 }
        Screens.click(main.get(), "Treatment Plan")
        Screens.waitWhile(100) { "Both milkings" !in Screens.texts(main.get()) }
        val plan = Screens.record(main.get(), "nonrvm-4-plan")
        assertTrue(plan.toString(), plan.containsAll(listOf("Both milkings", "Teat spray", "Start Use")))
        assertFalse("Iodine dip" in plan)
        Screens.click(main.get(), "Start Use")
        Screens.record(main.get(), "nonrvm-5-start-use")
        Screens.click(main.get(), "AM")
        Screens.click(main.get(), "Start Use")
        Screens.waitFor { "End Use" in Screens.texts(main.get()) }
        Screens.click(main.get(), "End Use")
        Screens.click(main.get(), "PM")
        Screens.record(main.get(), "nonrvm-6-end-use")
        Screens.click(main.get(), "End Use")
        Screens.waitFor { "Completed" in Screens.texts(main.get()) }
        Screens.record(main.get(), "nonrvm-7-completed")
        Screens.waitFor { inOrg("SELECT Id FROM Animal_Treatment__c WHERE Mob_Name__c = 'Springers' AND Status__c = 'Completed'") == 1 }
        // Each use keeps its own date: the first use today at AM, the end at PM.
        val used = store.query(QuerySpec.buildSmartQuerySpec("SELECT {Animal_Treatment__c:_soup} FROM {Animal_Treatment__c} " +
            "WHERE {Animal_Treatment__c:Mob_Name__c} = 'Springers' AND {Animal_Treatment__c:Status__c} = 'Completed'", 10), 0).getJSONArray(0).getJSONObject(0)
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date())
        assertEquals(listOf(DairyUtils.combineDateAndTime(today, "AM"), DairyUtils.combineDateAndTime(today, "PM")),
            listOf(used.optString("Last_Treatment_Date_Time__c"), used.optString("Date_Time_Cleared__c")))

        // Recordings (its non-RVM type, which the result picked) lists the org's one in use and the new one among the completed ones.
        main.get().navigator!!.popBackStack()
        // Once the change of pages has ended (the record's page, with tabs of the same names, gone).
        Screens.waitFor { main.get().navigator!!.currentDestination?.route == "Reports" && Screens.texts(main.get()).let { "Current" in it && "Treatment Plan" !in it } }
        val current = Screens.record(main.get(), "nonrvm-8-recordings-current")
        assertTrue(current.toString(), "Dry cows" in current && "Udder cream" in current && "Springers" !in current)
        Screens.click(main.get(), "Completed")
        Screens.waitWhile(100) { "Springers" !in Screens.texts(main.get()) }
        val completed = Screens.record(main.get(), "nonrvm-9-recordings-completed")
        assertTrue(completed.toString(), "Springers" in completed && completed.any { "Teat spray" in it } && completed.none { "Iodine dip" in it })
        main.pause().stop().destroy()
        Screens.idle()
    }
}
