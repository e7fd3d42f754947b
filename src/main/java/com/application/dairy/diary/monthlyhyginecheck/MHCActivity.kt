/*
 * Shows and saves one monthly hygiene check for one farm and month. onCreate fills the
 * CheckSubmitter view model from the intent extras and the current user, reads the check's config
 * from assets/questions.json and launches the month load. It then renders a form chosen by the
 * config's group: per-vat milking times and temperatures, a set of text fields, or a yes/no
 * answer. Each form edits Compose states prefilled from stored records and hands them to
 * MonthlyHygieneSyncAction or MonthlyCheckSubmitAction, whose completion callback finishes the
 * activity.
 */
package com.application.dairy.diary.monthlyhyginecheck

import android.app.DatePickerDialog
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.core.util.ProductComposables
import com.application.dairy.diary.monthlyhyginecheck.model.MonthConfigItem
import com.application.dairy.diary.monthlyhyginecheck.model.Questions
import com.application.dairy.diary.monthlyhyginecheck.presentation.AddAnotherVatState
import com.application.dairy.diary.monthlyhyginecheck.presentation.CheckSubmitter
import com.application.dairy.diary.monthlyhyginecheck.presentation.LoadMonthContinuation
import com.application.dairy.diary.monthlyhyginecheck.presentation.MilkingDateSetListener
import com.application.dairy.diary.monthlyhyginecheck.presentation.firstAnswer
import com.application.dairy.diary.monthlyhyginecheck.presentation.firstAnswerText
import com.application.dairy.diary.monthlyhyginecheck.presentation.firstDate
import com.application.dairy.diary.monthlyhyginecheck.presentation.firstText
import com.application.dairy.diary.monthlyhyginecheck.presentation.fourthDate
import com.application.dairy.diary.monthlyhyginecheck.presentation.fourthText
import com.application.dairy.diary.monthlyhyginecheck.presentation.secondAnswer
import com.application.dairy.diary.monthlyhyginecheck.presentation.secondAnswerText
import com.application.dairy.diary.monthlyhyginecheck.presentation.secondDate
import com.application.dairy.diary.monthlyhyginecheck.presentation.secondText
import com.application.dairy.diary.monthlyhyginecheck.presentation.thirdDate
import com.application.dairy.diary.monthlyhyginecheck.presentation.thirdText
import com.application.dairy.diary.monthlyhyginecheck.presentation.MonthlyCheckSubmitAction
import com.application.dairy.diary.monthlyhyginecheck.presentation.MonthlyHygieneSyncAction
import com.google.gson.Gson
import com.salesforce.androidsdk.accounts.UserAccountManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import launching.CoroutineLauncher

/**
 * One check of the monthly hygiene check of a month, opened from the month summary: the vats' milkings, a check's
 * temperatures or times, or a yes/no check. Extras: the farm ([FARM_ID], [ASPIRE_ID]), the month ([PERIOD]
 * "yyyyMM01", [MONTH] its name) and the check ([TYPE] of assets/questions.json). Save stores it and goes back.
 */
