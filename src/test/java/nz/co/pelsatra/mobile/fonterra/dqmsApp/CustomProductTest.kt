/*
 * Drives My Farm's custom product list after the first sync: it checks the three seeded products
 * and the Name header's sort, edits one in CustomProductActivity, and removes another by swipe and
 * confirmation. The private helpers work on the Compose semantics tree: roots finds the Compose
 * roots under a view, composeRoot takes the first one's unmerged root, nodes flattens it, and type
 * and swipe act on nodes found there. The test builds the edit activity itself from the captured
 * intent and hands its result back to MainActivity with receiveResult. At the end, stored reads
 * the local store through ProductRepository and inOrg queries the org over REST, so both sides of
 * the sync are checked.
 */
package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.land.AgriProductRequest
import com.application.dairy.diary.customproduct.CustomProductActivity
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.rest.RestClient
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import repository.ProductRepository

/** My Farm's custom products after the first sync: listed and sorted, one changed past the duplicate check, one removed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class CustomProductTest : WithLocalOrg() {
    /**
     * Walks the view tree depth first, parent before children, and collects every ViewRootForTest;
     * a root that is also a ViewGroup still has its children searched.
     */
    private fun roots(v: View): List<ViewRootForTest> =
        (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    /**
     * The unmerged tree keeps each node's own Text and SetText, so they are not folded into their
     * parents; first() throws if the activity shows no Compose content.
     */
    private fun composeRoot(activity: Activity): SemanticsNode = roots(activity.window.decorView).first().semanticsOwner.unmergedRootSemanticsNode

    /**
     * Pre-order flattening: a node comes before its descendants, so first() below picks the
     * earliest match in tree order.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)

    /** Types [text] into the screen's text field. */
    private fun type(activity: Activity, text: String) {
        // The first node with a SetText action receives the text, so this suits only screens with
        // one text field; it throws if there is none.
        val field = nodes(composeRoot(activity)).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Invokes the field's SetText action directly, without focus or a keyboard, setting its
        // whole text to [text]; Screens.idle then lets the screen recompose.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Screens.idle()
    }

    /** Drags the row showing [text] 150 px to the right, as a finger would. */
    private fun swipe(activity: Activity, text: String) {
        // Matches a node whose Text entries include one exactly equal to [text]; in the unmerged
        // tree this can be the text node itself, whose bounds then give the touch point.
        val row = nodes(composeRoot(activity)).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val view = activity.window.decorView
        // The touch lands at the node's vertical middle and 10 px inside its left edge, in window
        // coordinates as the decor view receives them.
        val y = row.positionInWindow.y + row.size.height / 2f
        val x = row.positionInWindow.x + 10f
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves 15 px and 16 ms apart; with x at 20 the moves run 35 to 170, and the up at 200
        // ms ends on that same x + 150.
        for (step in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, MotionEvent.ACTION_MOVE, x + step * 15f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, x + 150f, y, 0))
        Screens.idle()
    }

    /**
     * Waits for the repository's read of the local store and casts each record's sObject to
     * AgriProductRequest, which throws for any other type.
     */
    private fun stored(user: UserAccount): List<AgriProductRequest> =
        runBlocking { ProductRepository(user).refreshRecordsListFromSmartStore() }.map { it.sObject as AgriProductRequest }

    /**
     * Reads every product, with no WHERE clause and only the first page of results, and matches
     * Name exactly on the device; null when none matches, which lets the final wait poll until the
     * sync up arrives.
     */
    private fun inOrg(user: UserAccount, name: String): JSONObject? {
        val answer = RestClient.http("GET", org.baseUrl() + "/services/data/v60.0/query?q=" +
            java.net.URLEncoder.encode("SELECT Id, Name, Active__c FROM Agricultural_Product__c", "UTF-8"), user.authToken, null, null)
        val records = JSONObject(answer.body).getJSONArray("records")
        return (0 until records.length()).map { records.getJSONObject(it) }.firstOrNull { it.getString("Name") == name }
    }

    @Test
    fun myFarmListsSortsChangesAndRemovesTheCustomProducts() {
        // Waits until the first sync has filled the farm list and finished, so the seeded products
        // are in the store.
        val (user, main) = signedInMain { it.farmList.value.isNotEmpty() && !it.syncing.value }
        val viewModel = main.get().mainViewModel

        Screens.click(main.get(), "My Farm")
        assertTrue(Screens.record(main.get(), "farm-1-my-farm").containsAll(listOf("Paddocks", "Custom Products", "Feed Dockets")))
        Screens.click(main.get(), "Custom Products")
        // Reading the screen before all three products have loaded would make the order checks
        // below fail.
        Screens.waitFor { viewModel.productSortList.value.size == 3 }
        val names = listOf("Barn Compost", "Lime Mix", "Weed Spray Blend")
        // Filtering keeps only the product names, in screen order, so the equality checks the
        // ascending order as well as the contents.
        assertEquals(names, Screens.record(main.get(), "farm-2-custom-products").filter { it in names })
        // A click on the header reverses the order; the second click restores ascending order,
        // which the check after the edit relies on.
        Screens.click(main.get(), " Name ")
        assertEquals(names.reversed(), Screens.record(main.get(), "farm-3-sorted-descending").filter { it in names })
        Screens.click(main.get(), " Name ")

        // Changed in CustomProductActivity: the name of another active fertiliser is refused, a new one saved.
        Screens.click(main.get(), "Lime Mix")
        assertTrue(Screens.record(main.get(), "farm-4-summary").containsAll(listOf("Lime Mix", "Fertiliser Product", "Edit")))
        Screens.click(main.get(), "Edit")
        val request = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(116, request.requestCode)
        val edit = Robolectric.buildActivity(CustomProductActivity::class.java, request.intent).setup()
        // Waits for the product to load, so the form holds it before a new name is typed.
        Screens.waitFor { edit.get().viewModel.selectedItem.value != null }
        type(edit.get(), "urea")
        Screens.click(edit.get(), "Save")
        // The refused save leaves the activity open and the store still holding Lime Mix, so
        // nothing is written on refusal.
        assertTrue(Screens.record(edit.get(), "farm-5-duplicate").contains("A product with this name already exists."))
        assertFalse(edit.get().isFinishing)
        assertTrue(stored(user).any { it.name == "Lime Mix" })
        type(edit.get(), "Lime Blend")
        Screens.click(edit.get(), "Save")
        Screens.waitFor { edit.get().isFinishing }
        // The result is passed back by hand; popBackStack then leaves the summary for the list,
        // which reloads with the new name.
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(edit.get()).resultCode, shadowOf(edit.get()).resultIntent)
        main.get().navigator!!.popBackStack()
        Screens.waitFor { viewModel.productSortList.value.any { it.name == "Lime Blend" } }
        // The new name joins the filter, and ascending order places it where Lime Mix was.
        assertEquals(listOf("Barn Compost", "Lime Blend", "Weed Spray Blend"),
            Screens.record(main.get(), "farm-6-changed").filter { it in names + "Lime Blend" })

        // Swiped aside, removed after the question.
        swipe(main.get(), "Barn Compost")
        Screens.record(main.get(), "farm-7-swiped")
        Screens.click(main.get(), "Remove")
        // The confirmation is a dialog with its own window, so its texts are read from that
        // window's Compose root.
        val question = nodes(roots(ShadowDialog.getLatestDialog().window!!.decorView).first().semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(question.toString(), question.containsAll(listOf("Remove Product", "Are you sure you wish to remove this product?", "Yes", "No")))
        Screens.click(main.get(), "Yes")
        Screens.waitFor { viewModel.productSortList.value.size == 2 }
        assertFalse(Screens.record(main.get(), "farm-9-removed").contains("Barn Compost"))

        // The store holds both changes, and the org too after the sync up.
        val products = stored(user)
        // Removal sets the product's Active__c to "false" rather than deleting it from the store,
        // and the rename replaces Lime Mix instead of adding a record.
        assertEquals("false", products.first { it.name == "Barn Compost" }.active)
        assertFalse(products.any { it.name == "Lime Mix" })
        Screens.waitFor { inOrg(user, "Barn Compost")?.getString("Active__c") == "false" && inOrg(user, "Lime Blend") != null }
        // The edit activity was built apart from MainActivity, so it is destroyed here too.
        edit.destroy()
        main.pause().stop().destroy()
        Screens.idle()
    }
}
