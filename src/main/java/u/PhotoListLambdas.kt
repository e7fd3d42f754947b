package u

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dratano.PhotoEvidenceViewModel

/** The content type of the photo list's rows (LambdaDispatcher kind 11): every row is a photo. */
class d_2(private val photos: List<*>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = "photo"
}

/** The photo evidence's notes field, under its photos (LambdaDispatcher kind 11). */
fun v_2(viewModel: PhotoEvidenceViewModel, kind: Int): @Composable LazyItemScope.() -> Unit = {
    app.parked.k_2.c(Modifier.padding(start = 12.dp, top = 15.dp, bottom = 15.dp), "NOTES", "Enter Notes", 32000, viewModel.notesInput, 6)
}