class MHCActivity : ComponentActivity() {
    /**
     * The submitter is scoped to the activity through viewModels, so farm, period and loaded
     * records survive a configuration change.
     */
    private val submitter: CheckSubmitter by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no signed-in user the activity finishes at once and nothing below runs.
        val user = UserAccountManager.getInstance().getCurrentUser() ?: return finish()
        submitter.currentUser = user
        // Absent extras become empty strings, not null.
        submitter.farmId = intent.getStringExtra(FARM_ID).orEmpty()
        submitter.aspireId = intent.getStringExtra(ASPIRE_ID).orEmpty()
        submitter.period = intent.getStringExtra(PERIOD).orEmpty()
        val month = intent.getStringExtra(MONTH).orEmpty()
        // The whole questions asset is read and parsed each time onCreate runs.
        val questions = Gson().fromJson(assets.open("questions.json").reader().use { it.readText() }, Questions::class.java)
        // first() throws when no config item's type equals the TYPE extra; that includes a missing
        // TYPE and a null monthConfig, which orEmpty turns into an empty list.
        val item = questions.monthConfig.orEmpty().first { it.type == intent.getStringExtra(TYPE) }
        setContent {
            // The Unit key runs the load once when this content enters composition, not on each
            // recomposition.
            LaunchedEffect(Unit) {
                // The continuation is cast to a suspend block so that it can be launched from the
                // effect's coroutine scope.
                @Suppress("UNCHECKED_CAST")
                CoroutineLauncher.launch(this, null, 0,
                    LoadMonthContinuation(submitter, null, month, null) as suspend CoroutineScope.() -> Unit, 3)
            }
            // Scrolling is applied before padding, so the padding scrolls along with the content.
            Column(Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState()).padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton({ finish() }) { Text("Back") }
                    Text("${item.title} – $month", fontWeight = FontWeight.SemiBold)
                }
                // Reading through the delegate recomposes the screen whenever the submitter's
                // entries change.
                val records by submitter.entries
                // The form starts once the month is read, from the check's stored entries.
                if (submitter.records.value.any { (it.sObject as records.MpcRecordInfo).mpcId == submitter.monthKey }) {
                    // Any group other than "vat" or "fields", including a missing one, gets the
                    // yes/no form.
                    when (item.group) {
                        "vat" -> VatCheck(item)
                        "fields" -> FieldsCheck(item, records)
                        else -> YesNoCheck(item, records)
                    }
                } else {
                    // This stays shown until a loaded record carries the month's key.
                    Text("Loading data...")
                }
            }
        }
    }

    @Composable
    private fun VatCheck(item: MonthConfigItem) {
        // Remembered, so the chosen duration survives recomposition; it starts at the shorter
        // option.
        val duration = remember { mutableStateOf<Any?>("Less than 4 hrs") }
        // The vats of this check type are loaded once, when the form first composes.
        LaunchedEffect(Unit) { submitter.loadVats(item.type) }
        val vats by submitter.vatStates
        // A stored vat check starts from its milking time (Milking_Time__c, ">4hr" or "<4hr").
        LaunchedEffect(vats.firstOrNull()?.milkingTimeC?.value) {
            // Only ">4hr" switches the option, and "<4hr" or no stored value keeps the default.
            // The effect is keyed on that value, so a later load applies it again.
            if (vats.firstOrNull()?.milkingTimeC?.value == ">4hr") duration.value = "More than 4 hrs"
        }
        // The two options side by side, "Less than 4 hrs" highlighted until one is picked (its default radius, 48).
        ProductComposables.durationSelector(Modifier.padding(vertical = 8.dp), "Time from milking to collection", 0, duration,
            currentComposer, 0, 4)
        // Vats are numbered from 1 in list order.
        vats.forEachIndexed { index, vat -> VatCard(index + 1, vat) }
        // A new vat is named by the next number; with two vats it is "3".
        TextButton({ submitter.addVatState(null, "${vats.size + 1}") }) { Text("Add another vat") }
        Button({
            // The farm id fills two parameters, and this type's entries go in wrapped in a fresh
            // state. The callback finishes the activity when sync calls it.
            MonthlyHygieneSyncAction(submitter, duration, submitter.farmId, submitter.period, item,
                mutableStateOf(submitter.entriesOf(item.type)), submitter.farmId).sync(true) { finish() }
        }, Modifier.fillMaxWidth()) { Text("Save") }
    }

    @Composable
    private fun VatCard(number: Int, vat: AddAnotherVatState) {
        // The first padding is an 8 dp margin outside the grey card; the last one is 8 dp inside
        // it.
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).background(Color(0xFFF2F2F2)).padding(8.dp)) {
            Text("Vat $number", fontWeight = FontWeight.SemiBold)
            // The numbers 1 to 4 pick which of the vat's four date/time pairs MilkingTime edits.
            MilkingTime("First milking start", vat, 1)
            MilkingTime("First milking end", vat, 2)
            // The first milking uses firstAnswer and firstAnswerText, and the next milking uses
            // secondAnswer and secondAnswerText.
            MilkInVat("Milk in vat before first milking?", vat.firstAnswer, vat.firstAnswerText)
            Field("First milking last cups off temp (°C)", vat.firstText)
            Field("First milking temp after milking (°C)", vat.secondText)
            MilkingTime("Next milking start", vat, 3)
            MilkingTime("Next milking end", vat, 4)
            MilkInVat("Milk in vat before next milking?", vat.secondAnswer, vat.secondAnswerText)
            Field("Next milking last cups off temp (°C)", vat.thirdText)
            Field("Next milking temp after milking (°C)", vat.fourthText)
        }
    }

    /**
     * A milking's date (the date picker, MilkingDateSetListener) and time (the vat time picker) into the vat's date
     * [which] (1-4), shown as the vat holds them.
     */
    @Composable
    private fun MilkingTime(label: String, vat: AddAnotherVatState, which: Int) {
        // This is a function rather than a value, so each call reads the calendar the date picker
        // most recently stored in the vat.
        fun stored() = when (which) { 1 -> vat.firstDate; 2 -> vat.secondDate; 3 -> vat.thirdDate; else -> vat.fourthDate }
        @Suppress("UNCHECKED_CAST")
        val day = (when (which) { 1 -> vat.firstMilkingStartDate; 2 -> vat.firstMilkingEndDate; 3 -> vat.nextMilkingDate; else -> vat.nextMilkingEndDate }) as MutableState<Any?>
        @Suppress("UNCHECKED_CAST")
        val time = (when (which) { 1 -> vat.firstMilkingStartSelectedTime; 2 -> vat.firstMilkingEndSelectedTime; 3 -> vat.nextMilkingSelectedTime
            else -> vat.nextMilkingEndSelectedTime }) as MutableState<Any?>
        // The picker's working values are kept per MilkingTime and start at 0, false, 0, 0 and
        // "AM".
        val dayOfMonth = remember { mutableStateOf<Any?>(0) }
        val picking = remember { mutableStateOf<Any?>(false) }
        val hour = remember { mutableStateOf<Any?>(0) }
        val minute = remember { mutableStateOf<Any?>(0) }
        val amPm = remember { mutableStateOf<Any?>("AM") }
        val context = LocalContext.current
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
            Text(label)
            // The label joins day and time; when both print as empty it falls back to "Select".
            TextButton({
                // The dialog opens on the stored calendar, or on today when none is stored.
                val now = stored() ?: Calendar.getInstance()
                // The listener gets a 0-based index (which − 1) together with the picking flag it
                // can raise.
                DatePickerDialog(context, MilkingDateSetListener(dayOfMonth, vat, picking, which - 1),
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
            }) { Text("${day.value} ${time.value}".trim().ifEmpty { "Select" }) }
        }
        // The time picker shows only while picking holds true.
        if (picking.value == true) {
            // The time goes onto the calendar the date picker has just stored in the vat.
            val picker = remember { MonthlyHygieneSyncAction(hour, minute, amPm, picking, time, mutableStateOf(stored()), vat) }
            // The picker is invoked directly with the current composer and 0 flags, so it composes
            // right here.
            picker.invoke(currentComposer, 0)
        }
    }

    @Composable
    private fun MilkInVat(label: String, answer: MutableState<String>, temp: MutableState<TextFieldValue>) {
        Text(label)
        // Tapping an option writes its label into answer, so the two options exclude each other.
        Row { for (option in listOf("Yes", "No")) Choice(option, answer.value == option) { answer.value = option } }
        // Only "Yes" shows the temperature field; switching to "No" hides it but keeps its text.
        if (answer.value == "Yes") Field("Milk in vat temp (°C)", temp)
    }

    /** One option of a choice: its radio button and its label, chosen by a tap on either. */
    @Composable
    private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
        // The whole row is the tap target. The RadioButton has a null onClick, so the row handles
        // every tap.
        Row(Modifier.selectable(selected, onClick = onClick).padding(end = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected, null)
            Text(label)
        }
    }

    @Composable
    private fun Field(label: String, state: MutableState<TextFieldValue>) {
        // Each edit replaces the state's value, which the owning form later reads when it saves.
        OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(label) })
    }

    /** A check of three or four temperatures or times (MonthlyCheckSubmitAction mode 0). */
    @Composable
    private fun FieldsCheck(item: MonthConfigItem, records: List<sobject.SObjectRecord>) {
        // Stored entries match on the name "<monthKey>_<type>"; for example, key K and type T give
        // "K_T". Every record is cast to VatRecord.
        val stored = records.filter { (it.sObject as app.sync.VatRecord).name == "${submitter.monthKey}_${item.type}" }
        // Only the first match prefills the form.
        val entry = stored.firstOrNull()?.sObject as app.sync.VatRecord?
        val values = if (item.fields.orEmpty().size == 3) listOf(entry?.part1, entry?.part2, entry?.part3)
            else listOf(entry?.item1, entry?.item2, entry?.item3, entry?.item4)
        // Four states always exist, so states[3] is valid for a three-field check. They are
        // rebuilt when a different stored entry arrives, and missing values start as "".
        val states = remember(entry) { List(4) { mutableStateOf(TextFieldValue(values.getOrNull(it).orEmpty())) } }
        // The config may list at most four fields, since only four states exist.
        item.fields.orEmpty().forEachIndexed { index, label -> Field(label, states[index]) }
        Button({
            // states[3] is passed even for a three-field check, holding its prefilled or empty
            // text.
            MonthlyCheckSubmitAction(item.fields.orEmpty(), states[0], states[1], states[2], submitter, item, submitter.farmId,
                submitter.period, submitter.farmId, states[3], mutableStateOf(stored)).invoke(true) { finish() }
        }, Modifier.fillMaxWidth()) { Text("Save") }
    }

    /** A yes/no check, with a comment, or the issue found (MonthlyCheckSubmitAction mode 1). */
    @Composable
    private fun YesNoCheck(item: MonthConfigItem, records: List<sobject.SObjectRecord>) {
        // Stored entries are matched by name the same way as for the field checks.
        val stored = records.filter { (it.sObject as app.sync.VatRecord).name == "${submitter.monthKey}_${item.type}" }
        val entry = stored.firstOrNull()?.sObject as app.sync.VatRecord?
        val issue = remember(entry) { mutableStateOf<Any?>(entry?.checkStatus == "COMPLETE_WITH_ISSUES") }
        val passed = remember(entry) { mutableStateOf<Any?>(entry?.checkStatus == "COMPLETE") }
        val done = remember(entry) { mutableStateOf<Any?>(entry?.checkStatus?.startsWith("COMPLETE") == true) }
        val comment = remember(entry) { mutableStateOf(TextFieldValue(entry?.comment.orEmpty())) }
        val details = remember(entry) { mutableStateOf(TextFieldValue(entry?.issueDetails.orEmpty())) }
        Row {
            // Each choice sets its own flag and clears the other; a new entry starts with neither
            // chosen.
            Choice("Yes", passed.value == true) { passed.value = true; issue.value = false }
            Choice("No", issue.value == true) { issue.value = true; passed.value = false }
        }
        // Both texts are kept in state; only the one matching the issue flag is shown.
        if (issue.value == true) Field("Issue found", details) else Field("Comment", comment)
        // The whole row toggles done, and the Checkbox itself takes no clicks.
        Row(Modifier.toggleable(done.value == true) { done.value = it }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(done.value == true, null)
            Text("I have done this check")
        }
        Button({
            // The stored matches go along so that the submit can work with the existing entry.
            MonthlyCheckSubmitAction(issue, passed, done, comment, details, submitter, item, submitter.farmId,
                submitter.period, submitter.farmId, mutableStateOf(stored)).invoke(true) { finish() }
        }, Modifier.fillMaxWidth()) { Text("Save") }
    }

    /**
     * These are the intent extra keys, and callers must use these exact names.
     */
    companion object {
        const val FARM_ID = "farmId"
        const val ASPIRE_ID = "aspireId"
        const val PERIOD = "period"
        const val MONTH = "month"
        const val TYPE = "type"
    }
}
