package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import com.application.dairy.diary.photoevidence.PhotoEvidenceActivity
import com.salesforce.androidsdk.mobilesync.app.MobileSyncSDKManager
import com.salesforce.androidsdk.rest.RestClient
import com.salesforce.androidsdk.rest.RestRequest
import com.salesforce.androidsdk.smartstore.store.QuerySpec
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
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

/** The record button's photo evidence: title and category, date, notes and two gallery photos, the save (document and files in the org), its page and its row under Reports. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class PhotoEvidenceTest : WithLocalOrg() {
    /** Whether [activity]'s window shows a pixel of [color] (Glide draws a photo once its background load is in). */
    private fun shows(activity: Activity, color: Int): Boolean {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        return IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.any { it == color }
    }

    /** Picks a photo from the gallery: the app asks for an image, which comes back as the media provider's [name], of [color]. */
    private fun pickPhoto(activity: Activity, name: String, color: Int) {
        Screens.click(activity, "Add Photo +")
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = File(activity.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://media/external/images/media/$name")
        shadowOf(activity.contentResolver).registerInputStream(uri, file.inputStream())
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        Screens.idle()
    }

    @Test
    fun photoEvidenceIsSavedSyncedAndShownUnderReports() {
        val (user, main) = signedInMain()
        val viewModel = main.get().mainViewModel

        // The record button, then photo evidence (ActivityNavigator kind 2): once the sync is done, the activity for 118 with the farm.
        Screens.click(main.get(), "Recordings")
        Screens.click(main.get(), "Photo Evidence")
        Screens.waitFor { shadowOf(main.get()).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(PhotoEvidenceActivity::class.java.name, started.intent.component!!.className)
        assertEquals(118, started.requestCode)
        assertEquals("12345", started.intent.getStringExtra("Aspire_Id"))
        val evidence = Robolectric.buildActivity(PhotoEvidenceActivity::class.java, started.intent).setup().get()

        // A title without a category leaves Next disabled; the categories are the org's pick list.
        Screens.type(evidence, 0, "Silage delivery")
        assertFalse(Screens.enabled(evidence, "Next"))
        Screens.click(evidence, "Select Category")
        Screens.waitFor { "Animal Health" in Screens.texts(evidence) }
        Screens.record(evidence, "photo-1-categories")
        Screens.click(evidence, "Feed")
        assertTrue(Screens.enabled(evidence, "Next"))
        Screens.record(evidence, "photo-2-form")
        Screens.click(evidence, "Next")
        Screens.type(evidence, 0, "Two bales of silage")
        // Dated two days ago.
        val dated = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }
        Screens.click(evidence, SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Calendar.getInstance().time))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(dated.get(Calendar.YEAR), dated.get(Calendar.MONTH), dated.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        // The gallery permission refused: the dialog offers the app's settings.
        Screens.click(evidence, "Add Photo +")
        val asked = shadowOf(evidence).lastRequestedPermission
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions.single())
        evidence.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.idle()
        val dialog = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.toString(), dialog.containsAll(listOf("Photo Access", "Settings")))
        Screens.click(evidence, "Settings")
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(evidence).nextStartedActivity.action)

        // Granted: two photos from the gallery, then the save.
        shadowOf(evidence.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        pickPhoto(evidence, "bale1.png", Color.YELLOW)
        pickPhoto(evidence, "bale2.png", Color.BLUE)
        Screens.waitFor { Screens.texts(evidence).count { it.endsWith(".png") } == 2 }
        Screens.record(evidence, "photo-3-step-two")
        Screens.click(evidence, "Save")
        Screens.waitFor { evidence.isFinishing }
        val result = shadowOf(evidence)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val externalId = result.resultIntent.getStringExtra("externalid")!!

        // Stored: the document and its two file rows; sent to the org.
        val store = MobileSyncSDKManager.J().getSmartStore(MobileSyncSDKManager.DEFAULT_STORE, user)
        val stored = store.query(QuerySpec.buildExactQuerySpec("Sales_Document__c", "Source_System_Id__c", externalId, null, QuerySpec.Order.ascending, 10), 0)
        assertEquals("Feed", stored.getJSONArray(0).getJSONObject(0).getString("Category__c"))
        assertEquals(2, store.query(QuerySpec.buildExactQuerySpec("ContentDocumentLinkForFD", "LinkedEntity_External_ID", externalId, null, QuerySpec.Order.ascending, 10), 0).length())
        val inOrg = RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION,
            "SELECT Id, Name, Notes__c, Farm__c, RecordTypeId FROM Sales_Document__c WHERE Source_System_Id__c = '$externalId'")).asJSONObject()
        val document = inOrg.getJSONArray("records").getJSONObject(0)
        assertEquals(listOf("Two bales of silage", "a0F000000000001", "0120000000IS1902"),
            listOf("Notes__c", "Farm__c", "RecordTypeId").map { document.getString(it) })
        // Both photos reached the org too, as files of the document.
        val files = RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION,
            "SELECT Id, ContentDocument.Title FROM ContentDocumentLink WHERE LinkedEntityId = '${document.getString("Id")}'")).asJSONObject()
        assertEquals(2, files.getInt("totalSize"))

        // MainActivity opens its page under Reports, with both photos.
        shadowOf(main.get()).receiveResult(started.intent, result.resultCode, result.resultIntent)
        Screens.idle()
        assertTrue(main.get().navigator!!.currentDestination!!.route!!.startsWith("dairy_photo_evidence"))
        Screens.waitFor { viewModel.photoEvidence.value.size == 2 }
        Screens.waitFor { shows(main.get(), Color.YELLOW) && shows(main.get(), Color.BLUE) }
        val page = Screens.record(main.get(), "photo-4-detail")
        assertTrue(page.toString(), page.containsAll(listOf("Photo Evidence", "Silage delivery", "Feed", "Two bales of silage")))

        // Back on Recordings (option 10), the photo list has it under its date; it opens its page again.
        main.get().navigator!!.popBackStack()
        Screens.waitFor { "Silage delivery" in Screens.texts(main.get()) }
        assertTrue(Screens.record(main.get(), "photo-5-list").contains("All Categories"))
        Screens.click(main.get(), "Silage delivery")
        assertTrue(main.get().navigator!!.currentDestination!!.route!!.startsWith("dairy_photo_evidence"))
        // EDIT with one photo added: the form shows the date as it was, which the save keeps, and only the new photo goes up.
        Screens.waitFor { "EDIT" in Screens.texts(main.get()) }
        Screens.click(main.get(), "EDIT")
        val edit = Robolectric.buildActivity(PhotoEvidenceActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup().get()
        Screens.waitFor { edit.viewModel.photos.value.size == 2 }
        Screens.click(edit, "Next")
        assertTrue(SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(dated.time) in Screens.texts(edit))
        pickPhoto(edit, "bale3.png", Color.GREEN)
        Screens.record(edit, "photo-5-edit")
        Screens.click(edit, "Save")
        Screens.waitFor { edit.isFinishing }
        val edited = store.query(QuerySpec.buildExactQuerySpec("Sales_Document__c", "Source_System_Id__c", externalId, null, QuerySpec.Order.ascending, 10), 0)
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(dated.time), edited.getJSONArray(0).getJSONObject(0).getString("Invoice_Date__c"))
        assertEquals(3, store.query(QuerySpec.buildExactQuerySpec("ContentDocumentLinkForFD", "LinkedEntity_External_ID", externalId, null, QuerySpec.Order.ascending, 10), 0).length())
        assertEquals(3, RestClient(user).sendSync(RestRequest.getRequestForQuery(RestRequest.API_VERSION,
            "SELECT Id FROM ContentDocumentLink WHERE LinkedEntityId = '${document.getString("Id")}'")).asJSONObject().getInt("totalSize"))
        // After a full sync (sync up, then the sync downs), the page and the edit show each photo once, by its own name and date.
        runBlocking { viewModel.syncAll(user) }
        main.get().navigator!!.popBackStack()
        Screens.waitFor { "All Categories" in Screens.texts(main.get()) }
        Screens.click(main.get(), "Silage delivery")
        Screens.waitFor { viewModel.photoEvidence.value.size == 3 && shows(main.get(), Color.GREEN) }
        val synced = Screens.record(main.get(), "photo-6-synced")
        assertEquals(synced.toString(), 3, synced.filter { it.endsWith(".png") }.distinct().size)
        assertEquals(synced.toString(), 3, synced.count { it == SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Date()) })
        Screens.click(main.get(), "EDIT")
        val again = Robolectric.buildActivity(PhotoEvidenceActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup().get()
        Screens.waitFor { again.viewModel.photos.value.size == 3 }
        assertEquals(3, again.viewModel.photos.value.map { it.uriString }.distinct().size)
        // Its files gone from the device, the page lists the photos for download; downloaded, they are there when it opens again.
        viewModel.photoEvidence.value.forEach { File(it.imageUrl).delete() }
        main.get().navigator!!.popBackStack()
        Screens.waitFor { "All Categories" in Screens.texts(main.get()) }
        Screens.click(main.get(), "Silage delivery")
        Screens.waitFor { viewModel.photoEvidence.value.size == 3 && viewModel.photoEvidence.value.all { it.imageUrl.isEmpty() } }
        for (photo in viewModel.photoEvidence.value) {
            viewModel.downloadImage(photo, androidx.compose.runtime.mutableStateOf(emptyList()))
            Screens.waitFor { photo !in viewModel.photoEvidence.value }
        }
        main.get().navigator!!.popBackStack()
        viewModel.photoEvidence.value = emptyList()
        Screens.waitFor { "All Categories" in Screens.texts(main.get()) }
        Screens.click(main.get(), "Silage delivery")
        Screens.waitFor { viewModel.photoEvidence.value.size == 3 && viewModel.photoEvidence.value.none { it.imageUrl.isEmpty() } }
        // My Farm's feed dockets list the distributor's docket, not the photo evidence.
        main.get().navigator!!.navigate("feed_docket_list")
        Screens.waitFor { "FD-4711" in Screens.texts(main.get()) }
        assertFalse("Silage delivery" in Screens.record(main.get(), "photo-7-feed-dockets"))
        main.pause().stop().destroy()
        Screens.idle()
    }
}
