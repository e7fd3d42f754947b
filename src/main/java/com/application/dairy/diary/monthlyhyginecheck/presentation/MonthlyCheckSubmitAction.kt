/*
 * Turns the current values of a monthly hygiene check form into a VatRecord write through a
 * CheckSubmitter. Callers invoke the object as a function with a flag and a callback. The mode set
 * by the chosen constructor decides how the four states are read: in mode 0 they hold
 * TextFieldValue texts, and in mode 1 they hold three Booleans plus a comment, with the issue text
 * in source. When the DateUtils lookup on itemList finds entries, the VatRecord of the first
 * element of itemList is edited in place and passed to submitRecord. Otherwise a new VatRecord is
 * built from config, the prefix and suffix, and the first matching entry of submitter.records, and
 * passed to saveRecord. Unchanged input, or input with nothing to store, ends in
 * submitRecord(null, afterAction).
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import app.dairy.util.DairyUtils
import app.sync.VatRecord
import com.application.dairy.diary.monthlyhyginecheck.model.MonthConfigItem
import common.DateUtils
import records.MpcRecordInfo
import org.json.JSONObject
import sobject.SObjectRecord

/**
 * Submits a monthly check. Mode 0 handles checks with three or four text fields,
 * mode 1 handles checks made of yes/no answers with a comment or an issue description.
 */
