/*
 * Two Compose screens live in the companion object of an abstract holder class. The photo evidence
 * screen asks the view model once to load evidence for an external ID and farm, then copies the
 * view model's photoEvidence state into a local list. It draws a fixed header, an optional
 * recording summary and one card per photo. Each card is either a tappable image that opens a
 * preview dialog, or a placeholder that logs an analytics event and passes the entry to the view
 * model's download call. The monthly number screen picks the mob entry chosen for one animal type,
 * seeds editable state from it and works out the breeds still on offer. It then shares that state
 * among its dialogs, a modal bottom sheet and the sheet's body.
 */
package com.bumptech.glide

import android.os.Bundle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.text.input.TextFieldValue
import com.application.dairy.diary.login.presentation.TreatmentDoseAction
import com.application.dairy.diary.montlynumber.presentation.BreedSelectedAction
import com.application.dairy.diary.montlynumber.presentation.BreedSelectionContent
import com.application.dairy.diary.montlynumber.presentation.MonthlyNumberBody
import com.application.dairy.diary.montlynumber.presentation.SheetNotHalfExpanded
import dialogs.BreedPickerDialog
import dialogs.MessageDialog
import dialogs.SaveMobDialog
import mobs.MobEntry
import sheet.CloseBreedPickerAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.application.dairy.diary.MainApplication
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.firebase.analytics.FirebaseAnalytics
import dialog.ImagePreviewDialog
import java.util.Locale
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import photoevidence.PhotoEvidenceEntity
import scroll.isScrolled
import session.AppSession
import theme.appTypography
import util.getFileName
import app.dairy.tasks.TreatmentViewModel

/**
 * The class declares no instance members, so both screens are reached through the companion
 * object, as in DatabaseMigrations.PhotoEvidenceDetail(...).
 */
