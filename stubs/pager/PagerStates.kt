// Bridge: pager.PagerStates.rememberPagerState is Accompanist's rememberPagerState(initialPage) with the decompiled
// code's composer; currentPage() its current page.
@file:OptIn(com.google.accompanist.pager.ExperimentalPagerApi::class)

package pager

import androidx.compose.runtime.Composer
import com.google.accompanist.pager.PagerState

object PagerStates {
    @JvmStatic
    fun rememberPagerState(initialPage: Int, composer: Composer, changed: Int): PagerState =
        k0.ComposeJvm.call("com.google.accompanist.pager.PagerStateKt", "rememberPagerState", initialPage, composer, changed, 0) as PagerState
}

/** currentPage. */
fun PagerState.currentPage(): Int = currentPage
