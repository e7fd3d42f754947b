package a0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.dratano.PhotoEvidenceItem
import app.dratano.PhotoEvidenceViewModel
import app.forms.EvidenceForms

/** A row of the photo evidence's photo list (LambdaDispatcher kind 11): the photo's preview and file name. */
fun t_2(kind: Int, photos: List<*>, viewModel: PhotoEvidenceViewModel): @Composable LazyItemScope.(Int) -> Unit =
    { index -> EvidenceForms.PhotoRow(photos[index] as PhotoEvidenceItem) }