class MonthlyCheckSubmitAction private constructor(
    private val mode: Int,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val source: Any,
    private val submitter: CheckSubmitter,
    private val config: MonthConfigItem?,
    private val checkPrefix: String,
    private val checkSuffix: String,
    private val ownerId: String,
    private val itemList: State<List<SObjectRecord>>
) : (Boolean, () -> Unit) -> Unit {

    /**
     * Mode 0 constructor: only the size of list is read later, and it picks between three fields
     * and four. fourthState comes after ownerId in this parameter list but is forwarded to the
     * primary constructor in its fourth place.
     */
    constructor(
        list: List<*>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        submitter: CheckSubmitter,
        config: MonthConfigItem?,
        checkPrefix: String,
        checkSuffix: String,
        ownerId: String,
        fourthState: MutableState<*>,
        itemList: State<List<SObjectRecord>>
    ) : this(0, firstState, secondState, thirdState, fourthState, list, submitter, config, checkPrefix, checkSuffix, ownerId, itemList)

    /**
     * Mode 1 constructor: the first three states must hold Booleans, fourthState holds the comment
     * TextFieldValue, and source is a MutableState whose value is the issue description
     * TextFieldValue.
     */
    constructor(
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        source: MutableState<*>,
        submitter: CheckSubmitter,
        config: MonthConfigItem?,
        checkPrefix: String,
        checkSuffix: String,
        ownerId: String,
        itemList: State<List<SObjectRecord>>
    ) : this(1, firstState, secondState, thirdState, fourthState, source, submitter, config, checkPrefix, checkSuffix, ownerId, itemList)

    /**
     * Entry point for the function type this class implements. afterAction is handed to the
     * submitter on each path that reaches it, so the submitter decides when the callback runs.
     */
    override fun invoke(flag: Boolean, afterAction: () -> Unit) {
        // Any mode other than 0 goes to the yes/no handling.
        if (mode != 0) {
            submitRecords(flag, afterAction)
            return
        }
        // In mode 0, source was built from the list argument, so this cast matches what the first
        // constructor stores.
        val list = source as List<*>
        val size = list.size
        val suffix = checkSuffix
        val prefix = checkPrefix
        // The status becomes COMPLETE only when DairyUtils.checkAllNonEmpty accepts every text;
        // otherwise it stays INCOMPLETE.
        var status = "INCOMPLETE"
        // config is nullable, so item?.type and item?.title below become null when no config was
        // given. In a string template that appears as the text "null", for example "A_B_null".
        val item = config

        // A list of size 3 means only firstState, secondState and thirdState are read and stored
        // in part1 to part3.
        if (size == 3) {
            // The first branch runs when at least one of the three texts is non-empty. When all
            // three are empty, control moves to the reset branch further down.
            if ((firstState.value as TextFieldValue).text.isNotEmpty() || (secondState.value as TextFieldValue).text.isNotEmpty() || (thirdState.value as TextFieldValue).text.isNotEmpty()) {
                if (DairyUtils.checkAllNonEmpty((firstState.value as TextFieldValue).text, (secondState.value as TextFieldValue).text, (thirdState.value as TextFieldValue).text)) {
                    status = "COMPLETE"
                }
                // present becomes true as soon as one of these texts makes xq.m_2.h1 return false.
                // Only then is updatedAt stamped with the current time.
                val array = arrayOf((firstState.value as TextFieldValue).text, (secondState.value as TextFieldValue).text, (thirdState.value as TextFieldValue).text)
                var present = false

                for (i in array) {
                    if (!xq.m_2.h1(i)) {
                        present = true
                        break
                    }
                }
                // An existing entry takes priority over creating a record. The first element of
                // itemList.value is edited, so the lookup is only used as a non-empty test.
                if (DateUtils.selectedRecords(itemList).isNotEmpty()) {
                    // If all three parts equal the stored ones, submitRecord gets null instead of
                    // the record and nothing is mutated.
                    if ((itemList.value[0].sObject as VatRecord).part1 == (firstState.value as TextFieldValue).text && (itemList.value[0].sObject as VatRecord).part2 == (secondState.value as TextFieldValue).text && (itemList.value[0].sObject as VatRecord).part3 == (thirdState.value as TextFieldValue).text) {
                        submitter.submitRecord(null, afterAction)
                        return
                    }
                    (itemList.value[0].sObject as VatRecord).part1 = (firstState.value as TextFieldValue).text
                    (itemList.value[0].sObject as VatRecord).part2 = (secondState.value as TextFieldValue).text
                    (itemList.value[0].sObject as VatRecord).part3 = (thirdState.value as TextFieldValue).text
                    (itemList.value[0].sObject as VatRecord).checkStatus = status
                    (itemList.value[0].sObject as VatRecord).updatedAt = if (present) DateUtils.nowIso() else ""
                    (itemList.value[0].sObject as VatRecord).lastUpdated = DateUtils.nowIso()
                    (itemList.value[0].sObject as VatRecord).mpcInfo = (itemList.value[0].sObject as VatRecord).mpcInfo ?: JSONObject().put("MPC_ID__c", DairyUtils.stripVatSuffix((itemList.value[0].sObject as VatRecord).vatNumber ?: ""))
                    (itemList.value[0].sObject as VatRecord).nameInfo = JSONObject().put("Name", submitter.currentUser.firstName + " " + submitter.currentUser.lastName)
                    // The fields are assigned before this call, so the submitter receives the
                    // already updated object, which is the same instance held in itemList.
                    submitter.submitRecord(itemList.value[0], afterAction)
                    return
                }
                if (status.isNotEmpty()) {
                    // The candidate records are those whose mpcId, or the placeholder "--------"
                    // when it is null, passes xq.m_2.U0 against the expected check type. For
                    // prefix "A", suffix "B" and type "X", that check type is "A_B_X".
                    val matched = submitter.records.value.filter {
                        val expected = "${prefix}_${suffix}_${item?.type}"
                        xq.m_2.U0(expected, (it.sObject as MpcRecordInfo).mpcId ?: "--------", false)
                    }

                    // Same timestamp rule as for an existing record: the time when present is
                    // true, and an empty string otherwise.
                    val updatedAt = if (present) DateUtils.nowIso() else ""
                    val lastUpdated = DateUtils.nowIso()
                    val title = item?.title
                    val recordTypeDeveloperName = (item?.recordTypeDeveloperName) ?: ""
                    val userName = submitter.currentUser.firstName + " " + submitter.currentUser.lastName

                    // The first match supplies both the recordId and the MPC id of the new record.
                    // checkType is rebuilt from the same prefix, suffix and type that were used
                    // for matching.
                    submitter.saveRecord(
                        VatRecord(
                            farmId = ownerId,
                            updatedAt = updatedAt,
                            title = title,
                            recordId = matched[0].recordId,
                            nameInfo = JSONObject().put("Name", userName),
                            part1 = (firstState.value as TextFieldValue).text,
                            part2 = (secondState.value as TextFieldValue).text,
                            part3 = (thirdState.value as TextFieldValue).text,
                            checkType = "${prefix}_${suffix}_${item?.type}",
                            checkStatus = status,
                            lastUpdated = lastUpdated,
                            recordTypeDeveloperName = recordTypeDeveloperName,
                            mpcInfo = JSONObject().put("MPC_ID__c", (matched[0].sObject as MpcRecordInfo).mpcId)
                        ),
                        afterAction
                    )
                    return
                }
                submitter.submitRecord(null, afterAction)
                return
            }
            // All three texts are empty. An existing record is cleared back to INCOMPLETE with
            // empty parts instead of being left with old values.
            if (DateUtils.selectedRecords(itemList).isNotEmpty()) {
                (itemList.value[0].sObject as VatRecord).part1 = ""
                (itemList.value[0].sObject as VatRecord).part2 = ""
                (itemList.value[0].sObject as VatRecord).part3 = ""
                (itemList.value[0].sObject as VatRecord).checkStatus = "INCOMPLETE"
                (itemList.value[0].sObject as VatRecord).updatedAt = DateUtils.nowIso()
                // Without stored MPC info, the MPC id is cut out of the VAT number
                (itemList.value[0].sObject as VatRecord).mpcInfo = (itemList.value[0].sObject as VatRecord).mpcInfo ?: JSONObject().put("MPC_ID__c", xq.m_2.F1((itemList.value[0].sObject as VatRecord).vatNumber ?: "", "_VAT_").let { txt ->
                    val index = xq.m_2.i1(txt, '_', 0, 6)
                    // When xq.m_2.i1 returns -1 the whole text is kept. Otherwise only the text
                    // before that index is used as the MPC id.
                    if (index != -1) txt.substring(0, index) else txt
                })
                (itemList.value[0].sObject as VatRecord).updatedAt = ""
                (itemList.value[0].sObject as VatRecord).lastUpdated = DateUtils.nowIso()
                // The record keeps its cleared fields, an empty updatedAt and a fresh lastUpdated
                // when it is submitted.
                submitter.submitRecord(itemList.value[0], afterAction)
                return
            }
            // With no text and no existing entry, nothing is built and null is submitted.
            submitter.submitRecord(null, afterAction)
        } else if (list.size == 4) {
            // Four-field variant: the same layout as the three-field branch, but it writes item1
            // to item4 instead of part1 to part3.
            if ((firstState.value as TextFieldValue).text.isNotEmpty() || (secondState.value as TextFieldValue).text.isNotEmpty() || (thirdState.value as TextFieldValue).text.isNotEmpty() || (fourthState.value as TextFieldValue).text.isNotEmpty()) {
                var status = "INCOMPLETE"
                if (DairyUtils.checkAllNonEmpty((firstState.value as TextFieldValue).text, (secondState.value as TextFieldValue).text, (thirdState.value as TextFieldValue).text, (fourthState.value as TextFieldValue).text)) {
                    status = "COMPLETE"
                }
                // Each text that makes xq.m_2.h1 return false sets present, which then decides
                // updatedAt on an existing record.
                val values = arrayOf((firstState.value as TextFieldValue).text, (secondState.value as TextFieldValue).text, (thirdState.value as TextFieldValue).text)
                var present = false

                for (text in values) {
                    if (!xq.m_2.h1(text)) {
                        present = true
                        break
                    }
                }

                // record and sObj are taken once here, so every assignment below targets the same
                // VatRecord instance.
                if (DateUtils.selectedRecords(itemList).isNotEmpty()) {
                    val record = itemList.value[0]
                    val sObj = record.sObject as VatRecord

                    // When all four items already equal the stored ones, null is passed instead
                    // of the record, as in the three-field case.
                    if (sObj.item1 == (firstState.value as TextFieldValue).text && sObj.item2 == (secondState.value as TextFieldValue).text && sObj.item3 == (thirdState.value as TextFieldValue).text && sObj.item4 == (fourthState.value as TextFieldValue).text) {
                        submitter.submitRecord(null, afterAction)
                        return
                    }
                    sObj.item1 = (firstState.value as TextFieldValue).text
                    sObj.item2 = (secondState.value as TextFieldValue).text
                    sObj.item3 = (thirdState.value as TextFieldValue).text
                    sObj.item4 = (fourthState.value as TextFieldValue).text
                    sObj.checkStatus = status
                    sObj.updatedAt = if (present) DateUtils.nowIso() else ""
                    sObj.lastUpdated = DateUtils.nowIso()
                    sObj.mpcInfo = sObj.mpcInfo ?: JSONObject().put("MPC_ID__c", DairyUtils.stripVatSuffix(sObj.vatNumber ?: ""))
                    sObj.nameInfo = JSONObject().put("Name", submitter.currentUser.firstName + " " + submitter.currentUser.lastName)
                    // The edited entry itself, not a copy, is passed on.
                    submitter.submitRecord(record, afterAction)
                    return
                }
                if (status.isNotEmpty()) {
                    // Build the list of matching records from submitter.records
                    val matchedRecords = submitter.records.value.filter { rec ->
                        val expectedCheckType = "${prefix}_${suffix}_${item?.type}"
                        val actualId = (rec.sObject as MpcRecordInfo?)?.mpcId ?: "--------"
                        // Records whose sObject is null or has no mpcId are compared using the
                        // placeholder "--------".
                        xq.m_2.W0(expectedCheckType, actualId)
                    }

                    // Unlike the three-field path, the timestamp here depends on status: an empty
                    // string for INCOMPLETE, the current time for COMPLETE.
                    val updatedAt = if (status == "INCOMPLETE") "" else DateUtils.nowIso()
                    val lastUpdated = DateUtils.nowIso()
                    val title = item?.title
                    val recordTypeDeveloperName = item?.recordTypeDeveloperName ?: ""
                    val checkType = "${prefix}_${suffix}_${item?.type}"
                    // The local names do not follow the field order, but the mapping below
                    // restores it: item1 is the first field, item2 the second, item3 the third and
                    // item4 the fourth.
                    val part1 = (thirdState.value as TextFieldValue).text
                    val part2 = (fourthState.value as TextFieldValue).text
                    val part3 = (secondState.value as TextFieldValue).text
                    val part4 = (firstState.value as TextFieldValue).text
                    val recordId = matchedRecords[0].recordId
                    val mpcIdValue = (matchedRecords[0].sObject as MpcRecordInfo).mpcId
                    val nameJson = JSONObject().put("Name", submitter.currentUser.firstName + " " + submitter.currentUser.lastName)

                    // Named arguments place each text in its item slot regardless of the order
                    // they are listed in.
                    val newRecord = VatRecord(
                        farmId = ownerId,
                        updatedAt = updatedAt,
                        title = title,
                        recordId = recordId,
                        nameInfo = nameJson,
                        checkType = checkType,
                        checkStatus = status,
                        item1 = part4,
                        item3 = part1,
                        item4 = part2,
                        item2 = part3,
                        lastUpdated = lastUpdated,
                        recordTypeDeveloperName = recordTypeDeveloperName,
                        mpcInfo = JSONObject().put("MPC_ID__c", mpcIdValue)
                    )

                    // The new record goes through saveRecord instead of submitRecord.
                    submitter.saveRecord(newRecord, afterAction)
                    return
                }
                submitter.submitRecord(null, afterAction)
                return
            }
            // All four texts are empty. The existing record gets empty items, status INCOMPLETE
            // and a current updatedAt. From checkStatus onward the record is reached through the
            // first element of the DateUtils lookup, not through itemList.value[0].
            if (DateUtils.selectedRecords(itemList).isNotEmpty()) {
                (itemList.value[0].sObject as VatRecord).item1 = ""
                (itemList.value[0].sObject as VatRecord).item2 = ""
                (itemList.value[0].sObject as VatRecord).item3 = ""
                (itemList.value[0].sObject as VatRecord).item4 = ""
                (DateUtils.selectedRecords(itemList).first().sObject as VatRecord).checkStatus = "INCOMPLETE"
                (DateUtils.selectedRecords(itemList).first().sObject as VatRecord).updatedAt = DateUtils.nowIso()
                (DateUtils.selectedRecords(itemList).first().sObject as VatRecord).mpcInfo = (DateUtils.selectedRecords(itemList).first().sObject as VatRecord).mpcInfo ?: JSONObject().put("MPC_ID__c", xq.m_2.F1((DateUtils.selectedRecords(itemList).first().sObject as VatRecord).vatNumber ?: "", "_VAT_").let { txt ->
                    val index = xq.m_2.i1(txt, '_', 0, 6)
                    // The MPC id fallback follows the same rule as the three-field reset: cut at
                    // the index from xq.m_2.i1 when it is not -1.
                    if (index != -1) txt.substring(0, index) else txt
                })
                // Unlike the three-field reset, updatedAt keeps the current time set above, and
                // lastUpdated is not touched.
                submitter.submitRecord(DateUtils.selectedRecords(itemList).first(), afterAction)
                return
            }
            // With no texts and no existing entry, null is submitted.
            submitter.submitRecord(null, afterAction)
        }
    }

    /**
     * Handles mode 1. The three Booleans select a status, and the comment and issue texts are
     * stored according to that status.
     */
    private fun submitRecords(flag: Boolean, afterAction: () -> Unit) {
        val booleanValue = firstState.value as Boolean

        // Exactly two patterns count as done. For example, (false, true, true) gives COMPLETE,
        // (true, false, true) gives COMPLETE_WITH_ISSUES, and (true, true, true) or any other
        // pattern gives INCOMPLETE.
        val status = if (!booleanValue && secondState.value as Boolean && thirdState.value as Boolean) {
            "COMPLETE"
        } else if (firstState.value as Boolean && !(secondState.value as Boolean) && thirdState.value as Boolean) {
            "COMPLETE_WITH_ISSUES"
        } else {
            "INCOMPLETE"
        }

        // This branch uses itemRecords, not selectedRecords, to decide whether an existing entry
        // is edited.
        if (DateUtils.itemRecords(itemList).isNotEmpty()) {
            // Comment, status and issue text are compared with the stored values. Only when all
            // three match is null submitted in place of the record.
            if ((itemList.value[0].sObject as VatRecord).comment == (fourthState.value as TextFieldValue).text &&
                (itemList.value[0].sObject as VatRecord).checkStatus == status &&
                (itemList.value[0].sObject as VatRecord).issueDetails == ((source as MutableState<*>).value as TextFieldValue).text
            ) {
                submitter.submitRecord(null, afterAction)
            } else {
                // The VatRecord held in itemList is changed directly. Comment and issue text are
                // both overwritten, whatever the status is.
                val record = itemList.value[0].sObject as VatRecord
                record.comment = (fourthState.value as TextFieldValue).text
                record.checkStatus = status
                record.issueDetails = ((source as MutableState<*>).value as TextFieldValue).text
                // updatedAt is always stamped here, unlike the text modes, where it can be left
                // empty.
                record.updatedAt = DateUtils.nowIso()
                record.mpcInfo = record.mpcInfo ?: JSONObject().put("MPC_ID__c", xq.m_2.F1(record.vatNumber ?: "", "_VAT_").let { txt ->
                    val index = xq.m_2.i1(txt, '_', 0, 6)
                    if (index != -1) txt.substring(0, index) else txt
                })
                record.nameInfo = JSONObject().put("Name", submitter.currentUser.firstName + " " + submitter.currentUser.lastName)
                record.lastUpdated = DateUtils.nowIso()
                // The same itemList element whose VatRecord was just edited is submitted.
                submitter.submitRecord(itemList.value[0], afterAction)
            }
        } else {
            if (status.isNotEmpty()) {
                // Matching uses the same check type string and the same "--------" placeholder as
                // the three-field text mode.
                val matched = submitter.records.value.filter {
                    val expected = "${checkPrefix}_${checkSuffix}_${config?.type}"
                    xq.m_2.U0(expected, (it.sObject as MpcRecordInfo?)?.mpcId ?: "--------", false)
                }

                // A COMPLETE check is stored, and so is an INCOMPLETE one, but only if the user
                // typed a comment. Both keep the comment and store an empty issue description.
                if (status == "COMPLETE" || (status == "INCOMPLETE" && (fourthState.value as TextFieldValue).text.isNotEmpty())) {
                    submitter.saveRecord(
                        VatRecord(
                            comment = (fourthState.value as TextFieldValue).text,
                            farmId = ownerId,
                            updatedAt = DateUtils.nowIso(),
                            title = config?.title,
                            recordId = matched[0].recordId,
                            nameInfo = JSONObject().put("Name", submitter.currentUser.firstName + " " + submitter.currentUser.lastName),
                            checkType = "${checkPrefix}_${checkSuffix}_${config?.type}",
                            checkStatus = status,
                            issueDetails = "",
                            lastUpdated = DateUtils.nowIso(),
                            recordTypeDeveloperName = config?.recordTypeDeveloperName ?: "",
                            mpcInfo = JSONObject().put("MPC_ID__c", (matched[0].sObject as MpcRecordInfo).mpcId)
                        ),
                        afterAction
                    )
                    return
                }

                // A check with issues stores the issue text from source and an empty comment.
                if (status == "COMPLETE_WITH_ISSUES") {
                    submitter.saveRecord(
                        VatRecord(
                            comment = "",
                            farmId = ownerId,
                            updatedAt = DateUtils.nowIso(),
                            title = config?.title,
                            recordId = matched[0].recordId,
                            nameInfo = JSONObject().put("Name", submitter.currentUser.firstName + " " + submitter.currentUser.lastName),
                            checkType = "${checkPrefix}_${checkSuffix}_${config?.type}",
                            checkStatus = status,
                            issueDetails = ((source as MutableState<*>).value as TextFieldValue).text,
                            lastUpdated = DateUtils.nowIso(),
                            recordTypeDeveloperName = config?.recordTypeDeveloperName ?: "",
                            mpcInfo = JSONObject().put("MPC_ID__c", (matched[0].sObject as MpcRecordInfo).mpcId)
                        ),
                        afterAction
                    )
                    return
                }
                // An INCOMPLETE check without a comment creates no record, and null is submitted.
                submitter.submitRecord(null, afterAction)
                return
            }
            // Reached only if status is empty, and submits null.
            submitter.submitRecord(null, afterAction)
        }
    }
}
