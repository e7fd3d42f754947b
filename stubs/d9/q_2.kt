// Bridge: d9 is the minified package of Accompanist's pager; d9.q_2 is its PagerState (saved as its current page):
// g(page, pageOffset) = scrollToPage(page, pageOffset), l() = currentPage.
package d9

import com.google.accompanist.pager.PagerState

typealias q_2 = PagerState

/** scrollToPage(page, pageOffset). */
suspend fun PagerState.g(page: Int, pageOffset: Float) = scrollToPage(page, pageOffset)

/** currentPage. */
fun PagerState.l(): Int = currentPage
