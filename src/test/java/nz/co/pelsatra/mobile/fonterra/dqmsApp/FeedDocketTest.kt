package nz.co.pelsatra.mobile.fonterra.dqmsApp

import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** My Farm's feed dockets: the seeded docket with its lines, and its PDF downloaded into the app's files for the farm; the farm document (FSP). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class FeedDocketTest : WithLocalOrg() {
    @Test
    fun aDocketOpensFromMyFarmAndItsPdfIsDownloaded() {
        val main = signedInMain().main
        val activity = main.get()

        Screens.click(activity, "My Farm")
        Screens.click(activity, "Feed Dockets")
        Screens.waitFor { "FD-4711" in Screens.texts(activity) }
        Screens.record(activity, "docket-1-list")
        Screens.click(activity, "FD-4711")
        Screens.waitFor { "FD-4711.pdf" in Screens.texts(activity) }
        val page = Screens.record(activity, "docket-2-page")
        assertTrue(page.toString(), page.containsAll(listOf(" Valley Feeds", "Reference: DR-300", "Delivery Date: 20/11/2026",
            "Palm Kernel Expeller", "Load 1", "Load 2", "Molasses", "1200 kg")))

        // The PDF, tapped on Wi-Fi, downloads without asking about mobile data charges; it lands in the app's files for the farm.
        Screens.click(activity, "FD-4711.pdf")
        val told = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(told.toString(), "The PDF is downloaded to this device." in told)
        val pdf = File(activity.filesDir, "12345/FD-4711.pdf")
        Screens.waitFor { pdf.exists() && pdf.readText().startsWith("%PDF") }

        // My Farm's farm document (FSP): submitted, its file fetched from the org into the app's folder.
        activity.navigator!!.navigate("farm_fsp")
        Screens.waitFor { "Home Farm FSP.pdf" in Screens.texts(activity) }
        assertTrue(Screens.record(activity, "docket-3-farm-document").contains("Submitted"))
        main.pause().stop().destroy()
        Screens.idle()
    }
}
