package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.core.util.ProductComposables
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The two options of the duration selector (ProductComposables.durationSelector), by [kind] 0 and 1. */
private val durations = listOf("Less than 4 hrs", "More than 4 hrs")

/** A tap on the duration selector's option [kind] (0 less, 1 more than 4 hours): it becomes the selected one. */
class DurationClick(private val selectedItem: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        selectedItem.value = durations[kind]
    }
}

/**
 * The label of the duration selector's button [kind] (9 less, 10 more than 4 hours), white on the selected one's
 * blue: the Button's content.
 */
class SelectedLabel(private val selectedItem: MutableState<Any?>, private val kind: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val label = durations[kind - 9]
        val content: @Composable () -> Unit = {
            val selected = selectedItem.value == label || (kind == 9 && (selectedItem.value as CharSequence).isEmpty())
            Text(label, color = colorResource(if (selected) R.color.white else R.color.black))
        }
        (content as ComposableLambda).invoke(composer, 0)
    }
}

/** Recomposes the duration selector with the arguments it had ([kind] 1, the only one made). */
class DurationSelectorRestart(
    private val modifier: Modifier, private val title: String, private val radius: Int, private val selectedItem: MutableState<Any?>,
    private val changed: Int, private val defaults: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ProductComposables.durationSelector(modifier, title, radius, selectedItem, composer, runtime.ComposeSupport.updateChangedFlags(changed or 1), defaults)
}

/** R8 outlines of Compose boilerplate around the hygiene check's layouts, on the public Composer API. */
object TreatmentHelpers {
    /** The column's modifier with the colour [colorId] behind it; startReplaceableGroup([key]) (the Column's group). */
    @JvmStatic
    fun columnModifier(colorId: Int, composer: Composer, modifier: Modifier, key: Int): Modifier {
        val background = com.bumptech.glide.d_2.w(modifier, androidx.compose.ui.graphics.Color(bm.f_2.u(colorId, composer).toULong()))
        composer.startReplaceableGroup(key)
        return background
    }

    /** The four ends of a layout's groups and node, then endRestartGroup(): the scope to restart. */
    @JvmStatic
    fun endAndRestartScope(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean): ScopeUpdateScope? {
        u.i_2.t(composer, a, b, c, d)
        return composer.endRestartGroup()
    }

    /** A layout's materializer run on its SkippableUpdater, then startReplaceableGroup(key) and startReplaceableGroup(key2). */
    @JvmStatic
    fun materializeGroup(changed: Int, materializer: Any?, updater: Any?, composer: Composer, key: Int, key2: Int) {
        lo.a_2.n(changed, materializer, updater, composer, key)
        composer.startReplaceableGroup(key2)
    }
}
