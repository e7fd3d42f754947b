package com.application.dairy.diary.monthlyhyginecheck.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.sync.VatRecord
import common.DateUtils
import java.util.Calendar

/**
 * The form state of one vat of the monthly hygiene check; the vats are listed by [name], and [recordId] is its
 * stored entry. Its two milkings: [firstDate]/[secondDate] the first milking's start and end, [thirdDate]/[fourthDate]
 * the next one's; [firstText]/[secondText] the first milking's last-cups-off and after-milking temperatures,
 * [thirdText]/[fourthText] the next one's; [firstAnswer]/[secondAnswer] whether milk was in the vat ("Yes"/"No") before
 * each milking, with its temperature in [firstAnswerText]/[secondAnswerText].
 */
open class AddAnotherVatState(@JvmField var name: String? = null, @JvmField var recordId: String? = null) {
    @JvmField var firstDate: Calendar? = null
    @JvmField var secondDate: Calendar? = null
    @JvmField var thirdDate: Calendar? = null
    @JvmField var fourthDate: Calendar? = null
    @JvmField val firstText: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val secondText: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val thirdText: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val fourthText: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val firstAnswer: MutableState<String> = mutableStateOf("No")
    @JvmField val firstAnswerText: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val secondAnswer: MutableState<String> = mutableStateOf("No")
    @JvmField val secondAnswerText: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    @JvmField val isValid: MutableState<Boolean> = mutableStateOf(true)

    /** The vat's stored values, as the form shows them again. */
    fun fill(record: VatRecord) {
        firstDate = DateUtils.parseIso(record.firstMilkingStart)
        secondDate = DateUtils.parseIso(record.firstMilkingEnd)
        thirdDate = DateUtils.parseIso(record.nextMilkingStart)
        fourthDate = DateUtils.parseIso(record.nextMilkingEnd)
        firstText.value = TextFieldValue(record.firstLastMilking.orEmpty())
        secondText.value = TextFieldValue(record.firstAfterMilking.orEmpty())
        thirdText.value = TextFieldValue(record.nextLastMilking.orEmpty())
        fourthText.value = TextFieldValue(record.nextAfterMilking.orEmpty())
        firstAnswer.value = record.firstMilkInVat.takeUnless { it.isNullOrEmpty() } ?: "No"
        firstAnswerText.value = TextFieldValue(record.firstMilkInVatTemp.orEmpty())
        secondAnswer.value = record.nextMilkInVat.takeUnless { it.isNullOrEmpty() } ?: "No"
        secondAnswerText.value = TextFieldValue(record.nextMilkInVatTemp.orEmpty())
    }
}
