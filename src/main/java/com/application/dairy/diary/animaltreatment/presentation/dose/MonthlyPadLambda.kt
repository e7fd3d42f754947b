package com.application.dairy.diary.animaltreatment.presentation.dose

import a2.f0_2
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.montlynumber.presentation.FeedPadNoCallback
import com.application.dairy.diary.montlynumber.presentation.FeedPadYesCallback
import com.application.dairy.diary.montlynumber.presentation.HousingNoCallback
import com.application.dairy.diary.montlynumber.presentation.HousingYesCallback
import com.application.dairy.diary.montlynumber.presentation.StandOffPadNoCallback
import com.application.dairy.diary.montlynumber.presentation.StandOffPadYesCallback
import com.google.firebase.analytics.FirebaseAnalytics
import i4.o_2
import i4.z_2
import java.text.SimpleDateFormat
import java.util.Calendar
import app.ui.state.a1_2
import kotlinx.coroutines.k0_2
import kotlinx.coroutines.launch
import monthly.MonthlyNumbers
import monthly.PadEntry
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.TreatmentViewModel
import a2.*
import u1.*
import i4.*
import app.ui.state.*

/**
 * Branch 1 saves the feed pad, 2 the stand-off pad, and any other value housing. Branch 0, the treatment outcome's
 * save, and the constructor that fixes it stand in the piece MonthlyPadLambda.2.kt.
 */
class MonthlyPadLambda(
    private val branch: Int,
    private val primaryState: a1_2<*>,
    private val secondaryState: a1_2<*>,
    private val tertiaryState: a1_2<*>,
    private val quaternaryState: a1_2<*>,
    private val navigator: z_2,
    private val viewModel: TreatmentViewModel
) : () -> Unit {

    override fun invoke() {
        when (branch) {
            1 -> {
                val context2 = Bundle()
                val label = TreatmentUtils.cachedLabel
                context2.putString("Farm_Source_ID", if (label.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext()).logEvent("FDR_FeedPadComplete", null)
                // Only "Yes" or "No" writes the section, but navigation happens regardless. For
                // Yes, the first and third fields use toInt and throw on non-numeric text, while
                // the middle one becomes null when blank. The last PadEntry argument is 1 for Yes
                // and 0 for No.
                if (primaryState.value == "Yes") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Feed_Pads", PadEntry(((secondaryState.value as f0_2).a.d.toInt()), ((tertiaryState.value as f0_2).a.d.toIntOrNull()), ((quaternaryState.value as f0_2).a.d.toInt()), 1))
                    viewModel.saveMonthlyNumber("Feed_Pads", viewModel.monthlyNumbers.value as MonthlyNumbers?, FeedPadYesCallback)
                }else if (primaryState.value == "No") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Feed_Pads", PadEntry(null, null, null, 0))
                    viewModel.saveMonthlyNumber("Feed_Pads", viewModel.monthlyNumbers.value as MonthlyNumbers?, FeedPadNoCallback)
                }
                // The screens run in order: feed pad, then stand-off pad, then wintering barn.
                // Housing leads to mixed aged cows.
                o_2.l(navigator, "mn_stand_off_pad", null, 6)
            }

            2 -> {
                val context3 = Bundle()
                val label = TreatmentUtils.cachedLabel
                context3.putString("Farm_Source_ID", if (label.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext()).logEvent("FDR_StandOffPadComplete", null)
                if (primaryState.value == "Yes") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Stand_Offs_Loafing_Pads", PadEntry(((secondaryState.value as f0_2).a.d.toInt()), ((tertiaryState.value as f0_2).a.d.toIntOrNull()), ((quaternaryState.value as f0_2).a.d.toInt()), 1))
                    viewModel.saveMonthlyNumber("Stand_Offs_Loafing_Pads", viewModel.monthlyNumbers.value as MonthlyNumbers?, StandOffPadYesCallback)
                }else if (primaryState.value == "No") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Stand_Offs_Loafing_Pads", PadEntry(null, null, null, 0))
                    viewModel.saveMonthlyNumber("Stand_Offs_Loafing_Pads", viewModel.monthlyNumbers.value as MonthlyNumbers?, StandOffPadNoCallback)
                }
                o_2.l(navigator, "mn_wintering_barn", null, 6)
            }

            else -> {
                val context1 = Bundle()
                val label = TreatmentUtils.cachedLabel
                context1.putString("Farm_Source_ID", if (label.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel)
                FirebaseAnalytics.getInstance(MainApplication.helper.appContext()).logEvent("FDR_HousingComplete", null)
                if (primaryState.value == "Yes") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Housing", PadEntry(((secondaryState.value as f0_2).a.d.toInt()), ((tertiaryState.value as f0_2).a.d.toIntOrNull()), ((quaternaryState.value as f0_2).a.d.toInt()), 1))
                    viewModel.saveMonthlyNumber("Housing", viewModel.monthlyNumbers.value as MonthlyNumbers?, HousingYesCallback)
                }else if (primaryState.value == "No") {
                    (viewModel.monthlyNumbers.value as MonthlyNumbers?)?.details?.sections?.put("Housing", PadEntry(null, null, null, 0))
                    viewModel.saveMonthlyNumber("Housing", viewModel.monthlyNumbers.value as MonthlyNumbers?, HousingNoCallback)
                }
                o_2.l(navigator, "nav_mixed_aged_cows", null, 6)
            }
        }
    }
}
