/*
 * Lists the categories for the photo evidence form and writes the tapped one back into the shared
 * view model before going back. CategoryListLoader fills a local list of label pairs. That list is
 * reloaded whenever the view model's fields value changes. The current choice is shown in bold by
 * comparing labels.
 */
package com.application.dairy.diary.photoevidence

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dratano.PhotoEvidenceViewModel
import app.ui.category.CategoryListLoader
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The category list of PhotoEvidenceActivity (kotlinx.coroutines.c0_2.r holds its route). */
object PhotoEvidenceScreens {
    /** The categories of the sales documents' pick list; a tap picks one and goes back to the form. */
    @Composable
    fun SelectReason(navController: NavController, viewModel: PhotoEvidenceViewModel) {
        val categories = remember { mutableStateOf<List<Pair<String, String>>>(emptyList()) }
        // The effect is keyed on the fields value, so a new value restarts the load and the list
        // is replaced. Until the first load finishes, the list is empty and only the head shows.
        LaunchedEffect(viewModel.fields.value) { CategoryListLoader(viewModel, categories).load() }
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            kotlinx.coroutines.c0_2.d(Modifier, "Select Category", "Back", navController, true)
            for ((label, _) in categories.value) {
                Text(label, Modifier.fillMaxWidth().clickable {
                    // Only the label is stored. The second part of each pair is not used on this
                    // page.
                    viewModel.category.value = label
                    navController.popBackStack()
                }.padding(16.dp), color = colorResource(R.color.grey_dark_text),
                    fontWeight = if (label == viewModel.category.value) FontWeight.Bold else FontWeight.Normal)
                Divider()
            }
        }
    }
}
