package u

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.colorResource
import com.google.accompanist.pager.PagerState
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * A tab's text of the FEP actions' tab row (kind 6): [title] in the app's blue while its page [index] shows, else
 * grey. [actions] and [count] are the actions to do and their number.
 */
class w_2(
    private val pagerState: PagerState,
    private val index: Int,
    private val title: String,
    private val actions: SnapshotStateList<Any?>,
    private val count: MutableState<*>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Text(title, color = colorResource(if (pagerState.currentPage == index) R.color.blue_primary else R.color.grey_dark_text))
        }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
