package com.application.dairy.diary.login.presentation

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A pager's tab tapped (kind 3): the pager goes to the tab's page [index]. */
class PagerTabClickAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(index) }
    }
}
