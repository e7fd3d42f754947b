package e

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.diary.ui.AppButtonLayout
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The rows of the non-RVM product search ([kind] 7): the matching products recorded before ([secondary]) and the
 * other entries ([primary]: "Other"), each a row that [onPick] takes; while "Other" waits for its name
 * ([search] a), one Add Drug button in their place, enabled once a name is typed. [expanded] (the field's focus) is
 * not read.
 */
class c_2(
    private val search: v6.d_2,
    private val secondary: List<Any?>,
    private val primary: List<Any?>,
    private val onPick: (String) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (search.a.value) {
            val named = search.f.value.text.isNotBlank()
            scope.item { AppButtonLayout(Modifier.padding(vertical = 16.dp), "Add Drug", named) { if (named) onPick("Other") } }
            return
        }
        scope.items(secondary + primary) { name ->
            Text(name as String, Modifier.fillMaxWidth().clickable { onPick(name) }.padding(16.dp),
                color = colorResource(R.color.grey_dark_text))
            Divider()
        }
    }
}