abstract class DatabaseMigrations {
    companion object {
        /**
         * The opt-in is needed for the GlideImage calls below. notes is shown once after all photo
         * cards. A null description is shown as an empty line. inVoiceDate is expected as
         * yyyy-MM-dd text.
         */
        @OptIn(ExperimentalGlideComposeApi::class)
        @Composable
        fun PhotoEvidenceDetail(
            navControllerDairy: NavHostController,
            mainViewModel: TreatmentViewModel,
            notes: String = "",
            description: String? = "",
            externalID: String,
            farmName: String = "",
            name: String,
            inVoiceDate: String) {
            // The context is read here in composable scope because the EDIT click lambda runs
            // outside composition, where LocalContext.current cannot be read.
            val context = LocalContext.current
            // This is a local copy of the evidence list that survives recompositions. The state
            // holder itself, not its value, is later handed to downloadImage.
            val photoList = remember { mutableStateOf<List<PhotoEvidenceEntity>>(emptyList()) }
            // This holds the URL given to the preview dialog. It is written in the same click that
            // sets showImage, so the dialog always opens with the image that was tapped.
            val selectedImage = remember { mutableStateOf("") }

            Column {
                // One scroll state serves both the header check below and the scrolling column
                // further down, so the header reacts to that column's scroll position.
                val scrollState = rememberScrollState()
                val scrolled = isScrolled(scrollState)

                // Because the key is Unit, the load runs once when the screen enters composition.
                // Later recompositions, or new externalID or farmName arguments, do not start a
                // new load.
                LaunchedEffect(Unit) {
                    mainViewModel.loadPhotoEvidence(externalID, farmName)
                }
                // The effect is keyed on the list the view model currently publishes. Each new
                // list value restarts the effect and copies it into photoList, which recomposes
                // the cards.
                LaunchedEffect(mainViewModel.photoEvidence.value) {
                    photoList.value = mainViewModel.photoEvidence.value
                }

                // showImage is declared inside the Column, so it keeps its value only while this
                // call site stays in the same position in composition.
                val showImage = remember { mutableStateOf(false) }
                // Full-size preview of the image that was tapped
                if (showImage.value) {
                    // Dismissing and closing both just clear the flag, and selectedImage keeps the
                    // last URL until the next tap.
                    ImagePreviewDialog(
                        imageUrl = selectedImage.value,
                        onDismiss = { showImage.value = false },
                        onClose = { showImage.value = false })
                }

                // The outer column fills the screen. Its first child is a fixed header, and only
                // the second child scrolls.
                Column(
                    Modifier
                        .padding(horizontal = 0.dp, vertical = 0.dp)
                        .background(colorResource(R.color.white_background))
                        .fillMaxSize()
                ) {
                    Column(Modifier.background(colorResource(R.color.green_dairy))) {
                        // SpaceBetween, together with the weight on the inner row, pushes the
                        // optional EDIT label to the far end of the header.
                        Row(
                            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Weight 1f gives the back icon, title and subtitle all the width that
                            // EDIT does not use.
                            Row(Modifier.weight(1f)) {
                                // The back icon and the title text both pop the back stack, so
                                // either one is a back target.
                                Image(
                                    painter = painterResource(R.drawable.chevron_left),
                                    contentDescription = "Back icon",
                                    modifier = Modifier
                                        .height(22.dp)
                                        .width(15.dp)
                                        .clickable { navControllerDairy.popBackStack() })
                                Text(
                                    text = stringResource(id = R.string.recordings),
                                    modifier = Modifier
                                        .padding(start = 5.dp)
                                        .clickable { navControllerDairy.popBackStack() }
                                        .semantics { testTag = "recordingsTitle" },
                                    color = colorResource(R.color.white_all),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start,
                                    style = appTypography().body,
                                )
                                // The subtitle is only shown while the content is not scrolled
                                if (!scrolled) {
                                    Text(
                                        text = stringResource(id = R.string.photo_evi_header_label),
                                        modifier = Modifier
                                            .padding(start = 12.dp)
                                            .semantics { testTag = "photoEvidenceSubtitle" },
                                        color = colorResource(R.color.white_all),
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = appTypography().body,
                                    )
                                }
                            }

                            // The safe calls make a null value, null data, null id or empty id all
                            // count as empty. EDIT appears only when a non-empty recordingId
                            // exists.
                            if (!mainViewModel.recordingDetail.value?.data?.recordingId
                                    .isNullOrEmpty()
                            ) {
                                Text(
                                    text = "EDIT",
                                    modifier = Modifier
                                        .clickable {
                                            // The captured context is passed together with the
                                            // external ID, the possibly null description and the
                                            // farm name.
                                            mainViewModel.editPhotoEvidence(
                                                context, externalID, description, farmName)
                                        }
                                        .semantics { testTag = "EDIT" },
                                    color = colorResource(R.color.white_all),
                                    fontWeight = FontWeight.SemiBold,
                                    maxLines = 1,
                                    style = appTypography().body,
                                )
                            }
                        }
                    }

                    // Only this column scrolls, and it uses the same scrollState that decides
                    // whether the header subtitle is shown.
                    Column(Modifier.verticalScroll(scrollState)) {
                        Column(Modifier.background(colorResource(R.color.green_dairy))) {
                            // This larger header sits inside the scrolling column, so it moves off
                            // screen as the content scrolls.
                            Text(
                                text = stringResource(id = R.string.photo_evi_header_label),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 12.dp, top = 8.dp, bottom = 16.dp)
                                    .semantics { testTag = "photoEvidenceHeader" },
                                color = colorResource(R.color.white_all),
                                fontWeight = FontWeight.ExtraBold,
                                textAlign = TextAlign.Start,
                                style = appTypography().title,
                            )

                            // The same recordingId check as the EDIT label gates the name,
                            // description and date summary, so the two always appear together.
                            if (!mainViewModel.recordingDetail.value?.data?.recordingId
                                    .isNullOrEmpty()
                            ) {
                                Text(
                                    text = name,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 8.dp),
                                    color = Color.White,
                                    fontWeight = FontWeight.ExtraBold,
                                    textAlign = TextAlign.Center,
                                    style = appTypography().title,
                                )
                                Text(
                                    text = description ?: "",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 8.dp),
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                    style = appTypography().body,
                                )

                                // The date stays empty unless parsing below succeeds.
                                var DetailsDate: String = ""

                                // The invoice date arrives as yyyy-MM-dd and is shown as dd/MM/yyyy
                                try {
                                    // Day and month are written with two digits each, so leading
                                    // zeros are kept. Text that does not match yyyy-MM-dd throws,
                                    // the catch swallows the error, and DetailsDate stays empty.
                                    DetailsDate = LocalDate
                                        .parse(inVoiceDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                                        .format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH))
                                        .toString()
                                } catch (Ex: Exception) {
                                }

                                // The "Date: " prefix is always shown, even when parsing failed
                                // and nothing follows it.
                                Text(
                                    text = "Date: " + DetailsDate,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 12.dp),
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                    style = appTypography().body,
                                )
                            }
                        }

