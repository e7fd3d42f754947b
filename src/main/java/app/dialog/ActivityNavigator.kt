/*
 * Turns a tapped index into a screen launch or a farm action, using the farm selected in
 * TreatmentViewModel. invoke forwards straight to navigateToActivity, which branches first on kind
 * and then on the index. Kind 0 builds intents carrying the farm's aspireId and its user-access
 * list. The other kinds run a LandActionCallback or ElrinexNavigationAction at once when the
 * "shared_all" preference is set, and otherwise hand it to the view model inside a
 * ScheduledAction.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.TreatmentViewModel
import app.sync.ElrinexItem
import com.application.dairy.diary.MainApplication
import app.ui.nutrient.ScheduledAction
import com.application.dairy.diary.landapplication.presentation.LandActionCallback
import com.application.dairy.diary.paddock.presentation.ElrinexNavigationAction
import prefs.PreferenceUtils
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import com.application.dairy.diary.nonrvm.NonRvmActivity
import com.application.dairy.diary.wholeherdtreatment.WholeHerdTreatmentActivity
import com.application.dairy.diary.osam.OSAMActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

/**
 * kind decides the meaning of the index. With kind 0 it picks a treatment screen; with kind 1 it
 * picks a land or elrinex action; with any other kind only index 0 does anything.
 */
