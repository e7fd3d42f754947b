/*
 * Depending on which constructor built the object, it either draws a time picker set to the
 * current quarter hour or uploads monthly hygiene check vats, and invoke switches on mode to pick
 * one. In upload mode, sync keeps the MPC records whose mpcId passes the check against a key built
 * from the two keys and the month item's type. It then adds vat states for stored records that
 * lack one, and creates or updates one VatRecord per vat through the submitter. Both modes share
 * the same seven fields, so each cast in sync or invoke holds only for the constructor that
 * matches its mode.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation

import android.util.Log
import com.application.dairy.diary.animaltreatment.presentation.dose.TimeSelectedAction
import com.application.dairy.diary.monthlyhyginecheck.model.MonthConfigItem
import app.dairy.util.DairyUtils
import app.sync.VatRecord
import common.DateUtils
import org.json.JSONObject
import records.MpcRecordInfo
import sobject.SObjectRecord
import java.util.Calendar
import k0.*
import a2.*
import u1.*
import g2.*
import v0.*
import z.*

/**
 * Two actions in one class: mode 0 draws the time picker, mode 1 uploads the monthly hygiene check
 * vats. In mode 0 the fields hold the picker's states instead of the sync values.
 */
class MonthlyHygieneSyncAction : Function2<Any?, Any?, Unit> {

    // Set to 1 by the sync constructor and 0 by the picker constructor; invoke sends every value
    // other than 0 to sync.
    val mode: Int
    // In mode 1 this is the duration state whose value chooses the ">4hr" or "<4hr" label; in mode
    // 0 it is the hour state.
    val hourState: k0.a1_2<Any?>
    // The untyped fields change meaning with mode: viewModel, firstKey, userKey, secondKey and
    // monthItem hold the submitter, keys, user key and month item in mode 1, and the minute,
    // AM/PM, vat, visible and time states in mode 0.
    val viewModel: Any?
    val userKey: Any?
    val monthItem: Any?
    val firstKey: Any?
    val secondKey: Any?
    val recordListState: k0.n2_2<*>


    // The recordListState value must be a list of SObjectRecord whose sObject is a VatRecord,
    // because sync casts every element that way.
    constructor(
        viewModel: CheckSubmitter,
        hourState: k0.a1_2<Any?>,
        firstKey: String?,
        secondKey: String?,
        monthItem: MonthConfigItem?,
        recordListState: k0.n2_2<*>,
        userKey: String?,
    ) {
        this.mode = 1
        this.hourState = hourState
        this.viewModel = viewModel
        this.firstKey = firstKey
        this.userKey = userKey
        this.secondKey = secondKey
        this.monthItem = monthItem
        this.recordListState = recordListState
    }

    // The arguments are not stored in name order: visibleState goes to secondKey, vatState to
    // userKey and dateState to recordListState, and the picker branch of invoke reads them back
    // with the same mapping.
    constructor(
        hourState: k0.a1_2<Any?>,
        minuteState: k0.a1_2<Any?>,
        amPmState: k0.a1_2<Any?>,
        visibleState: k0.a1_2<Any?>,
        timeState: k0.a1_2<Any?>,
        dateState: k0.a1_2<Any?>,
        vatState: AddAnotherVatState,
    ) {
        this.mode = 0
        this.hourState = hourState
        this.viewModel = minuteState
        this.firstKey = amPmState
        this.userKey = vatState
        this.secondKey = visibleState
        this.monthItem = timeState
        this.recordListState = dateState
    }

