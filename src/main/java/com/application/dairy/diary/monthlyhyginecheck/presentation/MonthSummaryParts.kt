package com.application.dairy.diary.monthlyhyginecheck.presentation

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.compose.support.ComposeUtils
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.monthlyhyginecheck.MHCActivity
import com.application.dairy.diary.monthlyhyginecheck.model.Questions
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The month summary's lifecycle effect ([kind] 0, the only one made): on each resume of [lifecycle] the picked month is
 * read again, so a check saved in MHCActivity shows on coming back.
 */
class LifecycleEffect(private val kind: Int, private val lifecycle: Lifecycle, private val viewModel: TreatmentViewModel) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.loadHygieneMonth(viewModel.hygienePeriod())
        }
        lifecycle.addObserver(observer)
        return scope.onDispose { lifecycle.removeObserver(observer) }
    }
}

/**
 * The month summary's list: a dried-off month says so ([driedOff]); then each check of the month (the view model's
 * hygieneChecks; an Extended one only in a [quarterly] month) with its state; a check opens MHCActivity for [month].
 * The summary's dialog flags ([showInfo], [showError], [showConfirm], [showWarning]) are handed in with the list; it
 * draws none of them.
 */
class MonthSummaryItems(
    private val quarterly: Boolean,
    private val questions: Questions?,
    private val month: String,
    private val viewModel: TreatmentViewModel,
    private val showInfo: MutableState<Any?>,
    private val showError: MutableState<Any?>,
    private val showConfirm: MutableState<Any?>,
    private val showWarning: MutableState<Any?>,
    private val driedOff: MutableState<Any?>,
    private val changed: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val period = viewModel.hygienePeriod()
        if (driedOff.value == true) scope.item { Text("The farm was dried off this month.", Modifier.padding(16.dp)) }
        scope.items(viewModel.hygieneChecks.value.filter { quarterly || it.first.groupTitle != "Extended" }) { (check, state) ->
            val context = LocalContext.current
            val farm = viewModel.farmList.value.getOrNull(viewModel.selectedIndex.value)
            Row(Modifier.fillMaxWidth().background(ComposeUtils.getThemeColor(R.color.white_background)).clickable(enabled = farm != null) {
                context.startActivity(Intent(context, MHCActivity::class.java)
                    .putExtra(MHCActivity.FARM_ID, farm!!.farmId).putExtra(MHCActivity.ASPIRE_ID, farm.aspireId)
                    .putExtra(MHCActivity.PERIOD, period).putExtra(MHCActivity.MONTH, "$month ${period.take(4)}")
                    .putExtra(MHCActivity.TYPE, check.type))
            }.padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(check.title.orEmpty(), Modifier.weight(1f))
                Text(state, color = ComposeUtils.getThemeColor(if (state == "INCOMPLETE") R.color.overdue_red else R.color.grey_dark_text))
            }
            HorizontalDivider()
        }
    }
}
