package com.application.dairy.diary.monthlyhyginecheck.presentation

import android.util.Log
import com.application.dairy.diary.animaltreatment.presentation.dose.TimeSelectedAction
import com.application.dairy.diary.monthlyhyginecheck.model.MonthConfigItem
import org.json.JSONObject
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

    val mode: Int
    val hourState: k0.a1_2
    val viewModel: Any?
    val userKey: Any?
    val monthItem: Any?
    val firstKey: Any?
    val secondKey: Any?
    val recordListState: k0.n2_2


    /**
     * Sync constructor: hourState holds the duration choice and the keys build the MPC and vat
     * keys.
     */
    constructor(
        viewModel: CheckSubmitter,
        hourState: k0.a1_2,
        firstKey: String?,
        secondKey: String?,
        monthItem: MonthConfigItem?,
        recordListState: k0.n2_2,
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

    constructor(
        hourState: k0.a1_2,
        minuteState: k0.a1_2,
        amPmState: k0.a1_2,
        visibleState: k0.a1_2,
        timeState: k0.a1_2,
        dateState: k0.a1_2,
        vatState: AddAnotherVatState,
    ) {
        // Picker mode field mapping: viewModel is the minute, firstKey AM/PM, userKey the vat,
        // secondKey visibility, monthItem the time and recordListState the date state.
        this.mode = 0
        this.hourState = hourState
        this.viewModel = minuteState
        this.firstKey = amPmState
        this.userKey = vatState
        this.secondKey = visibleState
        this.monthItem = timeState
        this.recordListState = dateState
    }

    fun sync(shouldWait: Boolean, afterAction: oq.a_2) {
        val records: k0.n2_2 = recordListState
        // In sync mode hourState carries the duration choice, not an hour.
        val duration: k0.n2_2 = hourState
        val submitter = viewModel as CheckSubmitter
        try {
            Log.e("---------------------", "Update Start")
            val first = firstKey as String?
            val second = secondKey as String?
            val item = monthItem as MonthConfigItem?
            val mpcRecords = (submitter.mpcRecords.value as Iterable<*>).filter {
                // The key joins the two keys and the item type, e.g. "A", "B", "X" gives "A_B_X";
                // a record with a null id is tested as "--------".
                val testName = "${first}_${second}_${item?.type}"
                return@filter xq.m_2.W0(
                    testName,
                    ((it as b6.h_2).c() as u5.i_2).e() ?: "--------"
                )
            }
            // Only "Less than 4 hrs" or an empty value gives "<4hr"; every other choice gives
            // ">4hr".
            val durationLabel =
                if (duration.value != "Less than 4 hrs" && (duration.value as CharSequence).length != 0) ">4hr" else "<4hr"

            // Add a vat row for every stored record that has none yet
            e0.h1_2.H(records).forEachIndexed { _, element ->
                val record = element as b6.h_2
                // The id list is read again from vatStates for each record rather than once before
                // the loop.
                val vatIds = (submitter.vatStates.value as Iterable<*>).map { (it as AddAnotherVatState).recordId }
                if (!vatIds.contains(record.b())) {
                    // A stored record whose value from d() is null gets a vat with an empty
                    // string.
                    submitter.addVatState(record.b(), (record.c() as t5.a0_2).d() ?: "")
                }
            }
            Log.e("---------------------", submitter.vatStates.value.toString())

            // Reads the current vat list on every call; an index past its end throws and lands in
            // the catch below.
            fun vatAt(index: Int) = (submitter.vatStates.value as List<*>)[index] as AddAnotherVatState

            // With a single vat, it only counts as filled when one of its fields has a value
            val hasData = if ((submitter.vatStates.value as List<*>).size != 1) {
                true
            } else {
                val fields = arrayOf(
                    e0.h1_2.x0(vatAt(0).firstDate?.time),
                    (vatAt(0).firstText.value as a2.f0_2).c(),
                    (vatAt(0).secondText.value as a2.f0_2).c(),
                    e0.h1_2.x0(vatAt(0).secondDate?.time),
                    e0.h1_2.x0(vatAt(0).thirdDate?.time),
                    (vatAt(0).thirdText.value as a2.f0_2).c(),
                    (vatAt(0).fourthText.value as a2.f0_2).c(),
                    e0.h1_2.x0(vatAt(0).fourthDate?.time),
                )
                fields.any { !it.isBlank() }
            }

            val createdBy = userKey as String?
            (submitter.vatStates.value as Iterable<*>).forEachIndexed { index, element ->
                val vat = element as AddAnotherVatState
                val number = index + 1
                // The answer text is taken only for a "Yes" answer; any other answer sends the
                // non-blank placeholder "Value".
                val firstAnswerText = if (vatAt(index).firstAnswer.value == "Yes") {
                    (vatAt(index).firstAnswerText.value as a2.f0_2).c()
                } else {
                    "Value"
                }
                var secondAnswerText = "Value"
                if (vatAt(index).secondAnswer.value == "Yes") {
                    secondAnswerText = (vatAt(index).secondAnswerText.value as a2.f0_2).c()
                }
                val fields = arrayOf(
                    e0.h1_2.x0(vatAt(index).firstDate?.time),
                    (vatAt(index).firstText.value as a2.f0_2).c(),
                    (vatAt(index).secondText.value as a2.f0_2).c(),
                    e0.h1_2.x0(vatAt(index).secondDate?.time),
                    e0.h1_2.x0(vatAt(index).thirdDate?.time),
                    (vatAt(index).thirdText.value as a2.f0_2).c(),
                    (vatAt(index).fourthText.value as a2.f0_2).c(),
                    e0.h1_2.x0(vatAt(index).fourthDate?.time),
                    firstAnswerText,
                    secondAnswerText,
                )
                // The two answer slots hold "Value" unless the answer is "Yes", so a vat is
                // INCOMPLETE only when one of the eight fields is blank or a "Yes" answer has
                // blank text.
                val status = if (fields.none { it.isBlank() }) "COMPLETE" else "INCOMPLETE"
                if (!(vat.isValid.value as Boolean)) {
                    // Later vats overwrite earlier ones, so this ends as the index of the last
                    // invalid vat.
                    submitter.incompleteIndex.value = index
                }
                // Computed before the branch test, so it is ready for the update branch.
                val matching = e0.h1_2.H(records).filter { vat.recordId == (it as b6.h_2).b() }
                // Four branches per vat: no recordId means create; a recordId found in records
                // means update that record; a recordId with no match falls back to the stored
                // record at the same index; otherwise create.
                if (vat.recordId.isNullOrEmpty()) {
                    val title = "${item?.title} Vat $number"
                    val filledDate = if (hasData) e0.h1_2.v0() else ""
                    val now = e0.h1_2.v0()
                    val firstDate = e0.h1_2.x0(vatAt(index).firstDate?.time)
                    val secondDate = e0.h1_2.x0(vatAt(index).secondDate?.time)
                    val firstText = (vatAt(index).firstText.value as a2.f0_2).c()
                    val secondText = (vatAt(index).secondText.value as a2.f0_2).c()
                    val firstAnswer = vatAt(index).firstAnswer.value as String?
                    val firstAnswerInput = (vatAt(index).firstAnswerText.value as a2.f0_2).c()
                    val fourthDate = e0.h1_2.x0(vatAt(index).fourthDate?.time)
                    val thirdDate = e0.h1_2.x0(vatAt(index).thirdDate?.time)
                    val thirdText = (vatAt(index).thirdText.value as a2.f0_2).c()
                    val fourthText = (vatAt(index).fourthText.value as a2.f0_2).c()
                    val secondAnswer = vatAt(index).secondAnswer.value as String?
                    val secondAnswerInput = (vatAt(index).secondAnswerText.value as a2.f0_2).c()
                    val vatNumber = number.toString()
                    val key = "${first}_${second}_${item?.type}_VAT_$number\""
                    val recordType = item?.recordTypeDeveloperName ?: ""
                    // mpcRecords is indexed without a size check, so a create with no matching MPC
                    // record throws; the catch below reports it and the remaining vats and
                    // afterAction are skipped.
                    val mpcRecordId = (mpcRecords[0] as b6.h_2).b()
                    val mpc = JSONObject().put("MPC_ID__c", ((mpcRecords[0] as b6.h_2).c() as u5.i_2).e())
                    val owner = JSONObject().put("Name", submitter.currentUser.c() + " " + submitter.currentUser.d())
                    submitter.createRecord(
                        t5.a0_2(
                            null, createdBy, filledDate, title, mpcRecordId, vatNumber, firstDate, firstText,
                            secondText, firstAnswer, firstAnswerInput, secondDate, thirdDate, thirdText, fourthText,
                            secondAnswer, secondAnswerInput, fourthDate, durationLabel, owner, null, null, null, key,
                            status, null, null, null, null, null, now, recordType, null, mpc, null, null,
                            -209714937, 7864313
                        ),
                        OnVatCreated.INSTANCE
                    )
                    Log.e("---------------------", "Create!")
                } else if (!matching.isEmpty()) {
                    val target = dq.p_2.a1(matching) as b6.h_2
                    val record = target.c() as t5.a0_2
                    record.o(e0.h1_2.x0(vatAt(index).firstDate?.time))
                    record.s(vatAt(index).firstAnswer.value as String?)
                    record.p((vatAt(index).firstText.value as a2.f0_2).c())
                    record.q((vatAt(index).secondText.value as a2.f0_2).c())
                    record.t(e0.h1_2.x0(vatAt(index).secondDate?.time))
                    record.r((vatAt(index).firstAnswerText.value as a2.f0_2).c())
                    record.u(e0.h1_2.x0(vatAt(index).thirdDate?.time))
                    record.v((vatAt(index).thirdText.value as a2.f0_2).c())
                    record.w((vatAt(index).fourthText.value as a2.f0_2).c())
                    record.y(vatAt(index).secondAnswer.value as String?)
                    record.x((vatAt(index).secondAnswerText.value as a2.f0_2).c())
                    record.z(e0.h1_2.x0(vatAt(index).fourthDate?.time))
                    record.A(durationLabel)
                    record.C(status)
                    record.m(e0.h1_2.v0())
                    record.n(e0.h1_2.v0())
                    // MPC precedence: the first matching MPC record, then the MPC object already
                    // on the record, then an id taken from the record's key.
                    val mpc = if (!mpcRecords.isEmpty()) {
                        JSONObject().put("MPC_ID__c", ((mpcRecords[0] as b6.h_2).c() as u5.i_2).e())
                    } else if (record.g() != null) {
                        record.g()
                    } else {
                        // Fall back to the MPC id kept in the record's key
                        val json = JSONObject()
                        var mpcId = xq.m_2.F1(record.d() ?: "", "_VAT_")
                        val separator = xq.m_2.i1(mpcId, '_', 0, 6)
                        if (separator != -1) {
                            // When no separator is found (-1), the whole remaining string is kept
                            // as the id.
                            mpcId = mpcId.substring(0, separator)
                        }
                        // JSONObject.put returns the same object, so this put is the value of the
                        // fallback branch.
                        json.put("MPC_ID__c", mpcId)
                    }
                    record.B(mpc)
                    record.l(JSONObject().put("Name", submitter.currentUser.c() + " " + submitter.currentUser.d()))
                    record.i(createdBy)
                    // The update from a recordId match uses OnVatUpdated; the positional update
                    // below uses OnRecordUpdated.
                    submitter.updateRecord(target, OnVatUpdated.INSTANCE)
                    Log.e("---------------------", "Update!")
                } else if (!e0.h1_2.H(records).isEmpty() && e0.h1_2.H(records).size > index) {
                    val target = e0.h1_2.H(records)[index] as b6.h_2
                    val record = target.c() as t5.a0_2
                    record.o(e0.h1_2.x0(vatAt(index).firstDate?.time))
                    record.s(vatAt(index).firstAnswer.value as String?)
                    record.p((vatAt(index).firstText.value as a2.f0_2).c())
                    record.q((vatAt(index).secondText.value as a2.f0_2).c())
                    record.t(e0.h1_2.x0(vatAt(index).secondDate?.time))
                    record.r((vatAt(index).firstAnswerText.value as a2.f0_2).c())
                    record.u(e0.h1_2.x0(vatAt(index).thirdDate?.time))
                    record.v((vatAt(index).thirdText.value as a2.f0_2).c())
                    record.w((vatAt(index).fourthText.value as a2.f0_2).c())
                    record.y(vatAt(index).secondAnswer.value as String?)
                    record.x((vatAt(index).secondAnswerText.value as a2.f0_2).c())
                    record.z(e0.h1_2.x0(vatAt(index).fourthDate?.time))
                    record.A(durationLabel)
                    record.C(status)
                    record.m(e0.h1_2.v0())
                    record.n(e0.h1_2.v0())
                    record.l(JSONObject().put("Name", submitter.currentUser.c() + " " + submitter.currentUser.d()))
                    record.i(createdBy)
                    val mpc = if (!mpcRecords.isEmpty()) {
                        JSONObject().put("MPC_ID__c", ((mpcRecords[0] as b6.h_2).c() as u5.i_2).e())
                    } else if (record.g() != null) {
                        record.g()
                    } else {
                        // Fall back to the MPC id kept in the record's key
                        val json = JSONObject()
                        var mpcId = xq.m_2.F1(record.d() ?: "", "_VAT_")
                        val separator = xq.m_2.i1(mpcId, '_', 0, 6)
                        if (separator != -1) {
                            mpcId = mpcId.substring(0, separator)
                        }
                        json.put("MPC_ID__c", mpcId)
                    }
                    record.B(mpc)
                    submitter.updateRecord(target, OnRecordUpdated.INSTANCE)
                    Log.e("---------------------", "update@")
                } else {
                    Log.e("---------------------", "Create@")
                    val title = "${item?.title} Vat $number"
                    val now = e0.h1_2.v0()
                    val filledDate = if (hasData) e0.h1_2.v0() else ""
                    val firstDate = e0.h1_2.x0(vatAt(index).firstDate?.time)
                    val secondDate = e0.h1_2.x0(vatAt(index).secondDate?.time)
                    val firstText = (vatAt(index).firstText.value as a2.f0_2).c()
                    val secondText = (vatAt(index).secondText.value as a2.f0_2).c()
                    val firstAnswer = vatAt(index).firstAnswer.value as String?
                    val firstAnswerInput = (vatAt(index).firstAnswerText.value as a2.f0_2).c()
                    val fourthDate = e0.h1_2.x0(vatAt(index).fourthDate?.time)
                    val thirdDate = e0.h1_2.x0(vatAt(index).thirdDate?.time)
                    val thirdText = (vatAt(index).thirdText.value as a2.f0_2).c()
                    val fourthText = (vatAt(index).fourthText.value as a2.f0_2).c()
                    val secondAnswer = vatAt(index).secondAnswer.value as String?
                    val secondAnswerInput = (vatAt(index).secondAnswerText.value as a2.f0_2).c()
                    val vatNumber = number.toString()
                    val key = "${first}_${second}_${item?.type}_VAT_$number\""
                    val recordType = item?.recordTypeDeveloperName ?: ""
                    val mpcRecordId = (mpcRecords[0] as b6.h_2).b()
                    val mpc = JSONObject().put("MPC_ID__c", ((mpcRecords[0] as b6.h_2).c() as u5.i_2).e())
                    val owner = JSONObject().put("Name", submitter.currentUser.c() + " " + submitter.currentUser.d())
                    submitter.createRecord(
                        t5.a0_2(
                            null, createdBy, now, title, mpcRecordId, vatNumber, firstDate, firstText,
                            secondText, firstAnswer, firstAnswerInput, secondDate, thirdDate, thirdText, fourthText,
                            secondAnswer, secondAnswerInput, fourthDate, durationLabel, owner, null, null, null, key,
                            status, null, null, null, null, null, filledDate, recordType, null, mpc, null, null,
                            -209714937, 7864313
                        ),
                        OnNewVatCreated.INSTANCE
                    )
                }
            }
            // Reached only when every vat was handled without an exception; afterAction runs
            // through this call.
            submitter.updateRecord(null, afterAction)
        } catch (e: Exception) {
            val message = e.message ?: ""
            // The error text carries the MPC record list as it stood when the failure happened.
            val errors = nk.c_2.u("MHC error" + submitter.mpcRecords.value)
            val description = message + " upload sync error"
            val reporter = wn.a_2.b()
            val errorArray = (dq.p_2.u1(errors) as Collection<String>).toTypedArray()
            // The reporter receives the errors under the key "errors" and the exception message
            // plus " upload sync error".
            reporter.a(null, hb.a_2.g0(Pair("errors", errorArray)), description)
        }
    }

    override fun invoke(arg1: Any?, arg2: Any?) {
        // Mode 0 draws the picker from the composer and change flags; mode 1 expects a Boolean and
        // a callback and runs sync.
        when (mode) {
            0 -> {
                val composer = arg1 as k0.i_2
                // (flags and 0xb) == 2 is Compose's marker that no argument changed; only then may
                // the whole body be skipped.
                if (((arg2 as Number).toInt() and 0xb) == 2) {
                    val skippingComposer = composer as k0.w_2
                    if (skippingComposer.D()) {
                        skippingComposer.X()
                        return
                    }
                }
                // 12-hour value in 0..11, so both noon and midnight give 0; e.g. 15:40 gives 3
                // with "PM".
                val hour: Int = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) {
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                } else {
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 12
                }
                hourState.value = hour
                val minute = Calendar.getInstance().get(Calendar.MINUTE)
                val minuteState = viewModel as k0.a1_2
                // Round the minute down to the quarter hour
                var quarter = 15
                // Buckets are 0-14 to 0, 15-29 to 15, 30-44 to 30, 45-59 to 45; e.g. minute 52
                // gives 45.
                if (minute in 0 until 15) {
                    quarter = 0
                } else if (minute !in 15 until 30) {
                    quarter = 45
                    if (minute in 30 until 45) {
                        quarter = 30
                    }
                }
                minuteState.value = quarter
                val amPmState = firstKey as k0.a1_2
                // AM/PM is read from its own Calendar call, separate from the hour above.
                amPmState.value = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) "AM" else "PM"
                val companion = v0.i_2.d
                val boxModifier = z.a1_2.g(companion, 1.0f)
                val vatState = userKey as AddAnotherVatState
                val visibleState = secondKey as k0.a1_2
                val timeState = monthItem as k0.a1_2
                val dateState = recordListState as k0.a1_2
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
                // The picker writes to the same hour, minute and AM/PM states that were preset
                // above from the current time.
                TimePickerContent.TimePicker(
                    hourState, minuteState, amPmState, VatStateAction(vatState, visibleState, 3),
                    TimeSelectedAction(hourState, minuteState, amPmState, timeState, dateState, visibleState, vatState),
                    alignedModifier, composerImpl, 438, 0
                )
                u.i_2.t(composerImpl, false, true, false, false)
                return
            }
            else -> {
                sync(arg1 as Boolean, arg2 as oq.a_2)
                return
            }
        }
    }
}