    // Any exception inside the try ends the vat loop early, skips the final updateRecord that
    // carries afterAction, and is sent to the reporter together with the current MPC records.
    fun sync(shouldWait: Boolean, afterAction: () -> Unit) {
        val records: k0.n2_2<*> = recordListState
        val duration: k0.n2_2<*> = hourState
        val submitter = viewModel as CheckSubmitter
        try {
            Log.e("---------------------", "Update Start")
            val first = firstKey as String?
            val second = secondKey as String?
            val item = monthItem as MonthConfigItem?
            val mpcRecords = submitter.mpcRecords.value.filter {
                // With first "F1", second "S1" and type "Monthly" the key is "F1_S1_Monthly"; a
                // null item gives "F1_S1_null", because string templates print null.
                val testName = "${first}_${second}_${item?.type}"
                return@filter xq.m_2.W0(testName, (it.sObject as MpcRecordInfo).mpcId ?: "--------")
            }
            // Only the exact text "Less than 4 hrs" or an empty value gives "<4hr"; any other
            // text, for example "More than 4 hrs", gives ">4hr".
            val durationLabel =
                if (duration.value != "Less than 4 hrs" && (duration.value as CharSequence).length != 0) ">4hr" else "<4hr"
            val stored = records.value as List<*>

            // Add a vat row for every stored record that has none yet
            stored.forEachIndexed { _, element ->
                val record = element as SObjectRecord
                // The id list is rebuilt from the current vat states for each stored record, not
                // built once before the loop.
                val vatIds = submitter.vatStates.value.map { it.recordId }
                if (!vatIds.contains(record.recordId)) {
                    // A stored record with no name gets a vat with an empty string.
                    submitter.addVatState(record.recordId, (record.sObject as VatRecord).name ?: "")
                }
            }
            Log.e("---------------------", submitter.vatStates.value.toString())

            // Reads the vat from the current list on every call instead of reusing the loop
            // variable.
            fun vatAt(index: Int) = submitter.vatStates.value[index]

            // With a single vat, it only counts as filled when one of its fields has a value
            val hasData = if (submitter.vatStates.value.size != 1) {
                true
            } else {
                val fields = arrayOf(
                    DateUtils.isoOf(vatAt(0).firstDate?.time),
                    vatAt(0).firstText.value.text,
                    vatAt(0).secondText.value.text,
                    DateUtils.isoOf(vatAt(0).secondDate?.time),
                    DateUtils.isoOf(vatAt(0).thirdDate?.time),
                    vatAt(0).thirdText.value.text,
                    vatAt(0).fourthText.value.text,
                    DateUtils.isoOf(vatAt(0).fourthDate?.time),
                )
                fields.any { !it.isBlank() }
            }

            // The user key becomes farmId on new records and is written again by fill on every
            // record.
            val createdBy = userKey as String?
            submitter.vatStates.value.forEachIndexed { index, vat ->
                val number = index + 1
                // A "No" or unset answer puts the placeholder "Value" into the completeness check,
                // so it cannot make the vat incomplete, while a "Yes" with empty text does.
                val firstAnswerText = if (vatAt(index).firstAnswer.value == "Yes") {
                    vatAt(index).firstAnswerText.value.text
                } else {
                    "Value"
                }
                var secondAnswerText = "Value"
                if (vatAt(index).secondAnswer.value == "Yes") {
                    secondAnswerText = vatAt(index).secondAnswerText.value.text
                }
                val fields = arrayOf(
                    DateUtils.isoOf(vatAt(index).firstDate?.time),
                    vatAt(index).firstText.value.text,
                    vatAt(index).secondText.value.text,
                    DateUtils.isoOf(vatAt(index).secondDate?.time),
                    DateUtils.isoOf(vatAt(index).thirdDate?.time),
                    vatAt(index).thirdText.value.text,
                    vatAt(index).fourthText.value.text,
                    DateUtils.isoOf(vatAt(index).fourthDate?.time),
                    firstAnswerText,
                    secondAnswerText,
                )
                // COMPLETE needs all ten entries non-blank: eight filled milking fields, a "Yes"
                // with text "4" and a "No" give COMPLETE, but one empty text field gives
                // INCOMPLETE.
                val status = if (fields.none { it.isBlank() }) "COMPLETE" else "INCOMPLETE"
                // Ends up holding the index of the last invalid vat; it is not cleared here, so a
                // run where every vat is valid leaves the earlier value.
                if (!vat.isValid.value) {
                    submitter.incompleteIndex.value = index
                }
                val matching = stored.filter { vat.recordId == (it as SObjectRecord).recordId }
                // Three branches per vat: no recordId, or one with no match and no stored record
                // at its index, means create; a recordId found in records means update that
                // record; otherwise the stored record at the same index is updated.
                val target = when {
                    // For example, with two stored records and a vat at index 1 whose id matches
                    // neither, the stored record at index 1 is the target.
                    vat.recordId.isNullOrEmpty() -> null
                    matching.isNotEmpty() -> matching.first() as SObjectRecord
                    stored.size > index -> stored[index] as SObjectRecord
                    else -> null
                }
                if (target == null) {
                    // The seq and name use the one-based vat number, so the third vat gets seq
                    // "<title> Vat 3"; the record is linked to the first matching MPC record.
                    val record = VatRecord(
                        farmId = createdBy, lastUpdated = DateUtils.nowIso(), seq = "${item?.title} Vat $number",
                        recordingPage = mpcRecords[0].recordId, vatNumber = number.toString(),
                        name = "${first}_${second}_${item?.type}_VAT_$number\"", checkStatus = status,
                        recordTypeDeveloperName = item?.recordTypeDeveloperName ?: "",
                        mpcInfo = JSONObject().put("MPC_ID__c", (mpcRecords[0].sObject as MpcRecordInfo).mpcId),
                    )
                    // fill does not set checkStatus, so the status passed to the constructor
                    // stays, while farmId is written again.
                    record.fill(vatAt(index), durationLabel, createdBy)
                    record.nameInfo = JSONObject().put("Name", submitter.currentUser.firstName + " " + submitter.currentUser.lastName)
                    // A vat with no recordId gets OnVatCreated; a vat with an id that matches no
                    // stored record and has no stored record at its index gets OnNewVatCreated.
                    submitter.createRecord(record, if (vat.recordId.isNullOrEmpty()) OnVatCreated.INSTANCE else OnNewVatCreated.INSTANCE)
                    Log.e("---------------------", "Create!")
                } else {
                    val record = target.sObject as VatRecord
                    record.fill(vatAt(index), durationLabel, createdBy)
                    record.checkStatus = status
                    record.lastUpdated = DateUtils.nowIso()
                    // When no MPC record matched, the existing mpcInfo is kept, and only when it
                    // is null is one built from the record name through DairyUtils.stripVatSuffix.
                    record.mpcInfo = if (!mpcRecords.isEmpty()) {
                        JSONObject().put("MPC_ID__c", (mpcRecords[0].sObject as MpcRecordInfo).mpcId)
                    } else {
                        record.mpcInfo ?: JSONObject().put("MPC_ID__c", DairyUtils.stripVatSuffix(record.name ?: ""))
                    }
                    record.nameInfo = JSONObject().put("Name", submitter.currentUser.firstName + " " + submitter.currentUser.lastName)
                    // The update from a recordId match uses OnVatUpdated; the positional update
                    // uses OnRecordUpdated.
                    submitter.updateRecord(target, if (matching.isNotEmpty()) OnVatUpdated.INSTANCE else OnRecordUpdated.INSTANCE)
                    Log.e("---------------------", "Update!")
                }
            }
            // Reached only when the whole loop ran without an exception, so afterAction is handed
            // to the submitter after every vat has been queued.
            submitter.updateRecord(null, afterAction)
        } catch (e: Exception) {
            val message = e.message ?: ""
            // The list holds one string with the MPC records appended, and the description is the
            // exception message, or an empty string, followed by " upload sync error".
            val errors = listOf("MHC error" + submitter.mpcRecords.value)
            val description = message + " upload sync error"
            val reporter = wn.a_2.b()
            val errorArray = errors.toTypedArray()
            reporter.a(null, mapOf(Pair("errors", errorArray)), description)
        }
    }

