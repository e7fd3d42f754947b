package com.application.dairy.diary.monthlyhyginecheck.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import java.util.Calendar

/**
 * The vat check's sync (MonthlyHygieneSyncAction), its time picker and the vats' sort (MultiSortComparator 10)
 * name the vat state AddAnotherVatState and read its members under the names below; it is HygieneEntry (the
 * first commit's AddAnotherVat). A vat's two milkings: the first milking's start and end ([firstDate],
 * [secondDate]) and the next one's ([thirdDate], [fourthDate]); the first milking's last-cups-off and
 * after-milking temperatures ([firstText], [secondText]) and the next one's ([thirdText], [fourthText]); whether
 * milk was in the vat before each milking ([firstAnswer], [secondAnswer], "Yes"/"No") with its temperature
 * ([firstAnswerText], [secondAnswerText]); [recordId] its stored entry.
 */
typealias AddAnotherVatState = HygieneEntry

var HygieneEntry.firstDate: Calendar?
    get() = firstMilkingStartCalendar
    set(value) { firstMilkingStartCalendar = value }
var HygieneEntry.secondDate: Calendar?
    get() = firstMilkingEndCalendar
    set(value) { firstMilkingEndCalendar = value }
var HygieneEntry.thirdDate: Calendar?
    get() = nextMilkingStartCalendar
    set(value) { nextMilkingStartCalendar = value }
var HygieneEntry.fourthDate: Calendar?
    get() = nextMilkingEndCalendar
    set(value) { nextMilkingEndCalendar = value }

@Suppress("UNCHECKED_CAST")
val HygieneEntry.firstText get() = firstlastNumberOfCups as MutableState<TextFieldValue>
@Suppress("UNCHECKED_CAST")
val HygieneEntry.secondText get() = firstAfterMilkingFinished as MutableState<TextFieldValue>
@Suppress("UNCHECKED_CAST")
val HygieneEntry.thirdText get() = nextlastNumberOfCups as MutableState<TextFieldValue>
@Suppress("UNCHECKED_CAST")
val HygieneEntry.fourthText get() = nextAfterMilkingFinished as MutableState<TextFieldValue>
@Suppress("UNCHECKED_CAST")
val HygieneEntry.firstAnswer get() = selectedFirstMilkInVat as MutableState<String>
@Suppress("UNCHECKED_CAST")
val HygieneEntry.firstAnswerText get() = firstMilkInVatTemp as MutableState<TextFieldValue>
@Suppress("UNCHECKED_CAST")
val HygieneEntry.secondAnswer get() = selectedNextMilkInVat as MutableState<String>
@Suppress("UNCHECKED_CAST")
val HygieneEntry.secondAnswerText get() = nextMilkInVatTemp as MutableState<TextFieldValue>

val HygieneEntry.recordId: String? get() = id

/**
 * The picked time's text and calendar as the time picker of DoseActionLambda (kind 1, another version's picker of one
 * time a vat) names them: here the vat's first milking start.
 */
@Suppress("UNCHECKED_CAST")
val HygieneEntry.timeText get() = firstMilkingStartSelectedTime as MutableState<Any?>
val HygieneEntry.calendar: Calendar? get() = firstMilkingStartCalendar

/**
 * The sync keeps, as the check's incompleteIndex, the last vat whose isValid is false: the entry's isCollapsed,
 * false for the vat left open.
 */
@Suppress("UNCHECKED_CAST")
val HygieneEntry.isValid get() = isCollapsed as MutableState<Boolean>

/** A vat not stored yet, named [name] (its number), for the stored entry [recordId] or a new one. */
fun newVat(name: String, recordId: String? = null): HygieneEntry =
    HygieneEntry(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, recordId, name, 0x1FFFFFFF)
