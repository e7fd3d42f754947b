package e

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.dairy.tasks.TreatmentViewModel
import app.ui.compose.ItemContentLambda
import i4.z_2

/** The rows of a lazy list; [kind] 20: the custom products, each a row that swipes to remove (ItemContentLambda kind 0). */
class f_2(
    private val viewModel: TreatmentViewModel,
    private val navController: z_2,
    private val expanded: MutableState<Any?>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val products = viewModel.productSortList.value
        scope.items(products.size) { index -> ItemContentLambda(products, viewModel, navController, expanded, 0).render(this, index) }
    }
}
