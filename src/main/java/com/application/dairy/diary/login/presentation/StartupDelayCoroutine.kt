/*
 * Scrolls the pager to page 0 with animation, suspending until the scroll finishes.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.pager.PagerState

suspend fun startupDelay(dataSource: PagerState) {
    dataSource.animateScrollToPage(0, 0f)
}