    /** Writes the vat's milkings into the entry: dates, temperatures, milk in the vat, and the milking time. */
    private fun VatRecord.fill(vat: AddAnotherVatState, durationLabel: String, createdBy: String?) {
        // The first and second dates bound the first milking and the third and fourth bound the
        // next one; the four texts map in the same order.
        firstMilkingStart = DateUtils.isoOf(vat.firstDate?.time)
        firstMilkingEnd = DateUtils.isoOf(vat.secondDate?.time)
        nextMilkingStart = DateUtils.isoOf(vat.thirdDate?.time)
        nextMilkingEnd = DateUtils.isoOf(vat.fourthDate?.time)
        firstLastMilking = vat.firstText.value.text
        firstAfterMilking = vat.secondText.value.text
        nextLastMilking = vat.thirdText.value.text
        nextAfterMilking = vat.fourthText.value.text
        firstMilkInVat = vat.firstAnswer.value
        firstMilkInVatTemp = vat.firstAnswerText.value.text
        nextMilkInVat = vat.secondAnswer.value
        nextMilkInVatTemp = vat.secondAnswerText.value.text
        // updatedAt receives the duration label, not a timestamp; sync sets lastUpdated on its own
        // for updated records.
        updatedAt = durationLabel
        farmId = createdBy
    }

