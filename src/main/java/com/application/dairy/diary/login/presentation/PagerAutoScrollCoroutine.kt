package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.pager.PagerState

/**
 * Coroutine that scrolls to the next page in a pager.
 *
 * @param pagerState Current pager state
 */
internal suspend fun PagerAutoScrollCoroutine(pagerState: PagerState) {
    // Animates one page forward. On the last page the pager clamps the target to the valid range.
    pagerState.animateScrollToPage(
        page = pagerState.currentPage + 1,
        pageOffsetFraction = 0f
    )
}
