/*
 * Click handler that maps an integer kind to one navigator step: handing a destination string to
 * i4.o_2.l or to navigator.k, or calling navigator.m(). Only kind 1 also logs an analytics event,
 * and it does so before its navigation call.
 */
package app.ui.category

import android.os.Bundle
import app.dairy.support.TreatmentUtils
import analytics.AnalyticsLogger
import com.application.dairy.diary.NavigationLambda
import com.application.dairy.diary.MainApplication
import i4.*

internal class PhotoEvidenceNavigationAction(
    private val navigator: i4.z_2,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        invoke_2()
    }

    fun invoke_2() {
        // Kinds 0, 1 and 4 all go through i4.o_2.l with the same null and 6 arguments; only the
        // destination string differs.
        when (kind) {
            0 -> {
                i4.o_2.l(navigator, "PhotoEvidenceSelectReason", null, 6)
                return
            }
            1 -> {
                val bundle = Bundle()
                val g = TreatmentUtils.cachedLabel
                // A null or empty cachedLabel becomes "Unknown", so the event always carries
                // Farm_Source_ID; for example an empty label is logged as "Unknown".
                bundle.putString("Farm_Source_ID", g?.takeIf { it.isNotEmpty() } ?: "Unknown")
                AnalyticsLogger.logEvent(MainApplication.helper, "PhotoEvidenceNextButton", bundle)
                i4.o_2.l(navigator, "PhotoEvidenceSteptwo", null, 6)
                return
            }
            2, 3 -> {
                // Kinds 2, 3 and 5 through 18 all end in navigator.m(); kind 4 is the only value
                // between them with its own destination.
                navigator.m()
                return
            }
            4 -> {
                i4.o_2.l(navigator, "dairy_eula", null, 6)
                return
            }
            in 5..18 -> {
                navigator.m()
                return
            }
            // Their nav options (ReportsMhcOverviewEvent, NavigateSingleTop: single top) are the built
            // NavigationLambda's index 9.
            // Kind 19 opens reports_diary_mhc_overview. Every other kind, negatives included,
            // opens reports_animal_treatment single-top.
            19 -> {
                navigator.k("reports_diary_mhc_overview", NavigationLambda.navAction9)
                return
            }
            else -> {
                navigator.k("reports_animal_treatment", NavigationLambda.navAction9)
                return
            }
        }
    }

}