                        // The cards follow the order of photoList, and the index from
                        // forEachIndexed is ignored. An empty list draws no cards, but the notes
                        // block below still appears.
                        Column(Modifier.padding(bottom = 12.dp)) {
                            photoList.value.forEachIndexed { _, pEl ->

                                // An entry without an image shows a placeholder that starts the download
                                if (pEl.imageUrl.isEmpty()) {
                                    // An aspect ratio of 1.25 makes the height four fifths of the
                                    // width. For example, a card 400dp wide after padding is 320dp
                                    // tall.
                                    Box(
                                        modifier = Modifier
                                            .padding(12.dp)
                                            .fillMaxWidth()
                                            .aspectRatio(1.25f)
                                            .background(colorResource(R.color.pe_empty_bg))
                                            .clickable {
                                                // The event is sent once per tap on the download
                                                // placeholder.
                                                val params = Bundle()
                                                // A null or empty farm source id is logged as
                                                // "Unknown", so the parameter is never empty.
                                                val farmIdentifier: String? =
                                                    if (AppSession.farmSourceId.isNullOrEmpty()) "Unknown" else AppSession.farmSourceId
                                                params.putString("Farm_Source_ID", farmIdentifier)
                                                // An analytics instance is fetched with the
                                                // application context on each tap, not kept in a
                                                // field.
                                                var mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.appContext)
                                                mFirebaseAnalytics.logEvent("PhotoEvidenceDetailDownloadImage", params)
                                                // The download call receives the entry and the local
                                                // list holder, so it has access to the same state
                                                // this screen draws from.
                                                mainViewModel.downloadImage(pEl, photoList)
                                            }
                                    ) {
                                        // The icon fills 20% of the placeholder's width and is
                                        // square and centred. In a 400dp box it is 80dp on each
                                        // side.
                                        GlideImage(
                                            model = R.drawable.download,
                                            contentDescription = "",
                                            modifier = Modifier
                                                .fillMaxWidth(0.2f)
                                                .aspectRatio(1f)
                                                .align(Alignment.Center)
                                                .semantics { testTag = "downloadIcon" },
                                            contentScale = ContentScale.Fit,
                                        )
                                    }
                                } else {
                                    // Crop scaling fills the card width whatever the image's own
                                    // proportions. Tapping the image opens the full-size preview.
                                    GlideImage(
                                        model = pEl.imageUrl,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(12.dp)
                                            .fillMaxWidth()
                                            .semantics { testTag = "photoEvidenceImage" }
                                            .clickable {
                                                selectedImage.value = pEl.imageUrl
                                                showImage.value = true
                                            },
                                        contentScale = ContentScale.Crop,
                                    )
                                    // The file name is taken from the image URL and aligned to the
                                    // end, under the image.
                                    Text(
                                        text = getFileName(pEl.imageUrl),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 4.dp, end = 12.dp, bottom = 4.dp)
                                            .semantics { testTag = "photoEvidenceFileName" },
                                        color = colorResource(R.color.grey_dark_faint_text),
                                        textAlign = TextAlign.End,
                                        style = MaterialTheme.typography.caption,
                                    )
                                }
                                // The DATE rows appear for every entry, with or without a
                                // downloaded image.
                                Text(
                                    text = "DATE",
                                    modifier = Modifier
                                        .padding(start = 12.dp, top = 12.dp, bottom = 5.dp)
                                        .semantics { testTag = "dateLabel" },
                                    color = colorResource(R.color.grey_dark_faint_text),
                                    style = MaterialTheme.typography.caption,
                                )
                                Text(
                                    text = pEl.date,
                                    modifier = Modifier
                                        .padding(start = 12.dp, bottom = 12.dp)
                                        .semantics { testTag = "dateValue" },
                                    color = colorResource(R.color.grey_dark_text),
                                    fontWeight = FontWeight.Medium,
                                    style = MaterialTheme.typography.body1,
                                )
                                // One divider closes the date section of every card.
                                Divider(color = colorResource(R.color.grey_dark_faint_text))

