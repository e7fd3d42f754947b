// Bridge: ip.j_2 is the minified name of Snapper's SnapperLayoutInfo (e = endScrollOffset) and ip.b_2 of its
// LazyListSnapperLayoutInfo (a = its LazyListState, which Snapper keeps private); j and h are LazyListState.layoutInfo
// and LazyListLayoutInfo.totalItemsCount under the names the snap index calls. Each hands on to the library.
@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package ip

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import dev.chrisbanes.snapper.LazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.SnapperLayoutInfo

typealias j_2 = SnapperLayoutInfo
typealias b_2 = LazyListSnapperLayoutInfo

/** SnapperLayoutInfo.endScrollOffset. */
fun SnapperLayoutInfo.e(): Int = endScrollOffset

/** The LazyListState that the layout info reads. */
val LazyListSnapperLayoutInfo.a: LazyListState
    get() = LazyListSnapperLayoutInfo::class.java.getDeclaredField("lazyListState").apply { isAccessible = true }.get(this) as LazyListState

/** LazyListState.layoutInfo. */
fun LazyListState.j(): LazyListLayoutInfo = layoutInfo

/** LazyListLayoutInfo.totalItemsCount. */
fun LazyListLayoutInfo.h(): Int = totalItemsCount
