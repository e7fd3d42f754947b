package viewmodel

import androidx.compose.runtime.MutableState
import app.dairy.tasks.TreatmentViewModel
import app.dairy.util2.AppUtils
import app.land.AgriProductRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Reads the product with the id or external GUID [productId] from the store into [productState] and, when
 * found, makes it the view model's selected product (the summary then shows what is stored).
 */
class LoadProductJob(
    private val productState: MutableState<Any?>,
    private val viewModel: TreatmentViewModel,
    private val productId: String?,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val found = viewModel.getDataFromLocalDB.runGetCustomProduct(Dispatchers.IO, productId ?: return) as AppUtils.ParsedRecords
        val products = found.records.map { it.sObject as AgriProductRequest }
        productState.value = products
        products.firstOrNull()?.let { viewModel.selectedProduct.value = it }
    }
}
