/*
 * Renders a paddock's history entries in a lazy list, plus a fixed footer. For each item the list
 * calls invoke with the item's index. The entry at that index is cast to PaddockHistoryModel and
 * drawn as a column of date, type and notes, then a divider. The footer is one shared composable
 * lambda that only adds space below the last entry.
 */
package com.application.dairy.diary.elrinex.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util.DairyUtils
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * An entry of a paddock's history ([list] at the item's index): its date, its type and its notes. [errorState] is
 * the history screen's message (ElrinexToastEffect shows it).
 */
class ElrinexLazyListContent(
    private val list: List<*>,
    private val viewModel: TreatmentViewModel,
    private val errorState: MutableState<String>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Composable
    private fun Entry(item: PaddockHistoryModel) {
        Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
            Text(DairyUtils.formatIsoToDate(item.applicationDate), color = colorResource(R.color.grey_dark_faint_text))
            Text(item.applicationType.orEmpty(), fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
            // The notes line is left out when notes are null or empty, so such an entry shows only
            // its date and type.
            if (!item.notes.isNullOrEmpty()) Text(item.notes.orEmpty(), color = colorResource(R.color.grey_dark_text))
        }
        Divider()
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // An index whose element is null or not a PaddockHistoryModel draws nothing instead of
        // failing the cast.
        val item = list[index] as? PaddockHistoryModel ?: return
        // The composable block is called directly with the list item's composer, so Entry is
        // composed into that item's slot.
        val content: @Composable () -> Unit = { Entry(item) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The history list's fixed items: the space after the last entry. */
object ElrinexListSingletons {
    /**
     * The footer is built once and reused by every list that adds it, and it gives 80 dp of space.
     */
    @JvmField
    val footerItem: androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambdaInstance(-1460351290, false) { _: LazyItemScope, composer: Composer, _: Int ->
            k0.ComposeJvm.call("androidx.compose.foundation.layout.SpacerKt", "Spacer",
                Modifier.height(80.dp), composer, 6)
        }
}
