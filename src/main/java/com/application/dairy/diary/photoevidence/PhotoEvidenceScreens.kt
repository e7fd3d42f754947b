package com.application.dairy.diary.photoevidence

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.dialog.BitmapLoader
import app.dratano.PhotoEvidenceItem
import app.dratano.PhotoEvidenceViewModel
import app.ui.category.CategoryListLoader
import app.ui.category.DownloadedImageSemantics
import app.ui.category.EmptyImageSemantics
import app.ui.category.OpenAppSettingsAction
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The steps of PhotoEvidenceActivity (kotlinx.coroutines.c0_2.r holds their routes). */
object PhotoEvidenceScreens {
    /** The green bar of each step: its [title], and [leftText] which runs [onLeft]. */
    @Composable
    private fun TopBar(title: String, leftText: String, onLeft: () -> Unit) {
        Box(Modifier.fillMaxWidth().background(colorResource(R.color.green_dairy)).padding(horizontal = 12.dp, vertical = 14.dp)) {
            Text(leftText, Modifier.align(Alignment.CenterStart).clickable(onClick = onLeft), color = colorResource(R.color.white_all))
            Text(title, Modifier.align(Alignment.Center), color = colorResource(R.color.white_all), fontWeight = FontWeight.Bold)
        }
    }

    @Composable
    private fun Label(text: String) =
        Text(text, Modifier.padding(top = 16.dp, bottom = 6.dp), fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text))

    @Composable
    private fun GreenButton(text: String, enabled: Boolean = true, onClick: () -> Unit) = Button(
        onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy)),
    ) { Text(text, color = colorResource(R.color.white_all)) }

    /** The title and the category; "Next" is enabled once both are given. Cancel ends the activity. */
    @Composable
    fun EvidenceForm(activity: PhotoEvidenceActivity, navController: NavController, viewModel: PhotoEvidenceViewModel) {
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState())) {
            TopBar(if (!viewModel.isEditing) "Add Photo Evidence" else "Edit Photo Evidence", stringResource(R.string.cancel)) { activity.finish() }
            Column(Modifier.padding(horizontal = 12.dp)) {
                Label("TYPE")
                Text("Evidence", fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
                Label("TITLE")
                OutlinedTextField(
                    value = viewModel.title.value,
                    onValueChange = { if (it.text.length <= 80) viewModel.title.value = it },
                    placeholder = { Text("Enter Title") },
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 6,
                )
                Label("CATEGORY")
                Row(Modifier.fillMaxWidth().clickable { navController.navigate("PhotoEvidenceSelectReason") }.padding(vertical = 12.dp)) {
                    val category = viewModel.category.value
                    Text(category.ifEmpty { "Select Category" }, Modifier.weight(1f),
                        color = colorResource(if (category.isEmpty()) R.color.grey_dark_faint_text else R.color.grey_dark_text))
                    Text("›", color = colorResource(R.color.grey_dark_text))
                }
                Divider()
                // Next stays disabled until the title and the category are both given.
                GreenButton("Next", viewModel.title.value.text.isNotEmpty() && viewModel.category.value.isNotEmpty()) {
                    navController.navigate("PhotoEvidenceSteptwo")
                }
            }
        }
    }

    /** The categories of the sales documents' pick list; a tap picks one and goes back to the form. */
    @Composable
    fun SelectReason(navController: NavController, viewModel: PhotoEvidenceViewModel) {
        val categories = remember { mutableStateOf<List<Pair<String, String>>>(emptyList()) }
        LaunchedEffect(viewModel.fields.value) { CategoryListLoader(viewModel, categories).load() }
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            TopBar("Select Category", "Back") { navController.popBackStack() }
            for ((label, _) in categories.value) {
                Text(label, Modifier.fillMaxWidth().clickable {
                    viewModel.category.value = label
                    navController.popBackStack()
                }.padding(16.dp), color = colorResource(R.color.grey_dark_text),
                    fontWeight = if (label == viewModel.category.value) FontWeight.Bold else FontWeight.Normal)
                Divider()
            }
        }
    }

    /**
     * The date, the notes and the photos, then "Save". A photo comes from the gallery once the images
     * permission is granted; when it is refused, a dialog offers the app's settings.
     */
    @Composable
    fun StepTwo(activity: PhotoEvidenceActivity, navController: NavController, viewModel: PhotoEvidenceViewModel) {
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        val showSettings = remember { mutableStateOf(false) }
        val saving = remember { mutableStateOf(false) }
        val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) viewModel.addPhoto(activity, uri) }
        val askPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) gallery.launch("image/*") else showSettings.value = true
        }
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState())) {
            TopBar(viewModel.title.value.text, "Back") { navController.popBackStack() }
            Column(Modifier.padding(horizontal = 12.dp)) {
                Label("DATE")
                Text(viewModel.invoiceDateState.value, Modifier.fillMaxWidth().clickable {
                    val parts = viewModel.invoiceDateState.value.split("/").map { it.toInt() }
                    DatePickerDialog(activity, { _, year, month, day ->
                        viewModel.invoiceDateState.value = String.format("%02d/%02d/%04d", day, month + 1, year)
                    }, parts[2], parts[1] - 1, parts[0]).show()
                }.padding(vertical = 12.dp), color = colorResource(R.color.grey_dark_text))
                Divider()
                Label("NOTES")
                OutlinedTextField(value = viewModel.notesInput.value, onValueChange = { viewModel.notesInput.value = it },
                    placeholder = { Text("Enter Notes") }, modifier = Modifier.fillMaxWidth())
                Label("PHOTOS")
                for (photo in viewModel.photos.value) PhotoRow(activity, photo)
                OutlinedButton(onClick = {
                    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) gallery.launch("image/*")
                    else askPermission.launch(permission)
                }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) { Text("Add Photo +", color = colorResource(R.color.green_dairy)) }
                GreenButton("Save", !saving.value) {
                    saving.value = true
                    viewModel.save { activity.finishWithResult(it) }
                }
            }
        }
        if (showSettings.value) {
            AlertDialog(
                onDismissRequest = { showSettings.value = false },
                title = { Text("Photo Access") },
                text = { Text("Allow Farm Diary to access your photos in the app's settings to add photo evidence.") },
                confirmButton = { TextButton(onClick = OpenAppSettingsAction(showSettings, activity, 0)) { Text("Settings") } },
                dismissButton = { TextButton(onClick = { showSettings.value = false }) { Text(stringResource(R.string.cancel)) } },
            )
        }
    }

    /** A photo's preview and file name. */
    @Composable
    private fun PhotoRow(activity: PhotoEvidenceActivity, photo: PhotoEvidenceItem) {
        val bitmap = remember(photo.filePath) { mutableStateOf<Bitmap?>(null) }
        LaunchedEffect(photo.filePath) { BitmapLoader(activity, photo.filePath, bitmap) }
        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            val image = bitmap.value
            if (image != null) Image(image.asImageBitmap(), null, Modifier.size(56.dp).semantics(properties = DownloadedImageSemantics))
            else Box(Modifier.size(56.dp).background(colorResource(R.color.grey_theme)).semantics(properties = EmptyImageSemantics))
            Text(photo.title, Modifier.padding(start = 12.dp), color = colorResource(R.color.grey_dark_text))
        }
    }
}
