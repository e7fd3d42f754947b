/*
 * Renders the pager's button label in white with 4dp vertical padding: "Next" while pages remain,
 * "Got it" on the last page.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

@Composable
internal fun RowScope.NextButtonContent(pagerState: PagerState, pages: List<*>) {
    // With 3 pages, indices 0 and 1 give 1 and 2, both below 3, so "Next"; index 2 gives 3, so
    // "Got it".
    Text(
        text = if (pagerState.currentPage + 1 < pages.size) "Next" else "Got it",
        modifier = Modifier.padding(vertical = 4.dp),
        color = colorResource(R.color.white_all)
    )
}
