/*
 * Signs in, waits until the first sync has brought the farms, then goes from My Farm straight to
 * the completed-actions route and checks the listed item and the route that a tap on it opens.
 */
package nz.co.pelsatra.mobile.fonterra.dqmsApp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** My Farm's completed FEP actions after the first sync: the seeded one listed with its completion date, a tap opening its summary. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class FepActionsTest : WithLocalOrg() {
    @Test
    fun completedActionsListTheSeededOneAndOpenItsSummary() {
        // The condition waits until the farm list is filled and no sync is running, so the list
        // below shows synced data.
        val main = signedInMain { it.farmList.value.isNotEmpty() && !it.syncing.value }.main
        val viewModel = main.get().mainViewModel

        Screens.click(main.get(), "My Farm")
        main.get().navigator!!.navigate("farm_fepcomplete")
        Screens.waitFor { viewModel.actionsResult.value.isNotEmpty() }
        val texts = Screens.record(main.get(), "fep-1-completed")
        // The completion date is part of the same text as its label.
        assertTrue(texts.toString(), texts.containsAll(listOf("Fence waterways", "COMPLETED: TUE 04 MAR 2025")))
        // The check matches whole texts only, so it passes only when no element shows the word
        // COMPLETED alone, without a date.
        assertFalse(texts.contains("COMPLETED"))

        Screens.click(main.get(), "Fence waterways")
        // The route is read from the navigator, not from what is on screen.
        assertEquals("farm_fepsummary", main.get().navigator!!.currentDestination?.route)
        main.pause().stop().destroy()
        Screens.idle()
    }
}