    // Mode 0 expects a composer and an integer of flags; any other mode expects a Boolean and a
    // function with no arguments and forwards them to sync.
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (mode) {
            0 -> {
                val composer = arg1 as k0.i_2
                // Only flags whose bits under 0xb equal 2, such as 2 or 6, can reach the early
                // return; 0 or 3 never do.
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skippingComposer = composer as k0.w_2
                    if (skippingComposer.D()) {
                        skippingComposer.X()
                        return
                    }
                }
                // Hours 12 to 23 become 0 to 11, so both midnight and noon give 0 and 15:00 gives
                // 3.
                val hour: Int = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) {
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                } else {
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 12
                }
                hourState.value = hour
                val minute = Calendar.getInstance().get(Calendar.MINUTE)
                val minuteState = viewModel as k0.a1_2<Any?>
                // Round the minute down to the quarter hour
                var quarter = 15
                // Minute 37 fails the first two tests, is set to 45, then drops to 30 because it
                // lies in 30 until 45; minute 50 stays 45 and minute 20 stays 15.
                if (minute in 0 until 15) {
                    quarter = 0
                } else if (minute !in 15 until 30) {
                    quarter = 45
                    if (minute in 30 until 45) {
                        quarter = 30
                    }
                }
                minuteState.value = quarter
                val amPmState = firstKey as k0.a1_2<Any?>
                // The clock is read again here, separately from the hour calculation above.
                amPmState.value = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) "AM" else "PM"
                val companion = v0.i_2.d
                val boxModifier = z.a1_2.g(companion, 1.0f)
                val vatState = userKey as AddAnotherVatState
                val visibleState = secondKey as k0.a1_2<Any?>
                val timeState = monthItem as k0.a1_2<Any?>
                val dateState = recordListState as k0.a1_2<Any?>
                val composerImpl = composer as k0.w_2
                composerImpl.d0(733328855)
                val measurePolicy = z.t_2.c(xh.a_2.m, false, composerImpl)
                composerImpl.d0(-1323940314)
                val density = composerImpl.k(androidx.compose.ui.platform.c1_2.e) as g2.b_2
                val layoutDirection = composerImpl.k(androidx.compose.ui.platform.c1_2.k) as g2.j_2
                val viewConfiguration =
                    composerImpl.k(androidx.compose.ui.platform.c1_2.p) as androidx.compose.ui.platform.e2_2
                val nodeFactory = p1.g_2.b
                val content = androidx.compose.ui.layout.a_2.k(boxModifier)
                if (composerImpl.a !is k0.c_2) {
                    bm.i_2.B()
                    throw NullPointerException()
                }
                composerImpl.g0()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                composerImpl.x = false
                bm.i_2.Q(composerImpl, measurePolicy, p1.g_2.e)
                bm.i_2.Q(composerImpl, density, p1.g_2.d)
                bm.i_2.Q(composerImpl, layoutDirection, p1.g_2.f)
                lo.a_2.n(
                    0, content, lo.a_2.k(composerImpl, viewConfiguration, p1.g_2.g, composerImpl), composerImpl,
                    2058660585
                )
                val pickerModifier = z.a1_2.g(companion, 0.8f)
                val center: v0.f_2 = xh.a_2.q
                val alignedModifier = pickerModifier.n(z.n_2(center, false))
                // The picker opens on the hour, minute and AM/PM values just set from the clock;
                // TimeSelectedAction receives all seven states, including the time and date states
                // that the picker itself does not get.
                TimePickerContent.TimePicker(
                    hourState, minuteState, amPmState, VatStateAction(vatState, visibleState, 3),
                    TimeSelectedAction(hourState, minuteState, amPmState, timeState, dateState, visibleState, vatState),
                    alignedModifier, composerImpl, 438, 0
                )
                u.i_2.t(composerImpl, false, true, false, false)
                return
            }
            else -> {
                // These casts run outside sync's try block, so arguments of another type throw to
                // the caller instead of reaching the reporter.
                @Suppress("UNCHECKED_CAST")
                sync(arg1 as Boolean, arg2 as () -> Unit)
                return
            }
        }
    }
}
