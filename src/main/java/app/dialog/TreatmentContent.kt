/*
 * Composable content block with two modes fixed by the constructor used. The constructor taking
 * MutableState values sets mode 0, which shows a top bar in an animated-visibility block driven by
 * stateHolder's Boolean value. The other sets mode 1, which renders the treatment screen directly.
 * Both feed a private constructor that stores the values as untyped fields, and renderContent
 * casts them back according to mode, so each field's real type depends on mode. invoke forwards
 * the composer and change flags to renderContent.
 */
package app.dialog

import animation.Transitions
import composeutil.Flags
import app.compose.support.ComposeUtils
import kotlinx.coroutines.CoroutineScope
import material.MenuState
import material.ScaffoldState
import navigation.NavController
import app.ui.state.Composer
import app.ui.state.ComposerImpl
import app.ui.state.MutableState
import specs.Animations
import treatment.TreatmentRecord
import treatmentui.TreatmentScreens
import app.dairy.tasks.TreatmentViewModel
import app.ui.state.*
import navigation.*
import k0.*

class TreatmentContent private constructor(val mode: Int, val title: Any?, val navigator: NavController, val colors: MenuState, val scope: CoroutineScope, val viewModel: Any?, val subtitle: Any?, val navState: Any?, val resources: TreatmentViewModel, val stateHolder: MutableState<*>, val changedFlags: Int) : Function2<Any?, Any?, Unit> {
    // Mode 1: title and subtitle are strings, navState is a NavController and viewModel is a
    // TreatmentRecord.
    constructor(changedFlags: Int, colors: MenuState, stateHolder: MutableState<*>, navigator: NavController, navState: NavController, viewModel: TreatmentRecord, resources: TreatmentViewModel, title: String, subtitle: String, scope: CoroutineScope) : this(1, title, navigator, colors, scope, viewModel, subtitle, navState, resources, stateHolder, changedFlags)

    // Mode 0: title, viewModel and subtitle are MutableState values that are passed on to the bar
    // content, and navState is a ScaffoldState.
    constructor(stateHolder: MutableState<*>, title: MutableState<*>, viewModel: MutableState<*>, subtitle: MutableState<*>, colors: MenuState, navState: ScaffoldState, scope: CoroutineScope, resources: TreatmentViewModel, changedFlags: Int, navigator: NavController) : this(0, title, navigator, colors, scope, viewModel, subtitle, navState, resources, stateHolder, changedFlags)

    fun renderContent(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Skipping is considered only when masking with 0xb leaves exactly 2; for example,
                // changed 2 gives 2 and the composer may skip, while changed 3 gives 3 and the
                // content always renders.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldSkip()) {
                        // Jumps past this group so the previously composed content is reused
                        // without re-rendering.
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val modifier = ComposeUtils.tween(0, 0, null, 7)
                val adjustments = SlideOutOffset
                val appliedModifier = Transitions.slideOut(modifier, adjustments, 6)
                val flags = SlideInOffset
                val shape = Transitions.slideIn(Animations.slideInSpec, flags, 5)
                // Visibility follows stateHolder's value, which must be a Boolean or the cast
                // throws; the block uses the slide-in and slide-out transitions built above.
                kotlinx.coroutines.c0_2.k(stateHolder.value as Boolean, null, shape, appliedModifier, null, com.bumptech.glide.d_2.F(composer, -1547448478, AnimatedVisibilityContent(title as MutableState<*>, viewModel as MutableState<*>, subtitle as MutableState<*>, colors, navState as ScaffoldState, scope, resources, changedFlags, navigator)), composer, 200064, 18)
            }
            else -> {
                // The lowest bit of changedFlags is set before the flags are passed through
                // updateChangedFlags to the screen.
                TreatmentScreens.treatmentScreen(title as String, navigator, colors, scope, viewModel as TreatmentRecord, subtitle as String, navState as NavController, resources, stateHolder, composer, Flags.updateChangedFlags(changedFlags or 1))
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            // Both branches make the same call; the mode is decided inside renderContent.
            0 -> renderContent(p1 as Composer, (p2 as Number).toInt())
            else -> renderContent(p1 as Composer, (p2 as Number).toInt())
        }
    }
}