                                // Entries imported from the web integration have no author row
                                if (pEl.addedBy != "Farmsource Web Integration") {
                                    // The author label, its value and the trailing divider are
                                    // shown or skipped together.
                                    Text(
                                        text = "ADDED BY",
                                        modifier = Modifier
                                            .padding(start = 12.dp, top = 12.dp, bottom = 5.dp)
                                            .semantics { testTag = "addedByLabel" },
                                        color = colorResource(R.color.grey_dark_faint_text),
                                        style = MaterialTheme.typography.caption,
                                    )
                                    Text(
                                        text = pEl.addedBy,
                                        modifier = Modifier
                                            .padding(start = 12.dp, bottom = 12.dp)
                                            .semantics { testTag = "addedByValue" },
                                        color = colorResource(R.color.grey_dark_text),
                                        fontWeight = FontWeight.Medium,
                                        style = MaterialTheme.typography.body1,
                                    )
                                    Divider(color = colorResource(R.color.grey_dark_faint_text))
                                }
                            }

                            // The notes block appears once after all cards. It shows the notes
                            // argument, which defaults to empty text.
                            Text(
                                text = "NOTES",
                                modifier = Modifier
                                    .padding(start = 12.dp, top = 12.dp, bottom = 5.dp)
                                    .semantics { testTag = "notesLabel" },
                                color = colorResource(R.color.grey_dark_faint_text),
                                style = MaterialTheme.typography.caption,
                            )
                            Text(
                                text = notes,
                                modifier = Modifier
                                    .padding(start = 12.dp, bottom = 12.dp)
                                    .semantics { testTag = "notesValue" },
                                color = colorResource(R.color.grey_dark_text),
                                fontWeight = FontWeight.Medium,
                                style = MaterialTheme.typography.body1,
                            )
                            Divider(color = colorResource(R.color.grey_dark_faint_text))
                        }
                    }
                }
            }
        }

        /**
         * The type string picks one of four mob lists. Any other value leads to MobEntry(-1) and
         * an empty breed list.
         */
        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun MonthlyNumberScreen(navController: i4.z_2, viewModel: TreatmentViewModel, type: String) {
            // Three separate flags each control one dialog, so more than one dialog can be open at
            // once if several flags are set.
            val showDuplicateDialog = remember { mutableStateOf(false) }
            val showSaveDialog = remember { mutableStateOf(false) }
            val showBreedPicker = remember { mutableStateOf(false) }
            // Each of the four lists in this selection has its own index, and an index of -1 or
            // lower means no entry is selected.
            val countryListState = viewModel.animalGroupSelection
            // Without keys, the chosen entry is fixed on first composition. For type "TYPE_CALVES"
            // with calvesIndex 2, it is calvesList[2] until the screen leaves composition.
            val remember5 = remember {
                when (type) {
                    "TYPE_MIXED_AGED" -> if (countryListState.mixedAgedIndex > -1) countryListState.mixedAgedList[countryListState.mixedAgedIndex] else MobEntry(-1)
                    "TYPE_BREEDING_BULLS" -> if (countryListState.breedingBullsIndex > -1) countryListState.breedingBullsList[countryListState.breedingBullsIndex] else MobEntry(-1)
                    "TYPE_CALVES" -> if (countryListState.calvesIndex > -1) countryListState.calvesList[countryListState.calvesIndex] else MobEntry(-1)
                    "TYPE_HEIFERS" -> if (countryListState.heiferIndex > -1) countryListState.heiferList[countryListState.heiferIndex] else MobEntry(-1)
                    else -> MobEntry(-1)
                }
            }
            // d is the editable description field, seeded from the chosen entry's description.
            val d = remember { mutableStateOf(TextFieldValue(remember5.description)) }
            // isValid starts true and is only handed to the body, which may change it.
            val isValid = remember { mutableStateOf(true) }
            // The offered breeds are worked out once. f, with 10 names, serves mixed aged, calves
            // and heifers, while g, with 17 names, serves breeding bulls. Names are compared with
            // exact, case-sensitive equality. If heiferList already has a mob named "Jersey",
            // heifers are offered 9 breeds.
            val h = remember {
                val f = listOf("Ayrshire", "Brown Swiss", "Friesian", "Friesian Ayrshire Cross", "Friesian Jersey Cross", "Guernsey", "Jersey", "Kiwi Cross", "Milking Shorthorn", "Other")
                val g = listOf("Angus", "Ayrshire", "Belted Galloway", "Brown Swiss", "Charolais", "Friesian Ayrshire Cross", "Friesian Jersey Cross", "Guernsey", "Hereford", "Jersey", "Kiwi Cross", "Milking Shorthorn", "Murray Grey", "Red Devon", "Shorthorn", "Speckle Park", "Other")
                // Offer only breeds that have no mob yet; "Other" is always offered.
                when (type) {
                    "TYPE_MIXED_AGED" -> f.filter { breed -> countryListState.mixedAgedList.firstOrNull { it.name == breed } == null || breed == "Other" }
                    "TYPE_BREEDING_BULLS" -> g.filter { breed -> countryListState.breedingBullsList.firstOrNull { it.name == breed } == null || breed == "Other" }
                    "TYPE_CALVES" -> f.filter { breed -> countryListState.calvesList.firstOrNull { it.name == breed } == null || breed == "Other" }
                    "TYPE_HEIFERS" -> f.filter { breed -> countryListState.heiferList.firstOrNull { it.name == breed } == null || breed == "Other" }
                    else -> emptyList()
                }
            }
            // This holds the breed currently selected, starting from the entry's name. The picker
            // dialog, the sheet and the body all receive this same holder.
            val remember6 = remember { mutableStateOf(remember5.name) }
            // A null number becomes -2 and so shows empty text. A number of 0 passes the > -1
            // check and shows "0".
            val e = remember {
                mutableStateOf(TextFieldValue(if ((remember5.number ?: -2) > -1) remember5.number.toString() else ""))
            }
            // The scope is passed with sheetState to the picker actions, the sheet content and the
            // body.
            val scope = rememberCoroutineScope()
            // The sheet starts hidden and skips its half-expanded stop. SheetNotHalfExpanded is
            // used to confirm each state change.
            val sheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                confirmValueChange = SheetNotHalfExpanded,
                skipHalfExpanded = true
            )
            // The unchecked cast changes only the static type. At runtime, the same showSaveDialog
            // object reaches TreatmentDoseAction along with the view model, type and nav
            // controller.
            if (showSaveDialog.value) {
                SaveMobDialog(
                    remember5.name,
                    { showSaveDialog.value = false },
                    TreatmentDoseAction(viewModel, type, navController, @Suppress("UNCHECKED_CAST") (showSaveDialog as androidx.compose.runtime.MutableState<Any?>))
                )
            }
            // The dialog receives both the breed selected now and the entry's original name. Its
            // select and close actions get the same flag, scope and sheet state as the sheet.
            if (showBreedPicker.value) {
                BreedPickerDialog(
                    remember6.value,
                    remember5.name,
                    BreedSelectedAction(remember6, remember5, scope, showBreedPicker, sheetState),
                    CloseBreedPickerAction(scope, showBreedPicker, sheetState)
                )
            }
            // Both callbacks only clear the flag, so dismissing and confirming behave alike.
            if (showDuplicateDialog.value) {
                MessageDialog(
                    { showDuplicateDialog.value = false },
                    { showDuplicateDialog.value = false },
                    "Duplicate Mob",
                    "This Mob already exists."
                )
            }
            // The colour resource is read here in composable scope and passed to the sheet layout
            // as a plain Color.
            val backgroundColor = colorResource(R.color.white_background)
            ModalBottomSheetLayout(
                sheetContent = {
                    BreedSelectionContent(h, remember6, remember5, showBreedPicker, scope, sheetState, 1)(this, currentComposer, 0)
                },
                sheetState = sheetState,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                sheetBackgroundColor = backgroundColor
            ) {
                // The body receives every shared holder, so edits made there, in the sheet or in
                // the dialogs all land in the same state.
                MonthlyNumberBody(
                    remember6, isValid, d, e, showSaveDialog, navController, scope, sheetState, remember5,
                    viewModel, type, showDuplicateDialog
                )
            }
        }
    }
}
