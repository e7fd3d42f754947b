package com.application.dairy.diary.login.presentation

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.login.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import treatment.TreatmentRecord

/*
 * What the non-RVM record's page (AppUtils.RecordingsScreen, reports_nonrvm) calls in this package: its
 * semantics blocks, click actions, effects and timeline rows.
 */

/** Describes a node as [text] ([kind]: which of the page's texts it is). */
open class NamedSemantics(private val text: String, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = text
    }
}

object BackSemantics : NamedSemantics("Back", 0)
object TreatmentSemantics : NamedSemantics("Non-RVM title", 0)
object TreatmentSemantics2 : NamedSemantics("Non-RVM heading", 0)
object DaySemantics : NamedSemantics("Treatment details", 0)
object GreenBarSemantics : NamedSemantics("Current step", 0)
object CurrentBarSemantics : NamedSemantics("Completed step", 0)
object CurrentLabelSemantics : NamedSemantics("Current label", 0)
object CompletedLabelSemantics : NamedSemantics("Completed label", 0)
object WithholdingLabelSemantics : NamedSemantics("Current step done", 0)
object WithholdingBarSemantics : NamedSemantics("Completed step", 0)
object WithholdingCurrentSemantics : NamedSemantics("Current label", 0)
object WithholdingCompletedSemantics : NamedSemantics("Completed label", 0)
object IconSemantics : NamedSemantics("Current step done", 0)
object FarmIconSemantics : NamedSemantics("Completed step done", 0)
object CurrentSemanticsAlt : NamedSemantics("Current label", 0)
object CompletedSemanticsAlt : NamedSemantics("Completed label", 0)
object PlanSemantics : NamedSemantics("Treatment plan heading", 0)
object NotesSemantics : NamedSemantics("Notes heading", 0)
object NotesBodySemantics : NamedSemantics("Notes text", 0)
object FirstUseSemantics : NamedSemantics("1st use heading", 0)
object OtherDrugSemantics : NamedSemantics("Product name", 0)
object DrugUsageSemantics : NamedSemantics("Product usage", 0)
object FirstDoseSemantics : NamedSemantics("Start use button", 0)
object TimelineLabelSemantics : NamedSemantics("Timeline heading", 0)
object TimelineSemantics : NamedSemantics("Timeline heading", 0)
object TimelineSemantics2 : NamedSemantics("Timeline heading", 0)
object TodaySemantics : NamedSemantics("Today", 0)

/** A blank description: BlankSemantics under the name the page calls it. */
internal typealias BlankSemanticsAlt = BlankSemantics

/** EDIT: the record's treatments go into NonRvmActivity (TreatmentNavigationLambda's mode 0). */
internal typealias NavigationLambda = TreatmentNavigationLambda

/** The page's analytics observer ($4), registered as DisposableEffectFactory's variant 1 does. */
typealias LifecycleOwnerEffect = DisposableEffectFactory

/**
 * Back from the page ([mode] 1 the system back, 2 the header's icon, 3 its "Recordings"): to the page under it;
 * a page a nav_args intent opened clears that first.
 */
class HeaderNavAction(
    private val context: Context,
    private val navController: NavController,
    private val viewModel: TreatmentViewModel?,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        if (context is MainActivity) context.pendingNavigation = false
        navController.popBackStack()
    }
}

/** The system back on the page (BackHandler), as [HeaderNavAction]. */
class ContextNavAction(context: Context, navController: NavController, mode: Int) : () -> Unit by HeaderNavAction(context, navController, null, mode)

/** Start Use: the page of the mob or animal [name]'s first use (Start_For_use/{animalid}/). */
class StartUseAction(
    private val viewModel: TreatmentViewModel,
    private val usedDates: MutableState<List<String>>,
    private val name: String,
    private val navController: NavController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // #, & and / would break the route, so they travel as words.
        val id = name.replace("#", "hashEdData").replace("&", "amperSand").replace("/", "sLaSh")
        navController.navigate("Start_For_use/$id/")
    }
}

/** End Use: NavigateTreatmentAction's variant 1 (End_Use/{animalid}/) for the mob or animal [name]. */
class AllaLixAction(isRecordingNote: Boolean, viewModel: TreatmentViewModel, notes: String?, navController: NavController, name: String) :
    () -> Unit by NavigateTreatmentAction(isRecordingNote, viewModel, notes, navController as NavHostController, name)

/** One product of the page as its plan and 1st Use card show it. */
data class NonRvmDose(
    val treatmentName: String,
    val treatmentDetails: String,
    val status: String,
    val drugName: String,
    val otherDrugName: String,
    val dosage: String,
    val notes: String,
) {
    companion object {
        fun of(record: TreatmentRecord) = NonRvmDose(
            record.mobName ?: record.animalId.orEmpty(),
            if (record.reasonForUse == "Other") record.otherReasonForUse.orEmpty() else record.reasonForUse.orEmpty(),
            record.status.orEmpty(), record.drugName.orEmpty(), record.otherDrugName.orEmpty(),
            listOfNotNull(record.amountPerDose, record.amountType).joinToString(" "), record.notes.orEmpty(),
        )
    }
}

/** The page's treatments changed: their products, the ones in use, and the record that EDIT opens follow. */
class LaunchSemantics(private val viewModel: TreatmentViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val records = viewModel.treatments.value
        viewModel.doses.value = records.map { NonRvmDose.of(it.sObject as TreatmentRecord) }
        viewModel.doseUsages.value = records.filter { !(it.sObject as TreatmentRecord).useDate.isNullOrEmpty() }
        viewModel.selectedRecords.value = records
    }
}

/** The products in use changed: their use dates into [usedDates], their comments into [usageDetails]. */
class LaunchEffectSemantics(
    private val usedDates: MutableState<List<String>>,
    private val usageDetails: MutableState<List<String>>,
    private val viewModel: TreatmentViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val used = viewModel.doseUsages.value.map { it.sObject as TreatmentRecord }
        usedDates.value = used.mapNotNull { it.useDate }
        usageDetails.value = used.map { it.comment }
    }
}

/** Registers the page's reload on each resume (observer $5) on [lifecycle] for the record's keys. */
class LifecycleEffectSemantics(
    private val lifecycle: Lifecycle,
    private val isLoading: MutableState<Boolean>,
    private val viewModel: TreatmentViewModel,
    private val diagnosticsId: String?,
    private val animalId: String?,
    private val externalGuid: String?,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = `NonRvmComposableKt$NonRvmComposible$5$observer$1`(isLoading, viewModel, diagnosticsId, animalId, externalGuid)
        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer, 27)
    }
}

/** Keeps the latest lifecycle event of [lifecycle] in [event] (observer $6). */
class LifecycleLambda(
    private val lifecycle: Lifecycle,
    private val event: MutableState<Lifecycle.Event>,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        @Suppress("UNCHECKED_CAST")
        val observer = `NonRvmComposableKt$NonRvmComposible$6$observer$1`(event as MutableState<Any?>)
        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer, 28)
    }
}

/**
 * A row of the page's timeline: [type] 1 a step done, 3 one to come; its [title] and [date], and under it
 * [comment]; [stylePlain] draws it without the line to the next row.
 */
data class TimelineItem(
    val type: Int,
    val title: String,
    val date: String,
    val details: List<String>,
    val notes: List<String>,
    val stylePlain: Boolean = false,
    val icon: Any? = null,
    val action: Any? = null,
    val comment: String = "",
)