class ActivityNavigator private constructor(
    private val context: Context,
    private val viewModel: TreatmentViewModel,
    private val kind: Int
) : (Int) -> Unit {

    /**
     * Treatment-screen constructor: kind is fixed at 0.
     */
    constructor(context: Context, viewModel: TreatmentViewModel) : this(context, viewModel, 0)

    /**
     * Lets the caller choose kind. Its parameter order differs from the private constructor's
     * (Context, TreatmentViewModel, Int), which keeps the two signatures distinct.
     */
    constructor(viewModel: TreatmentViewModel, context: Context, kind: Int) : this(context, viewModel, kind)

    override fun invoke(index: Int) {
        `navigateToActivity`(index)
    }

    /**
     * s is the "Unknown" fallback label and i1 is the 0 used in the label check. Every intent path
     * indexes farmList with selectedIndex, so that index must be in range; -1 throws
     * IndexOutOfBoundsException.
     */
    private fun `navigateToActivity`(i: Int) {
        val d = kind
        val s = "Unknown"
        val i1 = 0
        val e = viewModel
        val f = context
        when (d) {
            0 -> {
                // Kind 0 maps index 0 to AnimalTreatmentActivity (request 101), 1 to OSAMActivity
                // (102), 2 to WholeHerdTreatmentActivity (110) and 3 to NonRvmActivity (117);
                // other indices launch nothing.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                val intent = Intent(f, NonRvmActivity::class.java)
                                val value = e.farmList.value as List<*>
                                val f2_ = e.selectedIndex
                                intent.putExtra("Aspire_Id", (value[(f2_.value as Number).toInt()] as ElrinexItem).aspireId)
                                // The !! throws NullPointerException when the map has no entry for
                                // this aspireId, unlike index 0, which falls back to an empty
                                // list.
                                val o = ((e.userAccessMap.value as Map<*, *>)
                                    .get(((e.farmList.value as List<*>)[(f2_.value as Number).toInt()] as ElrinexItem).aspireId))!!
                                // Copied into a new ArrayList because putParcelableArrayListExtra
                                // takes an ArrayList; every element must be Parcelable.
                                intent.putParcelableArrayListExtra("User_Access_Start_Date", ArrayList(o as Collection<Parcelable>))
                                // Only an Activity can receive a result, so any other context uses
                                // startActivity and the request code is dropped.
                                if (f is Activity) {
                                    f.startActivityForResult(intent, 117)
                                } else {
                                    f.startActivity(intent)
                                }
                            }
                        } else {
                            val intent = Intent(f, WholeHerdTreatmentActivity::class.java)
                            val value = e.farmList.value as List<*>
                            val f2_ = e.selectedIndex
                            intent.putExtra("Aspire_Id", (value[(f2_.value as Number).toInt()] as ElrinexItem).aspireId)
                            val o = ((e.userAccessMap.value as Map<*, *>)
                                .get(((e.farmList.value as List<*>)[(f2_.value as Number).toInt()] as ElrinexItem).aspireId))!!
                            intent.putParcelableArrayListExtra("User_Access_Start_Date", ArrayList(o as Collection<Parcelable>))
                            if (f is Activity) {
                                f.startActivityForResult(intent, 110)
                            } else {
                                f.startActivity(intent)
                            }
                        }
                    } else {
                        val intent = Intent(f, OSAMActivity::class.java)
                        val value = e.farmList.value as List<*>
                        val f2_ = e.selectedIndex
                        intent.putExtra("Aspire_Id", (value[(f2_.value as Number).toInt()] as ElrinexItem).aspireId)
                        val o = ((e.userAccessMap.value as Map<*, *>)
                            .get(((e.farmList.value as List<*>)[(f2_.value as Number).toInt()] as ElrinexItem).aspireId))!!
                        intent.putParcelableArrayListExtra("User_Access_Start_Date", ArrayList(o as Collection<Parcelable>))
                        // Only the OSAM intent carries "isfromosam", and it is always false here.
                        intent.putExtra("isfromosam", false)
                        if (f is Activity) {
                            f.startActivityForResult(intent, 102)
                        } else {
                            // "AddSickAndDiseasedStart" is logged only on this non-Activity path;
                            // launching from an Activity sends no event.
                            val bundle: Bundle = Bundle()
                            val g = TreatmentUtils.cachedLabel
                            // Null or empty cachedLabel makes the inner value 1, which is not 0,
                            // so "Unknown" is sent; "F12" makes it 0, so "F12" is sent.
                            bundle.putString("Farm_Source_ID", if ((if ((g == null) || (g.length == 0)) 1 else i1) == 0) TreatmentUtils.cachedLabel else s)
                            FirebaseAnalytics.getInstance(MainApplication.helper.appContext)
                                .logEvent("AddSickAndDiseasedStart", bundle)
                            f.startActivity(intent)
                        }
                    }
                } else {
                    app.parked.k_2.P("AddTreatmentStart")
                    app.parked.k_2.P("AddTreatmentStarted")
                    val intent = Intent(f, AnimalTreatmentActivity::class.java)
                    val value = e.farmList.value as List<*>
                    val f2_ = e.selectedIndex
                    intent.putExtra("Aspire_Id", (value[(f2_.value as Number).toInt()] as ElrinexItem).aspireId)
                    // The safe cast gives null for a missing entry, and the elvis below turns that
                    // into an empty list, so a farm with no access data still opens.
                    val o = ((e.userAccessMap.value as Map<*, *>)
                        .get(((e.farmList.value as List<*>)[(f2_.value as Number).toInt()] as ElrinexItem).aspireId)) as List<*>?
                    val list = o
                        ?: emptyList<Parcelable>()
                    intent.putParcelableArrayListExtra("User_Access_Start_Date", ArrayList(list as Collection<Parcelable>))
                    if (f is Activity) {
                        f.startActivityForResult(intent, 101)
                    } else {
                        f.startActivity(intent)
                    }
                }
                return
            }
            1 -> {
                // Indices 0 and 1 share LandActionCallback and pass the index on; indices above 2
                // do nothing for kind 1.
                if ((i == 0) || (i == 1)) {
                    val s_ = LandActionCallback(f, e, i, 5)
                    // "shared_all" is re-read from encrypted preferences on every tap. When it is
                    // true the callback runs now; otherwise it goes to the view model wrapped in
                    // ScheduledAction with 23.
                    if (PreferenceUtils.getEncryptedPreferences().getBoolean("shared_all", false))
                        s_.invoke()
                    else
                        e.invoke(ScheduledAction(s_, 23))
                } else if (i == 2) {
                    // Index 2 uses ElrinexNavigationAction mode 1, deferred as 24 unless
                    // "shared_all" is set.
                    val s_ = ElrinexNavigationAction(f, e, 1)
                    if (PreferenceUtils.getEncryptedPreferences().getBoolean("shared_all", false))
                        s_.invoke()
                    else
                        e.invoke(ScheduledAction(s_, 24))
                }
                return
            }
            else -> {
                if (i == 0) {
                    // Mode 2, run now or scheduled as 25 under the same "shared_all" rule.
                    val s_ = ElrinexNavigationAction(f, e, 2)
                    if (PreferenceUtils.getEncryptedPreferences().getBoolean("shared_all", false))
                        s_.invoke()
                    else
                        e.invoke(ScheduledAction(s_, 25))
                    // "PhotoEvidenceAdd" is logged after the action ran or was scheduled, so it is
                    // sent even when deferred; the label follows the same null-or-empty rule.
                    val bundle: Bundle = Bundle()
                    val g = TreatmentUtils.cachedLabel
                    bundle.putString("Farm_Source_ID", if ((if ((g == null) || (g.length == 0)) 1 else i1) == 0) TreatmentUtils.cachedLabel else s)
                    FirebaseAnalytics.getInstance(MainApplication.helper.appContext).logEvent("PhotoEvidenceAdd", bundle)
                }
                return
            }
        }
    }
}
