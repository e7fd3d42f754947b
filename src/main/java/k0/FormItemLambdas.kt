package k0

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dratano.PhotoEvidenceViewModel
import app.ui.category.PhotoEvidenceSaveAction

/**
 * Items of the record lists that LambdaDispatcher builds: kind 9, the photo evidence's "Save" (PhotoEvidenceSaveAction,
 * off while [state] says it is saving); kind 12, the whole herd treatment's drug and dose.
 */
@Suppress("UNCHECKED_CAST")
fun t_2(viewModel: Any?, state: Any?, navigation: Any?, kind: Int): @Composable LazyItemScope.() -> Unit = {
    if (kind == 12) {
        val model = viewModel as wholeherd.Canvas2
        app.parked.e(Modifier.padding(16.dp), "Drug", 80, true, model.drug)
        app.parked.e(Modifier.padding(16.dp, 0.dp), "Dose", 20, true, model.dose)
    } else PhotoSave(viewModel, state, navigation)
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun PhotoSave(viewModel: Any?, state: Any?, navigation: Any?) {
    val model = viewModel as PhotoEvidenceViewModel
    val saving = state as MutableState<Boolean>
    val save = PhotoEvidenceSaveAction(model, model.invoiceDateState as MutableState<Any?>, navigation as NavHostController, 1)
    buttons.Buttons.ActionButton(Modifier.padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 20.dp), "Save", {
        saving.value = true
        save()
    }, !saving.value)
}
