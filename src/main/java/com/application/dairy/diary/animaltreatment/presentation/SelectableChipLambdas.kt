package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/*
 * The lambdas of ProductComposables.SelectableChipRow, under the minifier's names of the merged lambda classes that
 * held them (each takes the kind it was merged under; only the chip row's kinds are here).
 */

/** The chip row's title semantics ([kind] 2): its content description is the title. */
class q4_2(private val text: String, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = text
    }
}

/** A chip's click ([kind] 0): a chip of [items] clears the focus, is selected in [group] and told to [onSelect]. */
class v4_2(
    private val focusManager: FocusManager?,
    private val index: Int,
    private val items: List<String>,
    private val group: MutableState<Any?>,
    private val onSelect: ((Any?) -> Any?)?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (index >= items.size) return
        focusManager?.clearFocus()
        group.value = index
        onSelect?.invoke(index)
    }
}

/** A chip's label ([kind] 0): its item of [items], or none for a padding cell. */
class w4(
    private val items: List<String>,
    private val index: Int,
    private val enabled: Boolean,
    private val group: MutableState<Any?>,
    private val kind: Int,
) : (RowScope, Composer, Int) -> Unit {
    private val label: @Composable () -> Unit = { items.getOrNull(index)?.let { Text(it) } }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (label as ComposableLambda).invoke(composer, changed)
    }
}

/** The chip row's restart ([kind] 0): composes ProductComposables.SelectableChipRow again with the same arguments. */
class x4_2(
    private val modifier: androidx.compose.ui.Modifier,
    private val title: String?,
    private val items: List<String>,
    private val defaultIndex: Int,
    private val maxLine: Int,
    private val padding: Int,
    private val evenlySpaced: Boolean,
    private val colorId: Int,
    private val focusManager: FocusManager?,
    private val onSelect: ((Any?) -> Any?)?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        app.core.util.ProductComposables.SelectableChipRow(defaultIndex, maxLine, padding, colorId, changed or 1, defaults, composer,
            modifier, focusManager, title, items, onSelect, evenlySpaced)
    }
}
