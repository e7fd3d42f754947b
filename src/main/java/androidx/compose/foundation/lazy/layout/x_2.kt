/*
 * Renders one of many Compose screens or widgets, chosen by the stored kind, when the Compose
 * runtime calls it with a composer and a flags integer. invoke unpacks those two arguments and
 * hands them to renderComposable, which casts the three stored values to the types its branch
 * needs and passes them on with a flags value built from one of the two stored integers. Branches
 * from 7 on wrap their call in a composable lambda and run it through show. Each call reads only
 * the stored fields and changes no state, so the same instance can be invoked again on
 * recomposition.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.Composable
import app.core.util.ProductComposables
import app.dairy.helpers.AppHelpers
import app.delivery.ui.AppUtils
import app.diary.ui.RemoveDialog
import app.diary.ui.SickAndMortalityList
import buttons.Buttons
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import com.application.dairy.diary.animaltreatment.presentation.animalTreatmentScreen
import com.application.dairy.diary.customproduct.CustomProductActivity
import com.application.dairy.diary.customproduct.CustomProductViewModel as CustomProductModel
import com.application.dairy.diary.montlynumber.MNActivity
import com.application.dairy.diary.nonrvm.NonRvmActivity
import com.application.dairy.diary.osam.OSAMActivity
import com.application.dairy.diary.paddock.PaddockActivity
import com.application.dairy.diary.paddock.model.Actions
import com.application.dairy.diary.paddock.presentation.FepSummaryScreen
import com.application.dairy.diary.photoevidence.PhotoEvidenceActivity
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import com.application.dairy.diary.wholeherdtreatment.presentation.StepTreatment
import app.dairy.tasks.TreatmentViewModel as DiaryModel
import app.farm.navigation.AddElrinexViewModel as EntryItem
import app.land.ElrinexActions as RecordsModel
import wholeherd.WholeHerdTreatmentViewModel
import app.diary.ui.NonRvmStep2Screen
import inputs.Inputs
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.SubcomposeLayoutState as LayoutState
import lazyitem.LazyItems
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController as NavigationHost
import viewmodel.NonRvmState as NonRvmModel
import osamdata.OsamModel
import paddockdata.ElrinexModel
import paddockscreen.ElrinexScreen
import app.dratano.PhotoEvidenceViewModel as PhotoEvidenceModel
import app.ui.state.Composer
import screens.Screens
import androidx.compose.ui.window.DialogProperties as ContentStyle
import androidx.compose.material.SnackbarHostState as ComponentState
import app.sync.AnimalTreatmentViewModel as AnimalTreatmentModel
import ui.ChangedFlags

/**
 * Holds three untyped values and two integers for a single two-argument call; the kind picks the
 * branch, and a value of the wrong type for that branch fails with a ClassCastException when it is
 * cast.
 */
