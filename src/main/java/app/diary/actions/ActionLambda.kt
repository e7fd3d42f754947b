/*
 * Implements one zero-argument callback that holds up to five untyped captured values plus an
 * integer kind. On invoke it casts those slots back to the types that kind expects and runs one UI
 * action: updating a popup, toggling selection state, completing or saving treatments, saving
 * Elrinex entries, navigating, refreshing, sending feedback or opening another app. The three
 * secondary constructors only reorder their parameters into the slots and fix the kind. Branches
 * that launch a coroutine change Compose state or navigate straight after, without waiting for
 * that work. A slot filled with the wrong type fails with ClassCastException only when the action
 * runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.diary.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.compose.support.ComposeUtils
import app.dairy.support.TreatmentUtils
import app.dairy.tasks.ActionUpdateRoutine
import app.dairy.tasks.FeedbackSendRoutine
import app.dairy.tasks.ElrinexSaveRoutine
import app.dairy.tasks.PhotoRemoveRoutine
import app.dairy.tasks.TreatmentUpdateRoutine
import app.dairy.tasks.TreatmentViewModel
import app.dialog.FarmSuspendAction
import app.dose.AppStartTimePref
import app.dose.DateSyncedPref
import app.dose.DoseOptions
import app.farm.navigation.AddElrinexViewModel
import app.farm.navigation.CreateElrinexEntryCoroutine
import app.land.AddProductFormStep
import app.land.ElrinexActions
import app.land.ProductDetailStep
import app.land.ProductQuantityStep
import app.land.ProductStep
import app.ui.category.PhotoEvidenceState
import app.ui.category.SeedZeroEmitter
import app.withholding.WithholdingCalculator
import com.application.dairy.diary.MainApplication
import com.application.dairy.diary.animaltreatment.AnimalTreatmentActivity
import com.application.dairy.diary.animaltreatment.presentation.dose.DoseCompletionAction
import com.application.dairy.diary.allalix.presentation.ElrinexType
import com.application.dairy.diary.login.presentation.ConnectionRefreshRoutine
import com.application.dairy.diary.login.presentation.OtherOutcomeSaveRoutine
import com.application.dairy.diary.login.presentation.TreatmentSaveRoutine
import com.application.dairy.diary.paddock.model.Actions
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import com.application.dairy.diary.paddock.presentation.AllaLixLauncher
import com.application.dairy.diary.paddock.presentation.ElrinexRecord
import com.application.dairy.diary.paddock.presentation.ResetIndexCoroutine
import com.application.dairy.diary.photoevidence.PhotoEvidenceActivity
import com.google.firebase.analytics.FirebaseAnalytics
import common.ConfigResolver
import reporting.CrashReporter
import dates.DateUtils
import settings.FeedbackRequest
import app.dairy.util.DairyUtils.Companion.combineDateAndTime
import app.dairy.util.DairyUtils.Companion.formatEpochIso as formatDateMillis
import app.dairy.util.DairyUtils.Companion.parseToMillis as parseDateMillis
import app.dairy.util.DairyUtils.Companion.takeFirstSegment
import g0.f5_2
import g0.t6_2
import hex.HexUtils
import i4.m
import install.AppInstallChecker
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.x_2
import allalix.state.AreaFormState
import allalix.state.ApplicationInfoState
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.json.JSONObject
import refresh.RefreshState
import refresh.RefreshStatus
import request.TreatmentRequest
import sobject.SObjectParser
import sobject.SObjectRecord
import treatment.TreatmentRecord
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.UUID
import g0.*

/**
 * Zero-argument action whose behaviour is selected by [kind]; the captured values are
 * interpreted differently for each kind.
 */
class ActionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    // Reorders its arguments into the kind-12 slots: first is viewModel, second is context, third
    // is externalId, fourth is recordCategory and fifth is sfId.
    constructor(
        recordCategory: String?,
        viewModel: TreatmentViewModel,
        context: Context,
        externalId: String,
        sfId: String,
    ) : this(viewModel, context, externalId, recordCategory, sfId, 12)

    // Reorders its arguments into the kind-1 slots: first is selectedValue, second is text, third
    // is toggle, fourth is value and fifth is changed.
    constructor(
        selectedValue: MutableState<String>,
        value: String?,
        text: String,
        toggle: MutableState<Boolean>,
        changed: MutableState<Boolean>,
    ) : this(selectedValue, text, toggle, value, changed, 1)

    // Reorders its arguments into the kind-10 slots: first is models, second is navController,
    // third is name, fourth is id and fifth is externalGuid.
    constructor(
        models: SnapshotStateList<PaddockHistoryModel>,
        navController: NavHostController,
        id: String,
        name: String,
        externalGuid: String,
    ) : this(models, navController, name, id, externalGuid, 10)

    // Lambda and Function0 both call through here, so any caller's invocation reaches the dispatch
    // in perform.
    override fun invoke() = perform()

    fun perform() {
        // Each branch reads only the slots it needs, in the order the constructor or caller filled
        // them. Any kind outside 0 to 15 reaches saveTreatments.
        when (kind) {
            0 -> {
                val selector = first as PopupLayout
                // The file-level visibility suppression is what lets this branch call
                // PopupLayout.updateParameters. It pushes the dismiss callback, properties, test
                // tag and layout direction into an existing popup without recreating it.
                selector.updateParameters(
                    second as () -> Unit,
                    third as PopupProperties,
                    fourth as String,
                    fifth as LayoutDirection
                )
            }

            1 -> {
                val accumulated = first as MutableState<String>
                // Acts as a select-or-deselect toggle. If the state already holds the incoming
                // value it is cleared, so a second tap on "A" turns "A" into "". Otherwise the
                // state takes the incoming value, and a null value counts as "".
                val incoming = fourth as String?
                if (accumulated.value == incoming) {
                    accumulated.value = ""
                } else {
                    accumulated.value = incoming ?: ""
                }
                // Text that is empty after trimming always forces the toggle to true. Any other
                // text flips the toggle's current value.
                if ((second as String).trim().isNotEmpty()) {
                    val sub = third as MutableState<Boolean>
                    sub.value = !sub.value
                } else {
                    (third as MutableState<Boolean>).value = true
                }
                (fifth as MutableState<Boolean>).value = true
            }

            2 -> {
                val vm = second as TreatmentViewModel
                val dateState = third as MutableState<String>
                val timeState = fourth as MutableState<String>
                try {
                    // With no captured items the withholding group is built by hand from the first
                    // treatment record: its parsed treatment date, with a null date parsed as "",
                    // paired with a one-element set of that record. Otherwise the first group from
                    // WithholdingCalculator.expandTreatments is used.
                    val group = if ((first as List<*>).isEmpty()) {
                        // Indexing element 0 throws when treatmentRecords is empty. That exception
                        // is caught below, so the treatment is reported rather than completed.
                        val treatmentDate = (vm.treatmentRecords.value[0].sObject as TreatmentRecord).treatmentDate
                        Pair(
                            parseDateMillis(treatmentDate ?: ""),
                            setOf(vm.treatmentRecords.value[0].sObject)
                        )
                    } else {
                        WithholdingCalculator.expandTreatments(vm.treatmentRecords.value).first()
                    }
                    // The withholding end time comes from the group, the start instant parsed from
                    // the combined date and time states, and the view model's withholding data. It
                    // is then formatted back to a string for completeTreatment.
                    val withholdingDate = formatDateMillis(
                        WithholdingCalculator.computeEndTime(
                            group,
                            parseDateMillis(combineDateAndTime(dateState.value, timeState.value)),
                            vm.withholdingData
                        )
                    )
                    if (vm.treatmentRecords.value.isNotEmpty()) {
                        val whtTreatmentId =
                            (vm.treatmentRecords.value[0].sObject as TreatmentRecord).whtTreatmentId
                        // Records that carry a whtTreatmentId log a single Firebase event. All
                        // other records only pass strings to k_2.P, and the string set depends on
                        // the selection size.
                        if (!whtTreatmentId.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putString(
                                "Farm_Source_ID",
                                if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                            )
                            FirebaseAnalytics.getInstance(MainApplication.appContext)
                                .logEvent("AddWHTTreatmentCompleted", bundle)
                        } else {
                            // A null selection counts as zero animals, so both no selection and
                            // one animal take the single-animal strings. Two or more take the
                            // multi-animal strings.
                            if ((vm.selectedAnimals?.size ?: 0) < 2) {
                                app.parked.k_2.P("TreatmentCompleteSingleAnimal")
                                app.parked.k_2.P("TreatmentUpdate")
                                app.parked.k_2.P("TreatmentCompleteSingleAnimalUpdated")
                                app.parked.k_2.P("TreatmentComplete")
                            } else {
                                app.parked.k_2.P("TreatmentCompleteMultiAnimal")
                                app.parked.k_2.P("TreatmentUpdate")
                                app.parked.k_2.P("TreatmentCompleteMultiAnimalUpdated")
                                app.parked.k_2.P("TreatmentComplete")
                            }
                        }
                    }
                    // Receives the same combined date-time string used for the calculation above.
                    // This call is reached only when every step before it succeeds.
                    vm.completeTreatment(
                        combineDateAndTime(dateState.value, timeState.value),
                        withholdingDate,
                        DoseCompletionAction(fifth as NavController, 0)
                    )
                } catch (_: Exception) {
                    // Any failure in this branch ends here, with the treatment records and
                    // captured items joined into the crash report message.
                    val message = "HandledException Complete Treatment " + vm.treatmentRecords.value + " " +
                        (first as List<*>)
                    CrashReporter.getInstance().report(null, null, message)
                }
            }

            3 -> {
                val addElrinexViewModel = first as AddElrinexViewModel
                val area = second as AreaFormState
                // Elrinex names must be unique in the view model. A duplicate only sets
                // isDuplicate and leaves the form as it was.
                if (!addElrinexViewModel.containsElrinex(area.elrinexName.value.text)) {
                    // The last two constructor arguments are always empty strings for a new entry.
                    val elrinexRecord = ElrinexRecord(
                        area.elrinexName.value.text,
                        area.areaSize.value.text,
                        area.season.value.text,
                        area.cropYear.value,
                        "",
                        ""
                    )
                    // The save runs asynchronously, so the form is cleared below before it
                    // finishes. This is safe because ElrinexRecord already holds the text as
                    // Strings.
                    addElrinexViewModel.viewModelScope.launch(
                        block = CreateElrinexEntryCoroutine(addElrinexViewModel, elrinexRecord, ElrinexType.Default)
                    )
                    // The success flag is raised before the form fields are reset, in the same
                    // call, so both changes reach Compose together.
                    val showAlert = third as MutableState<Boolean>
                    showAlert.value = true
                    area.elrinexName.value = TextFieldValue("")
                    area.areaSize.value = TextFieldValue("")
                    // The season field resets to a fixed literal, not to empty like the name and
                    // size fields, and the crop year takes the caller's value from the fourth
                    // slot.
                    area.season.value = TextFieldValue("95")
                    area.cropYear.value = fourth as String
                    (fifth as Ref.ObjectRef<MutableState<Boolean>>).element.value = true
                    val bundle = Bundle()
                    bundle.putString(
                        "Farm_Source_ID",
                        if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                    )
                    FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent("AddElrinexSave", bundle)
                } else {
                    area.isDuplicate.value = true
                }
            }

            4 -> {
                val infoState = first as ApplicationInfoState
                // The step is picked by the first key the application type contains, ignoring
                // case, in the order written. A type containing both productKey and
                // productDetailKey therefore yields ProductStep. A type matching no key gives
                // null.
                val model: SObjectParser? =
                    if (infoState.applicationType.value.contains(DoseOptions.productKey, true)) {
                        ProductStep()
                    } else if (infoState.applicationType.value.contains(DoseOptions.productDetailKey, true)) {
                        ProductDetailStep()
                    } else if (infoState.applicationType.value.contains(DoseOptions.productQuantityKey, true)) {
                        ProductQuantityStep()
                    } else if (infoState.applicationType.value.contains(DoseOptions.addProductFormKey, true)) {
                        AddProductFormStep()
                    } else {
                        null
                    }
                val actions = second as ElrinexActions
                actions.elrinexText = infoState.elrinexText.value.text
                // The product form is cleared only when the third state is false or the view model
                // is editing. Even then it is cleared only if no step was chosen yet or the chosen
                // step's objType differs from the new one.
                if (!(third as State<Boolean>).value || (fourth as AddElrinexViewModel).isEditing) {
                    // When no key matched, the new objType is null, so any existing selection with
                    // a non-null objType counts as different and is cleared.
                    if (actions.selectedStep == null || actions.currentSelection().objType != model?.objType) {
                        (fourth as AddElrinexViewModel).productQuantity.value = TextFieldValue()
                        actions.productName = ""
                        actions.productId = ""
                        actions.rate = ""
                        actions.unit = ""
                        actions.comments = ""
                        actions.startDate = ""
                        actions.endDate = ""
                        actions.quantity = ""
                        actions.selectedPaddocks.clear()
                        actions.nutrients.clear()
                        actions.selectedProduct = null
                        // Minus one marks product, unit and method as unselected, which resets
                        // each index to before the first list entry.
                        actions.selectedProductIndex = -1
                        actions.selectedUnitIndex = -1
                        actions.selectedMethodIndex = -1
                    }
                }
                // An unmatched application type keeps the previously selected step but still
                // navigates below.
                if (model != null) {
                    actions.selectedStep = model
                }
                (fifth as NavHostController).navigate("la_nav_add_product_landing")
            }

            5 -> {
                val scope = first as CoroutineScope
                val holder = fifth as t6_2
                // The save routine is only launched, not awaited, so the selection and activity
                // launch below run at once.
                scope.launch(block = TreatmentSaveRoutine(holder))
                val vm = second as TreatmentViewModel
                vm.selectedRecords.value = listOf(third as SObjectRecord)
                val record = (third as SObjectRecord).sObject as TreatmentRecord
                val ctx = fourth as Context
                val intent = Intent(ctx, AnimalTreatmentActivity::class.java)
                intent.putExtra(
                    "Aspire_Id",
                    vm.farmList.value[vm.selectedIndex.value.toInt()].aspireId
                )
                // A diagnostics id, when present, replaces the sfid extra, so the activity
                // receives exactly one of the two identifiers.
                if (!record.diagnosticsId.isNullOrEmpty()) {
                    intent.putExtra("diagnosticsid", record.diagnosticsId)
                } else {
                    intent.putExtra("sfid", record.sfId)
                }
                intent.putExtra("isfromosam", true)
                intent.putExtra("observeddate", record.observedDate)
                // Only an Activity can start for a result, so request code 101 reaches this
                // caller's result handler. Any other Context starts the screen with no result
                // returned.
                when (ctx) {
                    is Activity -> ctx.startActivityForResult(intent, 101)
                    else -> ctx.startActivity(intent)
                }
            }

            6 -> {
                val scope = first as CoroutineScope
                val holder = fifth as t6_2
                // Same pattern as kind 5: the save is launched, the single record becomes the
                // selection, and navigation happens without waiting for the save.
                scope.launch(block = OtherOutcomeSaveRoutine(holder))
                (second as TreatmentViewModel).selectedRecords.value = listOf(third as SObjectRecord)
                (fourth as NavHostController).navigate("OSAMOtherOutComeSummary")
            }

            7 -> {
                val refreshState = first as RefreshState
                // The status is set to Refreshing before connectivity is checked, so the indicator
                // shows whichever path follows.
                refreshState.status.value = RefreshStatus.Refreshing
                val connectivityManager =
                    ComposeUtils.getAppContext().getSystemService("connectivity") as ConnectivityManager
                val network: Network? = connectivityManager.activeNetwork
                val actual: NetworkCapabilities? =
                    if (network != null) connectivityManager.getNetworkCapabilities(network)
                    else null
                // A network counts as connected only when it is active, its capabilities are
                // readable and it uses Wi-Fi, cellular, Ethernet or Bluetooth transport. A network
                // with capabilities but none of these transports counts as offline.
                val isConnected = network != null && actual != null && (
                    actual.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || actual.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || actual.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || actual.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    )
                // Offline, ConnectionRefreshRoutine runs in the lifecycle owner's scope, with the
                // fourth slot passed as the launch context and the view model and refresh state
                // given to the routine. Online, treatments reload directly.
                if (!isConnected) {
                    (third as LifecycleOwner).lifecycleScope.launch(
                        fourth as x_2,
                        block = ConnectionRefreshRoutine(
                            fifth as x_2,
                            refreshState,
                            second as TreatmentViewModel
                        )
                    )
                } else {
                    (second as TreatmentViewModel).reloadTreatments()
                }
            }

            8 -> {
                val bundle = Bundle()
                bundle.putString(
                    "Farm_Source_ID",
                    if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                )
                // The analytics event is logged before the action is changed or saved, so it is
                // recorded even if the update routine later fails.
                FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent("FEPActionCompleteUpdated", bundle)
                (first as Actions?)?.status = "Completed"
                (first as Actions?)?.notes = (second as MutableState<String>).value
                (first as Actions?)?.elrinexId = (third as MutableState<TextFieldValue>).value.text
                (fourth as TreatmentViewModel).viewModelScope.launch(
                    block = ActionUpdateRoutine(
                        first as Actions?,
                        fourth as TreatmentViewModel
                    )
                )
                (fifth as NavHostController).m()
            }

            9 -> {
                val scope = first as CoroutineScope
                val holder = second as t6_2
                val vm = third as TreatmentViewModel
                val model = fourth as PaddockHistoryModel
                val ctx = fifth as Context
                // All four captured values go straight to AllaLixLauncher. This branch does
                // nothing else.
                scope.launch(block = AllaLixLauncher(holder, vm, model, ctx))
            }

            10 -> {
                val historyModel: PaddockHistoryModel? =
                    (first as SnapshotStateList<PaddockHistoryModel>).firstOrNull()
                val nav = second as NavHostController
                if (historyModel == null) {
                    // The model is attached to the entry that is current before navigating (its saved
                    // state: its arguments are a copy). If there is no entry, nothing is stored.
                    nav.currentBackStackEntry?.savedStateHandle?.set(
                        "elrinex_model",
                        PaddockHistoryModel(
                            fourth as String,
                            third as String,
                            "", "", "", "", "", "", 0, "", "", "", "",
                            fifth as String,
                            null, null, null, null, null, "", null, 0L, false, null, null
                        )
                    )
                } else {
                    nav.currentBackStackEntry?.savedStateHandle?.set("elrinex_model", historyModel)
                }
                nav.navigate("ELRINEX_ADD_NOTE")
            }

            11 -> {
                val vm = first as TreatmentViewModel
                val record = second as ElrinexRecord
                // The save routine runs only when the queue has items. isSaving is set before
                // launching so the UI sees the flag even if the routine has not started yet.
                if (vm.elrinexQueue.value.isNotEmpty()) {
                    vm.isSaving.value = true
                    vm.viewModelScope.launch(block = ElrinexSaveRoutine(vm, record))
                }
                (third as CoroutineScope).launch(block = ResetIndexCoroutine(fifth as t6_2))
                (fourth as MutableState<Boolean>).value = false
            }

            12 -> {
                val bundle = Bundle()
                bundle.putString(
                    "Farm_Source_ID",
                    if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                )
                // The start event is logged even when the record category is null and no screen
                // opens.
                FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent("EditTreatmentStart", bundle)
                // This fourth slot holds the recordCategory argument of the first secondary
                // constructor and is sent as record_category. A null value skips the whole launch.
                val externalId = fourth as String?
                if (externalId != null) {
                    val vm = first as TreatmentViewModel
                    val ctx = second as Context
                    val externalIdVal = third as String
                    val sfId = fifth as String
                    val allTreatments = vm.userAccessMap.value
                    val selectedAnimal = vm.farmList.value[vm.selectedIndex.value.toInt()]
                    // Access entries are looked up by the selected farm's aspireId, and a missing
                    // key falls back to an empty list. That list is copied into an ArrayList
                    // because the parcelable extra requires one.
                    val existing = allTreatments[selectedAnimal.aspireId] ?: emptyList()
                    val aspireId = vm.farmList.value[vm.selectedIndex.value.toInt()].aspireId
                    val intent = Intent(ctx, PhotoEvidenceActivity::class.java).apply {
                        putExtra("Aspire_Id", aspireId)
                        putExtra("record_category", externalId)
                        putExtra("externalid", externalIdVal)
                        putExtra("sfid", sfId)
                        putExtra("isEdit", true)
                        putParcelableArrayListExtra("User_Access_Start_Date", ArrayList(existing))
                    }
                    // Request code 118 returns the edit result only when the context is an
                    // Activity.
                    when (ctx) {
                        is Activity -> ctx.startActivityForResult(intent, 118)
                        else -> ctx.startActivity(intent)
                    }
                }
            }

            13 -> {
                val bundle = Bundle()
                bundle.putString(
                    "Farm_Source_ID",
                    if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                )
                FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent("PhotoEvidenceRemoveButton", bundle)
                val vm = first as TreatmentViewModel
                val photoState = second as PhotoEvidenceState
                // Photo removal runs on the IO dispatcher in the view model's scope. The emitter
                // and the dialog-closing state below proceed without waiting for it.
                vm.viewModelScope.launch(
                    Dispatchers.IO,
                    block = PhotoRemoveRoutine(
                        vm, photoState.rensaTor, photoState.externalId,
                        photoState.sfid
                    )
                )
                (third as CoroutineScope).launch(block = SeedZeroEmitter(fifth as t6_2))
                (fourth as MutableState<Boolean>).value = false
            }

            14 -> {
                val vm = first as TreatmentViewModel
                // The last data update date prefers the view model's selected date. Otherwise it
                // uses the synced-date preference, whose key comes from sha256. Any failure,
                // including a missing or unparseable preference hitting the not-null assertion,
                // yields "".
                val timestampDate: String? = try {
                    if (vm.selectedDate.value != null) {
                        vm.selectedDate.value?.let { DateUtils.formatIsoDate(it) }
                    } else {
                        val savedPref = ConfigResolver.resolve(DateSyncedPref(sha256("")), second as Context)
                        val parsed = DateUtils.parseIsoDate(savedPref ?: "")!!
                        DateUtils.formatIsoDate(parsed)
                    }
                } catch (_: Exception) {
                    ""
                }
                // The resource info is fixed JSON with a single Name field, attached unchanged to
                // every feedback request.
                val resourceInfo = JSONObject().put("Name", "Communications")
                val timeStamp = System.currentTimeMillis().toString()
                val subject = (third as MutableState<TextFieldValue>).value.text
                val sessionId = vm.farmId
                // The username from the REST client is cut to its first segment by
                // takeFirstSegment.
                val externalBase = takeFirstSegment(vm.restClient.clientInfo.username)
                val appVersion = takeFirstSegment(vm.restClient.clientInfo.username)
                val feedbackText = (third as MutableState<TextFieldValue>).value.text
                val appVersionDetail = takeFirstSegment(vm.restClient.clientInfo.username)
                val deviceType = fourth as String
                val deviceId = vm.deviceId
                val model = Build.MODEL
                val osVersion = Build.VERSION.RELEASE
                // The time the app started, which MainApplication keeps under this prefix.
                val startPref = ConfigResolver.resolve(AppStartTimePref("APP_START_TIME_KEY"), second as Context)
                val appStartTime = DateUtils.formatIsoDate(
                    DateUtils.parseIsoDate(startPref ?: "")!!
                )
                // Plain-text body for the request: the subject line, the user's comments, then a
                // details section of device, version and timing fields separated by newlines.
                val detailBlock = "Username: " + externalBase +
                    " \nApp Type: Dairy Diary App\nSubject: Dairy Diary mobile app feedback from " + appVersion +
                    "\n\n Comments: \n" + feedbackText +
                    "\n\n **Details**\n App: Farm Source Dairy Diary\n Logged-in Username: " + appVersionDetail +
                    "\n  App Version: " + deviceType +
                    "\n Device ID: " + deviceId +
                    "\n  Device Type: " + model +
                    "\nOS Version: " + osVersion +
                    "\nApp Start Time: " + appStartTime +
                    "\n API Last Data Update: " + timestampDate +
                    "\nLocal Last Data Update:" + timestampDate +
                    "\n "
                // Every field except the detail body, subject, timestamp, farm id and resource
                // info is a fixed string, so only those vary between requests.
                val payload = FeedbackRequest(
                    "",
                    "Customer Service",
                    " Feedback",
                    "App",
                    "Mobile App",
                    "External",
                    timeStamp,
                    "In Progress",
                    " Investigation Required",
                    "Normal",
                    detailBlock,
                    subject,
                    sessionId,
                    resourceInfo
                )
                // The sent flag is set right after launching, before FeedbackSendRoutine
                // completes, and the completion event is logged at the same point.
                vm.viewModelScope.launch(block = FeedbackSendRoutine(vm, payload))
                (fifth as MutableState<Boolean>).value = true
                val bundle = Bundle()
                bundle.putString(
                    "Farm_Source_ID",
                    if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
                )
                FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent("SendFeedbackCompleted", bundle)
            }

            15 -> {
                val ctx = first as Context
                // The other app's package name comes from a string resource and is checked on the
                // captured context.
                val packageName = MainApplication.appContext.getString(R.string.onFarm_appid)
                // When the app is missing, FarmSuspendAction is launched in the captured scope and
                // the not-installed screen shown. Otherwise AppInstallChecker opens it with the
                // view model.
                if (!AppInstallChecker.isInstalled(ctx, packageName)) {
                    val vm = second as CoroutineScope
                    val holder = fifth as f5_2
                    vm.launch(block = FarmSuspendAction(holder))
                    (third as NavHostController).navigate("AppNotInstalled")
                } else {
                    AppInstallChecker.openApp(ctx, fourth as TreatmentViewModel)
                }
            }

            else -> saveTreatments()
        }
    }

    // Fallback action for any kind not listed above. It sends one update request per treatment
    // record, then logs analytics and calls m on the navigation controller.
    private fun saveTreatments() {
        val vm = first as TreatmentViewModel
        // Every loaded treatment record is marked with the WithHolding source, including records
        // outside the selection sent below.
        vm.treatmentRecords.value.forEachIndexed { _, record ->
            val sObject = record.sObject as TreatmentRecord
            sObject.source = "WithHolding"
        }
        // An empty selection means all loaded records are sent. Otherwise only the selected
        // records are sent.
        val toProcess = if (vm.selectedRecords.value.isEmpty()) vm.treatmentRecords.value
            else vm.selectedRecords.value
        // One timestamp is shared by every request in this batch. The Z pattern writes the zone
        // offset without a colon, such as +1200.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(System.currentTimeMillis())
        val comment = third as MutableState<TextFieldValue>
        // Each request carries the record's external GUID twice and inside a one-key JSON object.
        // It also holds the shared comment and the combined date and time from the fourth and
        // fifth slots, plus a fresh random UUID, so no two requests share that id.
        val treatments = toProcess.map { record ->
            val dataObj = JSONObject()
            val sObject = record.sObject as TreatmentRecord
            dataObj.put("External_GUID__c", sObject.externalGuid)
            TreatmentRequest(
                "",
                sObject.externalGuid,
                dataObj.toString(),
                comment.value.text,
                combineDateAndTime((fourth as MutableState<String>).value, (fifth as MutableState<String>).value),
                timeStamp,
                vm.farmId,
                UUID.randomUUID().toString(),
                sObject.externalGuid
            )
        }
        // The batch goes to TreatmentUpdateRoutine on the IO dispatcher. Analytics and navigation
        // below run without waiting for it.
        vm.viewModelScope.launch(Dispatchers.IO, block = TreatmentUpdateRoutine(vm, treatments))
        val bundle = Bundle()
        bundle.putString(
            "Farm_Source_ID",
            if (TreatmentUtils.cachedLabel.isNullOrEmpty()) "Unknown" else TreatmentUtils.cachedLabel
        )
        FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent("NonRvmTreatmentStartuse", bundle)
        (second as NavController).m()
    }

    /** Returns the SHA-256 hex digest of [value], or [value] itself when hashing fails. */
    private fun sha256(value: String): String {
        // Starts as the input, so any failure path below returns the original string unchanged.
        var result = value
        try {
            // A missing SHA-256 provider is caught locally and turns into a null digest, which
            // skips hashing.
            val digest: MessageDigest? = try {
                MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }
            // Resets the freshly obtained instance before use, so the digest covers only this
            // input.
            digest?.reset()
            if (digest != null) {
                // The input is encoded as UTF-8 before hashing. The 32-byte result is converted to
                // hex text by HexUtils.
                val bytes: ByteArray? = digest.digest(value.toByteArray(Charsets.UTF_8))
                if (bytes != null) {
                    result = HexUtils.toHex(bytes)
                }
            }
        } catch (_: Exception) {
        }
        // Either the hex digest or, when hashing did not complete, the original input.
        return result
    }

}
