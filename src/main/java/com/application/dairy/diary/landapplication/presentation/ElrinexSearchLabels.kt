package com.application.dairy.diary.landapplication.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The labels of the paddock search's two selection buttons: the leading one clears every tick, the trailing one ticks all. */
object ElrinexSearchLabels {
    @JvmField
    val leading: @Composable RowScope.() -> Unit = { Text("Clear All", androidx.compose.ui.Modifier.padding(end = 16.dp), color = colorResource(R.color.blue_primary)) }

    @JvmField
    val trailing: @Composable RowScope.() -> Unit = { Text("Select All", color = colorResource(R.color.blue_primary)) }
}

/** The paddock search's leading (clear) button, found by its description. */
object LeadingActionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) { scope.contentDescription = "clear all" }
}

/** The paddock search's trailing (select all) button, found by its description. */
object TrailingActionSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) { scope.contentDescription = "select all" }
}