class x_2(
    @JvmField val first: Any?,
    @JvmField val changed: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes the integers after the three values and reorders them into the primary constructor, so
     * both forms build the same object.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        changed: Int,
        changedFlags: Int,
        kind: Int,
    ) : this(first, changed, second, third, changedFlags, kind)

    // parentChanged is not read; each call derives its own flags from the stored values.
    @Suppress("UNCHECKED_CAST")
    fun renderComposable(composer: Composer, parentChanged: Int) {
        // The locals keep the same names in every branch; "modifier" is always the second value,
        // even where a branch casts it to a model, an activity or a String.
        val changed = this.changed
        val function = first
        val kind = this.kind
        val changedFlags = this.changedFlags
        val function2 = third
        val modifier = second
        when (kind) {
            // Kind 0 passes changed as a plain argument, and changedFlags becomes the flags: a
            // stored changedFlags of 6 becomes 6 or 1 = 7 before ChangedFlags.update.
            0 -> LazyItems.pinnableItem(
                function,
                changed,
                modifier,
                function2 as Function2<Composer, Int, Unit>,
                composer,
                ChangedFlags.update(changedFlags or 1)
            )
            1 -> {
                // The first value is handed on alone before content is drawn, and the result of
                // that call is discarded.
                android.support.v4.media.c_2.w(function)
                // Kinds 1 to 6 share one pattern: changed with bit 0 set goes through
                // ChangedFlags.update, and changedFlags is passed unchanged as the last argument;
                // a changed of 4 becomes 5 before the update.
                Screens.content(
                    modifier as Modifier,
                    function2 as oq.f_2,
                    composer,
                    ChangedFlags.update(changed or 1),
                    changedFlags
                )
            }
            // The first value must be the snackbar host state.
            2 -> Screens.sheetContent(
                function as ComponentState,
                modifier as Modifier,
                function2 as oq.f_2,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            // The first value is the subcompose layout state, and the third is a (Composer, Int)
            // content lambda.
            3 -> androidx.compose.ui.layout.a_2.b(
                function as LayoutState,
                modifier as Modifier,
                function2 as Function2<Composer, Int, Unit>,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            4 -> com.bumptech.glide.f_2.a(
                function as oq.f_2,
                modifier as Modifier,
                function2 as oq.c_2,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            5 -> Inputs.field(
                function as oq.c_2,
                modifier as Modifier,
                function2 as oq.c_2,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            // The second value is cast to DialogProperties, not to a Modifier.
            6 -> Buttons.button(
                function as Function0<Unit>,
                modifier as ContentStyle,
                function2 as Function2<Composer, Int, Unit>,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            // Kinds 7 to 22 build a composable lambda and run it through show; the lambda only
            // does the casts and the screen call, and the flags come from the stored integers.
            7 -> show(composer, ChangedFlags.update(changed or 1)) {
                AppHelpers.addAnimalScreen(function as AnimalTreatmentModel, modifier as AnimalTreatmentActivity, function2 as String)
            }
            // The animal treatment's form (the program draws it as animalTreatmentScreen; the route's text is not read).
            8 -> show(composer, ChangedFlags.update(changed or 1)) {
                animalTreatmentScreen(function as NavigationHost, modifier as AnimalTreatmentModel)
            }
            9 -> show(composer, ChangedFlags.update(changed or 1)) {
                kotlinx.coroutines.c0_2.q(function as CustomProductActivity, modifier as CustomProductModel, function2 as String)
            }
            // The flags come from changedFlags, and changed is passed to the screen as an ordinary
            // integer argument.
            10 -> show(composer, ChangedFlags.update(changedFlags or 1)) {
                com.bumptech.glide.d_2.n(function as NavigationHost, modifier as RecordsModel, function2 as EntryItem, changed)
            }
            // Kind 11, like kind 0, passes changed as a value and builds the flags from
            // changedFlags.
            11 -> SickAndMortalityList(
                function as List<*>,
                changed,
                modifier as DiaryModel,
                function2 as NavigationHost,
                composer,
                ChangedFlags.update(changedFlags or 1)
            )
            12 -> show(composer, ChangedFlags.update(changed or 1)) {
                com.bumptech.glide.c_2.d(function as MNActivity, modifier as DiaryModel, function2 as String)
            }
            // A mob of the monthly numbers (the program draws it as d_2.o, the Add Mob screen of a mob type).
            13 -> show(composer, ChangedFlags.update(changedFlags or 1)) {
                // Like kind 10, this branch takes its flags from changedFlags.
                com.bumptech.glide.d_2.o(function as NavigationHost, modifier as DiaryModel, function2 as String)
            }
            14 -> show(composer, ChangedFlags.update(changed or 1)) {
                AppUtils.showNonRvmStepReason(function as NonRvmActivity, modifier as NonRvmModel, function2 as String)
            }
            // The non-RVM treatment's drug list (the program draws it as NonRvmStep2Screen; the text is not read).
            15 -> show(composer, ChangedFlags.update(changed or 1)) {
                NonRvmStep2Screen(function as NavigationHost, modifier as NonRvmModel)
            }
            16 -> show(composer, ChangedFlags.update(changed or 1)) {
                com.bumptech.glide.f_2.m(function as OsamModel, modifier as OSAMActivity, function2 as String)
            }
            17 -> show(composer, ChangedFlags.update(changed or 1)) {
                ElrinexScreen.screen(function as PaddockActivity, modifier as ElrinexModel, function2 as String)
            }
            // An FEP action's summary (the program draws it as FepSummaryScreen, which reads the action that
            // FepSummaryNavigation left on the back stack).
            18 -> show(composer, ChangedFlags.update(changed or 1)) {
                // This cast only checks the type of the third value: it throws if the value is not
                // an Actions, and the result is not used.
                function2 as Actions
                FepSummaryScreen(function as NavigationHost, modifier as DiaryModel)
            }
            19 -> show(composer, ChangedFlags.update(changed or 1)) {
                kotlinx.coroutines.c0_2.r(function as PhotoEvidenceActivity, modifier as PhotoEvidenceModel, function2 as String)
            }
            // The non-RVM treatment's remove dialog (the program draws it as RemoveDialog): confirm, dismiss, message.
            20 -> show(composer, ChangedFlags.update(changed or 1)) {
                // The title is a fixed literal, and the message comes from the third value.
                RemoveDialog("Remove Treatment", function2 as String, modifier as Function0<Unit>, function as Function0<Unit>)
            }
            21 -> show(composer, ChangedFlags.update(changed or 1)) {
                // In this branch the String is the second value and the view model is the third,
                // unlike kinds 7 to 19.
                ProductComposables.viewModel(function as WholeHerdTreatmentActivity, modifier as String, function2 as WholeHerdTreatmentViewModel)
            }
            // The whole herd treatment's treatment step (the program draws it as StepTreatment, on the
            // activity that shows it; the text is not read).
            else -> show(composer, ChangedFlags.update(changed or 1)) {
                // This cast of the third value only checks its type.
                function2 as String
                // The activity comes from the composition's LocalContext rather than from a stored
                // value, so it throws if that context is not a WholeHerdTreatmentActivity.
                StepTreatment(function as NavigationHost, modifier as WholeHerdTreatmentViewModel,
                    androidx.compose.ui.platform.LocalContext.current as WholeHerdTreatmentActivity)
            }
        }
    }

    /** Runs the built composable [screen] (written with Compose's compiler) with this lambda's composer and flags. */
    @Suppress("UNCHECKED_CAST")
    private fun show(composer: Composer, changed: Int, screen: @Composable () -> Unit) {
        (screen as (Composer, Int) -> Unit)(composer, changed)
    }

    /**
     * Runs when the Compose runtime calls the lambda: p1 must be the composer, and p2 may be any
     * Number, which is narrowed to Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        renderComposable(p1 as Composer, (p2 as Number).toInt())
        // Always returns Unit, as the Function2 result.
        return Unit
    }
}
