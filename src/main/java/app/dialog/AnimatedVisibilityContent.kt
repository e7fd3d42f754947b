/*
 * Renders a top bar inside an animated-visibility block. It builds a full-width modifier 88 high
 * with AnimatedBarSemantics, combines it with the green_dairy color, and passes TopBar.render a
 * MenuBarContent built from all nine captured values. The captured states, menu state, scaffold
 * state, scope, view model, request code and nav controller are only forwarded to MenuBarContent;
 * this class reads none of them itself.
 */
package app.dialog

import animation.AnimatedVisibilityScope
import composeutil.Colors
import app.compose.support.ComposeUtils
import kotlinx.coroutines.CoroutineScope
import layout.Sizes
import material.MenuState
import material.ScaffoldState
import material.TopBar
import navigation.NavController
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.ui.state.Composer
import app.ui.state.MutableState
import ui.EmptyModifier
import app.dairy.tasks.TreatmentViewModel
import app.ui.state.*
import navigation.*
import k0.*

class AnimatedVisibilityContent(val expandedState: MutableState<*>, val errorState: MutableState<*>, val loadingState: MutableState<*>, val savedState: MenuState, val viewModelStore: ScaffoldState, val coroutineScope: CoroutineScope, val resources: TreatmentViewModel, val requestCode: Int, val navState: NavController) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(animatedVisibilityScope: Any?, composer: Any?, changedFlags: Any?) {
        val scope = animatedVisibilityScope as AnimatedVisibilityScope
        val composerImpl = composer as Composer
        val i_changed = (changedFlags as Number).toInt()

        val modifier = com.bumptech.glide.d_2.w(ComposeUtils.semantics(Sizes.height(Sizes.fillMaxWidth(EmptyModifier, 1.0f), 88), false, AnimatedBarSemantics), Colors.colorResource(R.color.green_dairy, composerImpl))
        // The color is resolved a second time here because TopBar.render takes it as its own
        // argument, separate from the modifier.
        val localResource1 = Colors.colorResource(R.color.green_dairy, composerImpl)

        // The numeric key passed with the composer and MenuBarContent is fixed, so each
        // recomposition passes the same value for this bar's content.
        TopBar.render(com.bumptech.glide.d_2.F(composerImpl, 646130726, MenuBarContent(expandedState, errorState, loadingState, savedState, viewModelStore, coroutineScope, resources, requestCode, navState)), modifier, null, null, localResource1, 0L, 0, composerImpl, 1572870, 44)
    }
}
