package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * A list item of the merged composable app.ui.nutrient.ComposeLambda (its item kinds 10, 13 and 14: the custom
 * product's and the land application's type lists, the wind direction list) under the name CompositeLambda's lazy
 * lists give it: the item runs ComposeLambda(kind, first, second).
 */
class LazyItemContent(kind: Int, first: Any?, second: Any?) : (LazyItemScope, Composer, Int) -> Unit {
    private val content = app.ui.nutrient.ComposeLambda(kind, first, second)

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        content(scope, composer, changed)
    }
}
