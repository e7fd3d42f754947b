/*
 * Opens MainActivity for a signed-in user and checks the navigator routes after tapping tabs, the
 * side menu, Preferences and the farm selector. Elements that have no text are reached through
 * their Compose content descriptions. The second test calls onActivityResult directly with request
 * code 110 and a DIAGNOSTICS list. It checks that this opens the whole-herd treatment report route
 * with the diagnostics id as its argument, and sets the selected tab to 2.
 */
package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.application.dairy.diary.login.activity.MainActivity
import com.salesforce.androidsdk.accounts.UserAccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The main screen: its tabs, side menu and farm sheet, and the record results it routes into Reports. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest : WithLocalOrg() {
    /** Clicks the Compose element described as [description] (or its clickable parent). */
    private fun clickDescribed(activity: Activity, description: String) {
        // Walks the semantics tree depth-first, carrying the nearest node that has a click action,
        // either the node itself or an ancestor. On a description match it returns that clickable
        // node. If no clickable node lies above the match, it returns null and the search moves on
        // to the next sibling.
        fun find(n: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val here = if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable
            // ContentDescription holds a list of strings, so contains needs one whole entry to
            // equal the description; a partial match is not enough.
            if (n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) return here
            return n.children.firstNotNullOfOrNull { find(it, here) }
        }
        // Collects every Compose root hosted anywhere under the view it is given, since a plain
        // view tree can hold several of them.
        fun roots(v: View): List<ViewRootForTest> =
            (if (v is ViewRootForTest) listOf(v) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        // The unmerged tree keeps a child's description on its own node even when the child is
        // merged into a clickable parent. If no root has a match, firstNotNullOf throws and the
        // test fails.
        val target = roots(activity.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode, null) }
        // The click action is invoked directly, with no touch events, and the idle lets the
        // resulting navigation finish.
        target.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
    }

    @Test
    fun aSignedInUserSeesTheFourTabsAndEachOpens() {
        TestOrg.signIn(org)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val texts = Screens.record(main.get(), "main-1-diary")
        assertTrue(texts.toString(), texts.containsAll(listOf("Diary", "Reports", "My Farm", "Support")))

        Screens.click(main.get(), "Reports")
        // The tab label and the destination route are the same string for Reports and Support.
        assertEquals("Reports", main.get().navigator!!.currentDestination?.route)
        Screens.record(main.get(), "main-2-reports")
        Screens.click(main.get(), "My Farm")
        Screens.record(main.get(), "main-3-my-farm")
        Screens.click(main.get(), "Support")
        Screens.record(main.get(), "main-4-support")
        assertEquals("Support", main.get().navigator!!.currentDestination?.route)

        clickDescribed(main.get(), "TopBar menu icon")
        assertTrue(Screens.record(main.get(), "main-5-side-menu").contains("Send feedback"))
        Screens.click(main.get(), "Preferences")
        // Preferences in the side menu navigates to dairy_settings.
        assertEquals("dairy_settings", main.get().navigator!!.currentDestination?.route)

        // The farms come with the first sync.
        Screens.waitWhile(100) { main.get().mainViewModel.farmList.value.isEmpty() }
        // The farm selector is tapped only after the wait above has filled the farm list.
        clickDescribed(main.get(), "overview Farm id selection text")
        Screens.record(main.get(), "main-6-farm-sheet")
        assertTrue(main.get().mainViewModel.isSheetExpanded.value)
        main.pause().stop().destroy()
        Screens.idle()
    }

    @Test
    fun aWholeHerdTreatmentResultOpensItsReport() {
        TestOrg.signIn(org)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.idle()
        val result = Intent().putStringArrayListExtra("DIAGNOSTICS", arrayListOf("DG-7"))
        // Request code 110 with a DIAGNOSTICS extra of one id, here DG-7, is the case that opens
        // the whole-herd treatment report.
        main.get().onActivityResult(110, Activity.RESULT_OK, result)
        Screens.idle()
        val entry = main.get().navigator!!.currentBackStackEntry!!
        // The route holds query arguments, so only its start is compared.
        assertTrue(entry.destination.route!!.startsWith("reports_wht?"))
        assertEquals("DG-7", entry.arguments?.getString("diagnosticsid"))
        assertEquals(2, main.get().mainViewModel.selectedTab.value)
        Screens.record(main.get(), "main-7-wht-report")
        main.pause().stop().destroy()
        Screens.idle()
    }
}
