package app.delivery.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.recyclerview.widget.m_2
import com.application.dairy.diary.login.activity.MainActivity
import com.application.dairy.diary.login.presentation.BackSemantics
import com.application.dairy.diary.login.presentation.BlankSemanticsAlt
import com.application.dairy.diary.login.presentation.CompletedLabelSemantics
import com.application.dairy.diary.login.presentation.CompletedSemanticsAlt
import com.application.dairy.diary.login.presentation.ContextNavAction
import com.application.dairy.diary.login.presentation.CurrentBarSemantics
import com.application.dairy.diary.login.presentation.CurrentLabelSemantics
import com.application.dairy.diary.login.presentation.CurrentSemanticsAlt
import com.application.dairy.diary.login.presentation.DaySemantics
import com.application.dairy.diary.login.presentation.DrugUsageSemantics
import com.application.dairy.diary.login.presentation.EmptySemantics
import com.application.dairy.diary.login.presentation.FarmIconSemantics
import com.application.dairy.diary.login.presentation.FirstDoseSemantics
import com.application.dairy.diary.login.presentation.FirstUseSemantics
import com.application.dairy.diary.login.presentation.GreenBarSemantics
import com.application.dairy.diary.login.presentation.HeaderNavAction
import com.application.dairy.diary.login.presentation.IconSemantics
import com.application.dairy.diary.login.presentation.AllaLixAction
import com.application.dairy.diary.login.presentation.LaunchEffectSemantics
import com.application.dairy.diary.login.presentation.LaunchSemantics
import com.application.dairy.diary.login.presentation.LifecycleEffectSemantics
import com.application.dairy.diary.login.presentation.LifecycleLambda
import com.application.dairy.diary.login.presentation.LifecycleOwnerEffect
import com.application.dairy.diary.login.presentation.NamedSemantics
import com.application.dairy.diary.login.presentation.NavigationLambda
import com.application.dairy.diary.login.presentation.NotesBodySemantics
import com.application.dairy.diary.login.presentation.NotesSemantics
import com.application.dairy.diary.login.presentation.OtherDrugSemantics
import com.application.dairy.diary.login.presentation.PlanSemantics
import com.application.dairy.diary.login.presentation.StartUseAction
import com.application.dairy.diary.login.presentation.TimelineItem
import com.application.dairy.diary.login.presentation.TimelineLabelSemantics
import com.application.dairy.diary.login.presentation.TimelineSemantics
import com.application.dairy.diary.login.presentation.TimelineSemantics2
import com.application.dairy.diary.login.presentation.TodaySemantics
import com.application.dairy.diary.login.presentation.TreatmentSemantics
import com.application.dairy.diary.login.presentation.TreatmentSemantics2
import com.application.dairy.diary.login.presentation.WithholdingBarSemantics
import com.application.dairy.diary.login.presentation.WithholdingCompletedSemantics
import com.application.dairy.diary.login.presentation.WithholdingCurrentSemantics
import com.application.dairy.diary.login.presentation.WithholdingLabelSemantics
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.dairy.tasks.TreatmentViewModel
import java.util.Locale

object AppUtils {

    @JvmField
    val defaultState = m_2(0)

