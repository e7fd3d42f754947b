/*
 * DateField shows a scrolling page with a back header, a date field, notes, the photo list, and
 * Add Photo and Save buttons. PhotoRow draws one photo. Add Photo checks the images permission
 * first: it opens the gallery when access is granted and asks for access otherwise. The permission
 * answer, the gallery launcher and the settings-dialog flag all go to LambdaDispatcher. The page
 * reads and writes the view model's invoiceDateState, notesInput and photos.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.forms

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dialog.BitmapLoader
import app.dratano.PhotoEvidenceItem
import app.dratano.PhotoEvidenceViewModel
import app.ui.category.DownloadedImageSemantics
import app.ui.category.EmptyImageSemantics
import app.ui.category.PermissionDialogContent
import app.ui.category.PhotoEvidenceSaveAction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The photo evidence's form pages that FieldPickerLambda shows. */
object EvidenceForms {
    /**
     * Photo evidence's second step (PhotoEvidenceSteptwo): the date, the notes and the photos, then "Save"
     * (PhotoEvidenceSaveAction). A photo comes from the gallery once the images permission is granted; when it is
     * refused, a dialog offers the app's settings (PermissionDialogContent).
     */
    @Composable
    fun DateField(navController: NavController, viewModel: PhotoEvidenceViewModel) {
        val context = LocalContext.current
        // From API 33, image reads need READ_MEDIA_IMAGES, and earlier versions need
        // READ_EXTERNAL_STORAGE. The check and the request below both use whichever applies.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        // This flag shows the Photo Access dialog. The permission-result handler receives it, and
        // Cancel or a dismiss clears it.
        val showSettings = remember { mutableStateOf(false) }
        // The first Save tap sets this flag, which then disables the button. Nothing on this page
        // clears it again.
        val saving = remember { mutableStateOf(false) }
        // The gallery returns the picked uri, or null when closed without a choice.
        // CompositeLambda then gets that uri with kind 18, the view model and the context.
        val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> app.ui.lambdas.CompositeLambda(18, viewModel, context).invoke(uri) }
        // The context is cast to Activity here, so this page must be hosted directly by an
        // Activity or the cast throws.
        val askPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            app.ui.LambdaDispatcher(gallery, context, showSettings, com.google.accompanist.permissions.a_2(permission, context, context as android.app.Activity), 12)(granted)
        }
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).verticalScroll(rememberScrollState())) {
            kotlinx.coroutines.c0_2.d(Modifier, viewModel.title.value.text, "Back", navController, true)
            Column(Modifier.padding(start = 12.dp, top = 12.dp)) {
                app.parked.k_2.f(Modifier.padding(bottom = 15.dp), "DATE", viewModel.invoiceDateState.value, "Select Date") {
                    // This lambda opens a DatePickerDialog preset from the field's current
                    // dd/MM/yyyy text.
                    val shown = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                    // When the text is empty or not in that form, parse throws inside runCatching
                    // and the calendar keeps today.
                    val date = Calendar.getInstance().apply { runCatching { time = shown.parse(viewModel.invoiceDateState.value)!! } }
                    // The picker's months are zero-based, hence month + 1. Day 5 with month index
                    // 2 and year Y is written as 05/03/Y, the form the parse above reads back.
                    DatePickerDialog(context, { _, year, month, day ->
                        viewModel.invoiceDateState.value = String.format(Locale.ENGLISH, "%02d/%02d/%04d", day, month + 1, year)
                    }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
                }
                app.parked.k_2.c(Modifier.padding(bottom = 15.dp), "NOTES", "Enter Notes", 32000, viewModel.notesInput, 6)
                Text("PHOTOS", color = colorResource(R.color.grey_dark_faint_text))
                // One row is drawn per photo. Reading photos.value here makes the page recompose
                // when the list is replaced.
                for (photo in viewModel.photos.value) PhotoRow(photo)
                // With access already granted, the gallery opens at once for any image type.
                // Otherwise the system prompt appears, and its answer goes to askPermission's
                // callback.
                OutlinedButton(onClick = {
                    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) gallery.launch("image/*")
                    else askPermission.launch(permission)
                }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp, end = 12.dp)) { Text("Add Photo +", color = colorResource(R.color.green_dairy)) }
                // The date state's cast is unchecked, and navController must really be a
                // NavHostController or this cast throws.
                @Suppress("UNCHECKED_CAST")
                val save = PhotoEvidenceSaveAction(viewModel, viewModel.invoiceDateState as MutableState<Any?>, navController as NavHostController, 1)
                buttons.Buttons.ActionButton(Modifier.padding(top = 24.dp, end = 12.dp, bottom = 20.dp), "Save", {
                    // saving is set before the action runs, so the button turns disabled from the
                    // next recomposition on.
                    saving.value = true
                    save()
                }, !saving.value)
            }
        }
        // Tapping outside the dialog and pressing Cancel both clear the flag. The confirm button
        // comes from PermissionDialogContent.
        if (showSettings.value) {
            AlertDialog(
                onDismissRequest = { showSettings.value = false },
                title = { Text("Photo Access") },
                text = { Text("Allow Farm Diary to access your photos in the app's settings to add photo evidence.") },
                confirmButton = { PermissionDialogContent(showSettings, context, 0)() },
                dismissButton = { TextButton(onClick = { showSettings.value = false }) { Text(stringResource(R.string.cancel)) } },
            )
        }
    }

    /** A photo's preview and file name. */
    @Composable
    fun PhotoRow(photo: PhotoEvidenceItem) {
        val context = LocalContext.current
        // The bitmap slot is keyed on filePath, so a row given another photo starts empty rather
        // than showing the old image.
        val bitmap = remember(photo.filePath) { mutableStateOf<Bitmap?>(null) }
        // The effect restarts when filePath changes and cancels the earlier run. BitmapLoader gets
        // the context, the path and the state to fill.
        LaunchedEffect(photo.filePath) { BitmapLoader(context, photo.filePath, bitmap) }
        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            val image = bitmap.value
            // Until a bitmap arrives, a 56dp grey box holds the image's place, so the row keeps
            // its size. The two carry different semantics properties, which tells a loaded image
            // from an empty one.
            if (image != null) Image(image.asImageBitmap(), null, Modifier.size(56.dp).semantics(properties = DownloadedImageSemantics))
            else Box(Modifier.size(56.dp).background(colorResource(R.color.grey_theme)).semantics(properties = EmptyImageSemantics))
            Text(photo.title, Modifier.padding(start = 12.dp), color = colorResource(R.color.grey_dark_text))
        }
    }
}
