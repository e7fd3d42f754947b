package e

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.core.util.ProductComposables
import app.dairy.tasks.TreatmentViewModel
import i4.z_2

/** The rows of a lazy list; [kind] 20: the custom products, each a row that swipes to remove. */
class f_2(
    private val viewModel: TreatmentViewModel,
    private val navController: z_2,
    private val expanded: MutableState<Any?>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val products = viewModel.productSortList.value
        scope.items(products.size) { index ->
            ProductComposables.showRemoveProduct(products[index], viewModel, navController, expanded.value as Boolean)
        }
    }
}
