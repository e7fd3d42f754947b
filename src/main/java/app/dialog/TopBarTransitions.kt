package app.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The main top bar slides in from above its own height. */
object SlideInOffset : (Int) -> Int {
    override fun invoke(height: Int): Int = -height
}

/** The main top bar slides out above its own height. */
object SlideOutOffset : (Int) -> Int {
    override fun invoke(height: Int): Int = -height
}

object AnimatedBarSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        s1.q_2.c(semantics, "Dairy Diary Top Bar")
    }
}
