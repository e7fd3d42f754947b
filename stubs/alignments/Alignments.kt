// Bridge: alignments.Alignments is a stand-in name for androidx.compose.ui.Alignment's alignments.
package alignments

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val top: Alignment.Vertical = Alignment.Top
}
