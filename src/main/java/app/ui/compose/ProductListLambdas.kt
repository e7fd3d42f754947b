package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import app.core.util.ProductComposables
import app.dairy.tasks.TreatmentViewModel
import i4.z_2

/*
 * The lambdas of the custom product list (ProductComposables.ProductSortScreen); [kind] 0 is the one each
 * holds here.
 */

/** "Sort by: Name": the order flips and the list is reversed. */
class u_2(private val viewModel: TreatmentViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.sortAscending.value = !viewModel.sortAscending.value
        viewModel.productSortList.value = viewModel.productSortList.value.reversed()
    }
}

/** Recomposes the list with the same arguments. */
class x_2(private val navController: z_2, private val viewModel: TreatmentViewModel, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ProductComposables.ProductSortScreen(navController, viewModel, composer, changed or 1)
    }
}

/** Whether the list is scrolled past [threshold] pixels. */
class y_2(private val listState: LazyListState, private val threshold: Int, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > threshold
}
