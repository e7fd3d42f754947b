package c6

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.dairy.tasks.TreatmentViewModel
import kotlinx.coroutines.CoroutineScope

/*
 * The effects of the custom product list (ProductComposables.ProductSortScreen), each launched when its keys
 * change; the trailing constructor argument is the continuation the decompiled code passes (null).
 */

/** The filter or the search changed: the products are read from the store again. */
class r_2(private val viewModel: TreatmentViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        viewModel.loadCustomProducts()
    }
}

/** The list arrived: loading ends. */
class s_2(private val viewModel: TreatmentViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = false
    }
}

/** The list scrolled past its threshold or back: the rows' swipe state follows (a swiped row closes). */
class t_2(private val expanded: MutableState<Any?>, private val scrolled: State<Any?>, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        expanded.value = !(scrolled.value as Boolean)
    }
}

/** Whether a list is scrolled past its threshold (the sick list's, SickAndMortalityList): the product list's check. */
typealias y_2 = app.ui.compose.y_2
