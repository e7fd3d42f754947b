package androidx.compose.foundation.lazy.layout

import buttons.Buttons
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import com.application.dairy.diary.customproduct.CustomProductActivity
import com.application.dairy.diary.customproduct.CustomProductModel
import com.application.dairy.diary.montlynumber.MNActivity
import com.application.dairy.diary.nonrvm.NonRvmActivity
import com.application.dairy.diary.osam.OSAMActivity
import com.application.dairy.diary.paddock.PaddockActivity
import com.application.dairy.diary.paddock.model.Actions
import com.application.dairy.diary.photoevidence.PhotoEvidenceActivity
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import diary.DiaryModel
import dialogs.NonRvmViews
import entries.EntryItem
import herddata.WholeHerdTreatmentModel
import herdlist.WholeHerdList
import herdscreen.WholeHerdScreen
import inputs.Inputs
import kotlin.jvm.internal.Lambda
import layout.LayoutState
import lazyitem.LazyItems
import listscreen.ListScreens
import material.ComponentState
import modifier.Modifier
import monthlyscreen.MonthlyScreens
import navigation.NavigationHost
import nonrvmdata.NonRvmModel
import osamdata.OsamModel
import paddockdata.ElrinexModel
import paddockscreen.ElrinexScreen
import photodata.PhotoEvidenceModel
import records.RecordsModel
import app.ui.state.Composer
import screens.Screens
import shared.NonRvmScreen
import style.ContentStyle
import treatment.AnimalTreatmentModel
import treatmentscreen.AnimalTreatmentScreen
import ui.ActionsScreen
import ui.ChangedFlags
import app.ui.state.*
import navigation.*
import k0.*

/**
 * Two-argument lambda that renders one of 23 composables chosen by kind. first, second and third
 * are cast differently per kind, so a kind stored with values of other types throws
 * ClassCastException when invoked.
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
     * Takes changed fourth and passes it on to the primary constructor, which stores it second.
     * Both constructors build the same instance.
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
        // These are local copies: modifier holds second and function2 holds third, whatever type
        // the kind puts there.
        val changed = this.changed
        val function = first
        val kind = this.kind
        val changedFlags = this.changedFlags
        val function2 = third
        val modifier = second
        // Kinds 0, 10, 11 and 13 pass changed as a plain argument and set bit 0 of changedFlags.
        // Every other kind sets bit 0 of changed and passes changedFlags unchanged. For example,
        // changed 6 becomes 7, and 7 stays 7.
        when (kind) {
            0 -> LazyItems.pinnableItem(
                function,
                changed,
                modifier as y_2,
                function2 as Function2<Composer, Int, Unit>,
                composer,
                ChangedFlags.update(changedFlags or 1)
            )
            1 -> {
                // first is handed only to c_2.w here; content never receives it.
                android.support.v4.media.c_2.w(function)
                Screens.content(
                    modifier as Modifier,
                    function2 as oq.f_2,
                    composer,
                    ChangedFlags.update(changed or 1),
                    changedFlags
                )
            }
            2 -> Screens.sheetContent(
                function as ComponentState,
                modifier as Modifier,
                function2 as oq.f_2,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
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
            6 -> Buttons.button(
                function as Function0<Unit>,
                modifier as ContentStyle,
                function2 as Function2<Composer, Int, Unit>,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            7 -> AnimalTreatmentScreen.screen(
                function as AnimalTreatmentModel,
                modifier as AnimalTreatmentActivity,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            8 -> Screens.animalTreatmentList(
                function as NavigationHost,
                modifier as AnimalTreatmentModel,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            9 -> kotlinx.coroutines.c0_2.q(
                function as CustomProductActivity,
                modifier as CustomProductModel,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            10 -> com.bumptech.glide.d_2.n(
                function as NavigationHost,
                modifier as RecordsModel,
                function2 as EntryItem,
                changed,
                composer,
                ChangedFlags.update(changedFlags or 1)
            )
            11 -> ListScreens.itemList(
                function as List<*>,
                changed,
                modifier as DiaryModel,
                function2 as NavigationHost,
                composer,
                ChangedFlags.update(changedFlags or 1)
            )
            12 -> com.bumptech.glide.c_2.d(
                function as MNActivity,
                modifier as DiaryModel,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            13 -> MonthlyScreens.entryList(
                function as NavigationHost,
                modifier as DiaryModel,
                function2 as String,
                changed,
                composer,
                ChangedFlags.update(changedFlags or 1)
            )
            14 -> NonRvmScreen.screen(
                function as NonRvmActivity,
                modifier as NonRvmModel,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            15 -> NonRvmViews.nonRvmList(
                function as NavigationHost,
                modifier as NonRvmModel,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            16 -> com.bumptech.glide.f_2.m(
                function as OsamModel,
                modifier as OSAMActivity,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            17 -> ElrinexScreen.screen(
                function as PaddockActivity,
                modifier as ElrinexModel,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            18 -> ActionsScreen.actions(
                function as NavigationHost,
                modifier as DiaryModel,
                function2 as Actions,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            19 -> kotlinx.coroutines.c0_2.r(
                function as PhotoEvidenceActivity,
                modifier as PhotoEvidenceModel,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            20 -> NonRvmViews.confirmDialog(
                function as Function0<Unit>,
                modifier as Function0<Unit>,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            // Kind 21 takes the String second and the model third, the reverse of the fallback
            // below. Any unlisted kind, 22 or outside 0..21, falls to treatmentList.
            21 -> WholeHerdScreen.screen(
                function as WholeHerdTreatmentActivity,
                modifier as String,
                function2 as WholeHerdTreatmentModel,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
            else -> WholeHerdList.treatmentList(
                function as NavigationHost,
                modifier as WholeHerdTreatmentModel,
                function2 as String,
                composer,
                ChangedFlags.update(changed or 1),
                changedFlags
            )
        }
    }

    /**
     * p1 must be a Composer and p2 a Number, or the cast throws. p2 reaches renderComposable but
     * is not used there, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        renderComposable(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