    @Composable
    fun RecordingsScreen(
        navControllerDairy: NavController,
        mainViewModel: TreatmentViewModel,
        eventName: String? = null,
        subtitle: String? = null,
        isRecordingNote: Boolean = false,
        source: String?
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current

        val usedDates = remember { mutableStateOf(emptyList<String>()) }
        val usageDetails = remember { mutableStateOf(emptyList<String>()) }
        // Starts true. Both Start Use and End Use stay disabled while it is true. It is handed to
        // LifecycleEffectSemantics, the only place shown that can change it.
        val isLoading = remember { mutableStateOf(true) }

        // The effect restarts each time the treatments list is replaced with a new instance, not
        // when an existing list is changed in place.
        LaunchedEffect(mainViewModel.treatments.value, LaunchSemantics(mainViewModel))

        // Back is intercepted only inside MainActivity, and only while shouldHandleBack() is true
        // at composition time. Otherwise system back keeps its default behaviour.
        if (context is MainActivity && context.shouldHandleBack()) {
            BackHandler(onBack = ContextNavAction(context, navControllerDairy, 1))
        }

        // Restarts whenever the doseUsages list instance changes. It receives usedDates and
        // usageDetails, and StartUseAction also receives usedDates. The 1st Use card and the
        // timeline branch on usedDates, so these are what move the screen from the first-use
        // layout to the in-use layout.
        LaunchedEffect(
            mainViewModel.doseUsages.value,
            LaunchEffectSemantics(usedDates, usageDetails, mainViewModel)
        )
        // Keyed on the owner, so the effect is disposed and set up again if a different
        // LifecycleOwner is supplied.
        DisposableEffect(lifecycleOwner, effect = LifecycleOwnerEffect(lifecycleOwner, 1))

        // Empty when there are no doses. This same value feeds the title semantics, StartUseAction
        // and AllaLixAction.
        val treatmentName = if (mainViewModel.doses.value.isNotEmpty()) {
            mainViewModel.doses.value[0].treatmentName
        } else {
            ""
        }

        val lifecycle = LocalLifecycleOwner.current.lifecycle

        // ON_ANY is only a starting value until LifecycleLambda records a real event.
        val currentLifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

        // Keyed on lifecycleOwner rather than on the lifecycle read below. Both come from
        // LocalLifecycleOwner in the same composition, so they refer to the same owner.
        DisposableEffect(
            lifecycleOwner,
            effect = LifecycleEffectSemantics(lifecycle, isLoading, mainViewModel, eventName, subtitle, source)
        )
        // Every lifecycle state is at least DESTROYED, so this key is always true. The effect is
        // set up once on entering the composition and disposed only on leaving it, never restarted
        // by a state change.
        DisposableEffect(
            lifecycle.currentState.isAtLeast(Lifecycle.State.DESTROYED),
            effect = LifecycleLambda(lifecycle, currentLifecycleEvent, 1)
        )

        Column {
            // remember, not rememberSaveable, so the plan starts collapsed each time the screen
            // enters the composition. It also collapses again after a configuration change
            // recreates it.
            var showTreatmentPlan = remember { mutableStateOf(false) }
            val scrollState = rememberScrollState()
            // Shared with the scrolling body below. Once the body leaves the top, the header shows
            // a compact copy of the large title.
            val isAtTop = scrollState.isAtTop()

            // padding() with no arguments adds zero padding.
            Column(
                modifier = Modifier
                    .padding()
                    .background(colorResource(R.color.greybackground))
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier.background(colorResource(R.color.green_dairy))
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1 lets this group take the leftover width, so EDIT on the right
                        // keeps its natural size and the compact title is cut with an ellipsis.
                        Row(modifier = Modifier.weight(1f)) {
                            // The icon and the "Recordings" text are both clickable. They share
                            // HeaderNavAction and differ only in its last argument.
                            Image(
                                painter = painterResource(id = R.drawable.chevron_left),
                                contentDescription = "Back icon",
                                modifier = Modifier
                                    .height(22.dp)
                                    .width(15.dp)
                                    .clickable(onClick = HeaderNavAction(context, navControllerDairy, mainViewModel, 2))
                            )
                            Text(
                                text = stringResource(id = R.string.recordings),
                                modifier = Modifier
                                    .padding(start = 5.dp)
                                    .clickable(onClick = HeaderNavAction(context, navControllerDairy, mainViewModel, 3))
                                    .semantics(properties = BackSemantics),
                                color = colorResource(R.color.white_all),
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.body1
                            )
                            if (!isAtTop) {
                                Text(
                                    text = stringResource(id = R.string.non_rvm_header_label),
                                    modifier = Modifier
                                        .padding(start = 12.dp)
                                        .semantics(properties = TreatmentSemantics),
                                    color = colorResource(R.color.white_all),
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        }

                        // EDIT needs four things: at least one treatment, not recording a note,
                        // fewer than two selected animals (a null selection counts as 0), and an
                        // editable status on the first dose. With no doses the status falls back
                        // to "Treating".
                        if (mainViewModel.treatments.value.isNotEmpty() && !isRecordingNote) {
                            if ((mainViewModel.selectedAnimals?.size ?: 0) < 2) {
                                val statuses = editableStatuses()
                                // Lowercased with Locale.ROOT so the match against
                                // editableStatuses() does not change with the device language.
                                // Elsewhere on this screen the status is compared case-sensitively
                                // against "Treating", "Withholding" and "Completed".
                                val status = (mainViewModel.doses.value.firstOrNull()?.status ?: "Treating")
                                    .lowercase(Locale.ROOT)
                                if (statuses.contains(status)) {
                                    Text(
                                        text = "EDIT",
                                        modifier = Modifier
                                            .clickable(onClick = NavigationLambda(0, context, mainViewModel))
                                            .semantics(properties = remember("EDIT") { NamedSemantics("EDIT", 2) }),
                                        color = colorResource(R.color.white_all),
                                        fontWeight = FontWeight.Medium,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.body1
                                    )
                                }
                            }
                        }
                    }
                }

                // This column uses the same scrollState that the header reads, so the compact
                // header title follows this scroll position.
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    Column(
                        modifier = Modifier.background(colorResource(R.color.green_dairy))
                    ) {
                        Text(
                            text = stringResource(id = R.string.non_rvm_header_label),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, top = 8.dp, bottom = 16.dp)
                                .semantics(properties = TreatmentSemantics2),
                            color = colorResource(R.color.white_all),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.h6
                        )

                        Text(
                            text = if (mainViewModel.doses.value.isNotEmpty()) {
                                mainViewModel.doses.value[0].treatmentName
                            } else {
                                ""
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics(properties = remember(treatmentName) { NamedSemantics(treatmentName, 3) })
                                .padding(bottom = 4.dp),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h6
                        )

                        Text(
                            text = if (mainViewModel.doses.value.isNotEmpty()) {
                                mainViewModel.doses.value[0].treatmentDetails
                            } else {
                                ""
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics(properties = DaySemantics)
                                .padding(bottom = 16.dp),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )

                        // The progress bar has three forms keyed on the first dose's status.
                        // "Treating" shows an outlined current node, a plain second node and a
                        // dimmed "Completed". "Withholding" shows a checked first node and an
                        // outlined second node. Anything else, including "Completed", an unknown
                        // status or an empty treatments list, shows both nodes checked.
                        if (mainViewModel.doses.value.isNotEmpty()) {
                            if (mainViewModel.treatments.value.isNotEmpty() &&
                                mainViewModel.doses.value[0].status == "Treating"
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Read from LocalConfiguration, so the connector width follows
                                    // the current screen width, including after rotation.
                                    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                                    Box(
                                        modifier = Modifier
                                            .padding(end = 5.dp)
                                            .size(24.dp)
                                            .clip(CircleShape)
                                            .background(colorResource(R.color.white_all))
                                            .padding(1.dp)
                                            .border(3.dp, colorResource(R.color.green_dairy), CircleShape)
                                            .border(1.dp, colorResource(R.color.blue_primary), CircleShape)
                                            .semantics(properties = GreenBarSemantics)
                                    )
                                    Divider(
                                        modifier = Modifier.width(screenWidth / 3 - 17.dp),
                                        color = Color.White,
                                        thickness = 1.dp
                                    )
                                    Box(
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(24.dp)
                                            .clip(CircleShape)
                                            .background(colorResource(R.color.green_dairy))
                                            .border(1.dp, colorResource(R.color.grery_), CircleShape)
                                            .semantics(properties = CurrentBarSemantics)
                                    )
                                }
                                // SpaceEvenly places the labels independently of the nodes above,
                                // so they are not pinned under the circles.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceEvenly
                                ) {
                                    Text(
                                        text = " Current ",
                                        modifier = Modifier
                                            .semantics(properties = CurrentLabelSemantics)
                                            .padding(start = 8.dp, bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = MaterialTheme.typography.body1
                                    )

                                    Text(
                                        text = "Completed",
                                        modifier = Modifier
                                            .semantics(properties = CompletedLabelSemantics)
                                            .padding(bottom = 12.dp),
                                        color = colorResource(R.color.white_all).copy(alpha = ContentAlpha.disabled),
                                        style = MaterialTheme.typography.body1
                                    )
                                }
                            } else if (mainViewModel.treatments.value.isNotEmpty() &&
                                mainViewModel.doses.value[0].status == "Withholding"
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                                    Icon(
                                        imageVector = Icons.Filled.CheckCircle,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(26.dp)
                                            .clip(CircleShape)
                                            .semantics(properties = WithholdingLabelSemantics),
                                        tint = colorResource(R.color.white_all)
                                    )
                                    Divider(
                                        modifier = Modifier.width(screenWidth / 3 - 17.dp),
                                        color = Color.White,
                                        thickness = 1.dp
                                    )
                                    Box(
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(24.dp)
                                            .clip(CircleShape)
                                            .background(colorResource(R.color.white_all))
                                            .padding(1.dp)
                                            .border(3.dp, colorResource(R.color.green_dairy), CircleShape)
                                            .border(1.dp, colorResource(R.color.blue_primary), CircleShape)
                                            .semantics(properties = WithholdingBarSemantics)
                                    )
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceEvenly
                                ) {
                                    // This label comes from a string resource. The Treating and
                                    // final forms use the literal " Current ", whose spaces act as
                                    // padding.
                                    Text(
                                        text = stringResource(id = R.string.current),
                                        modifier = Modifier
                                            .semantics(properties = WithholdingCurrentSemantics)
                                            .padding(start = 12.dp, bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = MaterialTheme.typography.body1
                                    )

                                    Text(
                                        text = "Completed",
                                        modifier = Modifier
                                            .semantics(properties = WithholdingCompletedSemantics)
                                            .padding(bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = MaterialTheme.typography.body1
                                    )
                                }
                            } else {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                                    Icon(
                                        imageVector = Icons.Filled.CheckCircle,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(26.dp)
                                            .clip(CircleShape)
                                            .semantics(properties = IconSemantics),
                                        tint = colorResource(R.color.white_all)
                                    )
                                    Divider(
                                        modifier = Modifier.width(screenWidth / 3 - 17.dp),
                                        color = Color.White,
                                        thickness = 1.dp
                                    )
                                    Icon(
                                        imageVector = Icons.Filled.CheckCircle,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(start = 5.dp, end = 5.dp)
                                            .size(26.dp)
                                            .clip(CircleShape)
                                            .semantics(properties = FarmIconSemantics),
                                        tint = colorResource(R.color.white_all)
                                    )
                                }
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceEvenly
                                ) {
                                    Text(
                                        text = " Current ",
                                        modifier = Modifier
                                            .semantics(properties = CurrentSemanticsAlt)
                                            .padding(start = 12.dp, bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = MaterialTheme.typography.body1
                                    )

                                    Text(
                                        text = "Completed",
                                        modifier = Modifier
                                            .semantics(properties = CompletedSemanticsAlt)
                                            .padding(bottom = 12.dp),
                                        color = colorResource(R.color.white_all),
                                        style = MaterialTheme.typography.body1
                                    )
                                }
                            }
                        }
                    }

                    Column(
                        modifier = Modifier
                            .background(colorResource(R.color.greybackground))
                            .padding(bottom = 12.dp)
                    ) {
                        // Used as a 12dp spacer in the page background colour, not as a visible
                        // line.
                        Divider(color = colorResource(R.color.greybackground), thickness = 12.dp)

                        Column(
                            modifier = Modifier
                                .background(colorResource(R.color.white_background), RoundedCornerShape(5.dp))
                                .padding(horizontal = 12.dp, vertical = 12.dp)
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .background(colorResource(R.color.white_background))
                                    .fillMaxWidth()
                            ) {
                                Text(
                                    text = stringResource(id = R.string.treatment_plan),
                                    modifier = Modifier
                                        .clickable {
                                            // The title and the arrow both toggle the plan, so
                                            // either one opens or closes it.
                                            showTreatmentPlan.value = !showTreatmentPlan.value
                                        }
                                        .semantics(properties = PlanSemantics),
                                    color = colorResource(R.color.grey_dark_text),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.h6
                                )
                                Icon(
                                    painter = painterResource(
                                        id = if (showTreatmentPlan.value) R.drawable.baseline_keyboard_arrow_down
                                        else R.drawable.baseline_navigate_next
                                    ),
                                    contentDescription = "KeyboardArrowRight",
                                    modifier = Modifier
                                        .clickable {
                                            showTreatmentPlan.value = !showTreatmentPlan.value
                                        },
                                    tint = colorResource(R.color.black_diary)
                                )
                            }

                            if (showTreatmentPlan.value) {
                                Column(modifier = Modifier.padding(top = 12.dp)) {
                                    // Every dose gets a row, with a 12dp spacer in the card colour
                                    // after each one, including the last.
                                    mainViewModel.doses.value.forEachIndexed { index, dose ->
                                        DoseRow(dose, index)
                                        Divider(
                                            color = colorResource(R.color.white_background),
                                            thickness = 12.dp
                                        )
                                    }
                                }

                                Column(
                                    modifier = Modifier
                                        .background(colorResource(R.color.white_background))
                                        .fillMaxWidth()
                                ) {
                                    Text(
                                        text = "NOTES",
                                        modifier = Modifier
                                            .padding(start = 12.dp, top = 12.dp, bottom = 5.dp)
                                            .semantics(properties = NotesSemantics),
                                        color = colorResource(R.color.grey_dark_faint_text),
                                        style = MaterialTheme.typography.caption
                                    )

                                    // Takes the notes of the first dose whose notes are not empty.
                                    // ifEmpty does not trim, so whitespace counts as a note: notes
                                    // of "", "  ", "x" give "  ". With no doses, or all notes
                                    // empty, the text is "".
                                    val nonBlankNote: String =
                                        mainViewModel.doses.value.mapNotNull { dose ->
                                            dose.notes.ifEmpty { null }
                                        }.firstOrNull() ?: ""

                                    Text(
                                        text = nonBlankNote,
                                        modifier = Modifier
                                            .padding(start = 12.dp, bottom = 12.dp)
                                            .semantics(properties = NotesBodySemantics),
                                        color = colorResource(R.color.grey_dark_text),
                                        fontWeight = FontWeight.Light,
                                        style = MaterialTheme.typography.body1
                                    )
                                }
                            }
                        }

                        // This guard keeps doses[0] and treatments[0] in range for every branch
                        // below. With either list empty, neither the 1st Use card nor the timeline
                        // card is drawn.
                        if (mainViewModel.treatments.value.isNotEmpty() && mainViewModel.doses.value.isNotEmpty()) {
                            // The 1st Use card appears only while the first dose is "Treating" and
                            // no usage date has been recorded. Once usedDates gets an entry, this
                            // card goes away and the timeline switches to the in-use form with the
                            // End Use button.
                            if (mainViewModel.doses.value[0].status == "Treating" &&
                                mainViewModel.treatments.value.isNotEmpty() && usedDates.value.isEmpty()
                            ) {
                                Column(
                                    modifier = Modifier
                                        .padding(top = 12.dp)
                                        .background(colorResource(R.color.white_background), RoundedCornerShape(5.dp))
                                ) {
                                    Text(
                                        text = "1st Use ",
                                        modifier = Modifier
                                            .padding(start = 12.dp, top = 16.dp, bottom = 12.dp)
                                            .semantics(properties = FirstUseSemantics),
                                        color = colorResource(R.color.grey_dark_text),
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.h6
                                    )
                                    // One card per dose. When drugName is "Other", the free-text
                                    // otherDrugName is shown instead.
                                    mainViewModel.doses.value.forEachIndexed { _, dose ->
                                        Column(
                                            modifier = Modifier
                                                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                                                .fillMaxWidth()
                                                .background(
                                                    colorResource(R.color.blue_background),
                                                    RoundedCornerShape(5.dp)
                                                )
                                                .padding(start = 12.dp)
                                        ) {
                                            Text(
                                                text = (if (dose.drugName == "Other") {
                                                    dose.otherDrugName
                                                } else {
                                                    dose.drugName
                                                }),
                                                modifier = Modifier
                                                    .padding(top = 8.dp)
                                                    .semantics(properties = OtherDrugSemantics),
                                                color = colorResource(R.color.grey_dark_text),
                                                fontWeight = FontWeight.W600,
                                                style = MaterialTheme.typography.body1
                                            )

                                            // A blank dosage, such as "   ", shows as an empty
                                            // line rather than as whitespace.
                                            val noteText = dose.dosage
                                            Text(
                                                text = if (noteText.isBlank()) {
                                                    ""
                                                } else {
                                                    noteText
                                                },
                                                modifier = Modifier
                                                    .padding(bottom = 8.dp)
                                                    .semantics(properties = DrugUsageSemantics),
                                                color = colorResource(R.color.grey_dark_faint_text),
                                                style = MaterialTheme.typography.body1
                                            )
                                        }
                                    }

                                    // Arguments in order: modifier, label, action, enabled,
                                    // colour. Start Use is disabled while recording a note or
                                    // while loading.
                                    AppButton(
                                        Modifier
                                            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
                                            .semantics(properties = FirstDoseSemantics),
                                        "Start Use",
                                        StartUseAction(mainViewModel, usedDates, treatmentName, navControllerDairy, 1),
                                        !isRecordingNote && !isLoading.value,
                                        colorResource(R.color.blue_primary)
                                    )
                                }
                            }

                            // The timeline has three forms: Treating with no recorded use,
                            // Treating after first use, and Completed. For any other status, such
                            // as "Withholding", this rounded container is still drawn but stays
                            // empty.
                            Column(
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .fillMaxWidth()
                                    .background(colorResource(R.color.white_background), RoundedCornerShape(5.dp))
                            ) {
                                if (mainViewModel.treatments.value.isNotEmpty() &&
                                    mainViewModel.doses.value[0].status == "Treating" &&
                                    usedDates.value.isEmpty()
                                ) {
                                    Text(
                                        text = "Timeline",
                                        modifier = Modifier
                                            .padding(start = 12.dp, top = 16.dp, bottom = 2.dp)
                                            .semantics(properties = TimelineLabelSemantics),
                                        color = colorResource(R.color.grey_dark_text),
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.h6
                                    )
                                    Text(
                                        text = "Today (${todayDate()})",
                                        modifier = Modifier
                                            .padding(start = 12.dp, bottom = 24.dp)
                                            .semantics(properties = TodaySemantics),
                                        color = colorResource(R.color.grey_dark_faint_text),
                                        style = MaterialTheme.typography.body1
                                    )
                                    // The Start Treatment and First Use Expected rows both show
                                    // the treatment start date. A missing start date is passed to
                                    // parseDate as "".
                                    val timelineItems = listOf(
                                        TimelineItem(
                                            1,
                                            stringResource(id = R.string.start_treatment),
                                            formatDate(parseDate(mainViewModel.treatments.value[0].data.startDate ?: "")),
                                            emptyList(),
                                            emptyList()
                                        ),
                                        TimelineItem(
                                            3,
                                            "First Use Expected ",
                                            formatDate(parseDate(mainViewModel.treatments.value[0].data.startDate ?: "")),
                                            emptyList(),
                                            emptyList()
                                        ),
                                        TimelineItem(
                                            3,
                                            "Estimated End Date",
                                            if (mainViewModel.treatments.value[0].data.estimatedEndDate.isNullOrEmpty()) {
                                                "TBD"
                                            } else {
                                                formatEndDate(mainViewModel.treatments.value[0].data.estimatedEndDate ?: "")
                                            },
                                            emptyList(),
                                            emptyList(),
                                            stylePlain = true
                                        )
                                    )

                                    Column(modifier = Modifier.padding(start = 12.dp, bottom = 24.dp)) {
                                        timelineItems.forEachIndexed { _, item -> TimelineRow(item) }
                                    }
                                } else if (mainViewModel.treatments.value.isNotEmpty() &&
                                    mainViewModel.doses.value[0].status == "Treating" &&
                                    usedDates.value.isNotEmpty()
                                ) {
                                    // Same derivation as in the Completed branch. The first entry
                                    // of usedDates is taken as the first use date.
                                    val firstUsedDate = if (usedDates.value.isNotEmpty()) usedDates.value[0] else ""
                                    val firstUseComment = if (mainViewModel.doseUsages.value.isNotEmpty()) {
                                        mainViewModel.doseUsages.value[0].data.comment
                                    } else {
                                        ""
                                    }
                                    Column(
                                        modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 24.dp)
                                    ) {
                                        Text(
                                            text = "Timeline",
                                            modifier = Modifier
                                                .padding(start = 12.dp, top = 16.dp, bottom = 2.dp)
                                                .semantics(properties = TimelineSemantics),
                                            color = colorResource(R.color.grey_dark_text),
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.h6
                                        )
                                        Text(
                                            text = "Today (${todayDate()})",
                                            modifier = Modifier
                                                .padding(start = 12.dp, bottom = 24.dp)
                                                .semantics(properties = EmptySemantics),
                                            color = colorResource(R.color.grey_dark_faint_text),
                                            style = MaterialTheme.typography.body1
                                        )
                                        val timelineItems = listOf(
                                            TimelineItem(
                                                1,
                                                "Start Treatment",
                                                formatDate(parseDate(mainViewModel.treatments.value[0].data.startDate ?: "")),
                                                emptyList(),
                                                emptyList()
                                            ),
                                            TimelineItem(
                                                1,
                                                "First Used ",
                                                formatDate(parseDate(firstUsedDate)),
                                                emptyList(),
                                                emptyList(),
                                                false,
                                                null,
                                                null,
                                                firstUseComment
                                            ),
                                            TimelineItem(
                                                3,
                                                "Estimated End Date",
                                                if (mainViewModel.treatments.value[0].data.estimatedEndDate.isNullOrEmpty()) {
                                                    "TBD"
                                                } else {
                                                    formatEndDate(mainViewModel.treatments.value[0].data.estimatedEndDate ?: "")
                                                },
                                                emptyList(),
                                                emptyList(),
                                                stylePlain = true
                                            )
                                        )

                                        Column(modifier = Modifier.padding(start = 12.dp, bottom = 24.dp)) {
                                            timelineItems.forEachIndexed { _, item -> TimelineRow(item) }
                                        }

                                        // Only isLoading disables End Use. isRecordingNote is
                                        // passed into the action instead of disabling the button.
                                        AppButton(
                                            Modifier.padding(12.dp),
                                            "End Use",
                                            AllaLixAction(
                                                isRecordingNote,
                                                mainViewModel,
                                                subtitle,
                                                navControllerDairy,
                                                treatmentName
                                            ),
                                            !isLoading.value
                                        )
                                    }
                                } else if (mainViewModel.treatments.value.isNotEmpty() &&
                                    mainViewModel.doses.value[0].status == "Completed"
                                ) {
                                    // This branch does not check usedDates, so a completed
                                    // treatment with no recorded use passes "" to parseDate for
                                    // the First Used row.
                                    val firstUsedDate = if (usedDates.value.isNotEmpty()) usedDates.value[0] else ""
                                    // The comment comes from doseUsages, a separate list from
                                    // usedDates. The First Used date and its comment may therefore
                                    // come from different sources. With no usages the comment is
                                    // "".
                                    val firstUseComment = if (mainViewModel.doseUsages.value.isNotEmpty()) {
                                        mainViewModel.doseUsages.value[0].data.comment
                                    } else {
                                        ""
                                    }
                                    Column(
                                        modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 24.dp)
                                    ) {
                                        Text(
                                            text = "Timeline",
                                            modifier = Modifier
                                                .padding(start = 12.dp, top = 24.dp, bottom = 2.dp)
                                                .semantics(properties = TimelineSemantics2),
                                            color = colorResource(R.color.grey_dark_text),
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.h6
                                        )
                                        Text(
                                            text = "Today (${todayDate()})",
                                            modifier = Modifier
                                                .padding(start = 12.dp, bottom = 24.dp)
                                                .semantics(properties = BlankSemanticsAlt),
                                            color = colorResource(R.color.grey_dark_faint_text),
                                            style = MaterialTheme.typography.body1
                                        )
                                        val timelineItems = listOf(
                                            TimelineItem(
                                                1,
                                                "Start Treatment",
                                                formatDate(parseDate(mainViewModel.treatments.value[0].data.startDate ?: "")),
                                                emptyList(),
                                                emptyList()
                                            ),
                                            TimelineItem(
                                                1,
                                                "First Used ",
                                                formatDate(parseDate(firstUsedDate)),
                                                emptyList(),
                                                emptyList(),
                                                false,
                                                null,
                                                null,
                                                firstUseComment
                                            ),
                                            TimelineItem(
                                                1,
                                                "Treatment Completed",
                                                formatDate(parseDate(mainViewModel.treatments.value[0].data.completedDate ?: "")),
                                                emptyList(),
                                                emptyList(),
                                                stylePlain = true
                                            )
                                        )

                                        Column(modifier = Modifier.padding(start = 12.dp, bottom = 24.dp)) {
                                            timelineItems.forEachIndexed { _, item -> TimelineRow(item) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
