/*
 * Renders the paddock edit form over the view model's name and size fields, and hands Save to
 * SaveElrinexAction together with a local invalid flag. The action either stores the paddock or
 * sets that flag. Typing in either field clears the flag, so the message shows only until the next
 * edit. The composer-taking entry point wraps the composable for callers that pass a composer and
 * a changed value.
 */
package paddockscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.application.dairy.diary.paddock.presentation.SaveElrinexAction
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import paddockedit.ElrinexEditViewModel

/**
 * PaddockActivity's edit route (ComposeLambda kind 15): the paddock's name and area; Save (SaveElrinexAction mode 1)
 * stores it and ends the activity ("FinishActivity"), or keeps the form with a message while the input is invalid.
 */
object ElrinexEditScreen {
    /** [content] as ComposeLambda kind 15 calls it, with the decompiled code's composer. */
    @JvmStatic
    @JvmName("contentWithComposer")
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun content(navController: NavHostController, viewModel: ElrinexEditViewModel, composer: androidx.compose.runtime.Composer, changed: Int) {
        // The composable lambda is cast to its (Composer, Int) form and invoked with changed 1, so
        // the caller's changed argument has no effect.
        val body: @Composable () -> Unit = { content(navController, viewModel) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    @Composable
    fun content(navController: NavHostController, viewModel: ElrinexEditViewModel) {
        // Remembered for this route's composition, so the flag starts false each time the route is
        // entered again.
        val invalid = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            Text("Edit Paddock", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp,
                modifier = Modifier.fillMaxWidth().background(colorResource(R.color.green_dairy)).padding(16.dp))
            Column(Modifier.padding(16.dp)) {
                // Each keystroke writes straight into the view model's state, which is what the
                // save reads, and hides any message.
                OutlinedTextField(viewModel.nameField.value, { viewModel.nameField.value = it; invalid.value = false },
                    Modifier.fillMaxWidth(), label = { Text("Name") }, singleLine = true)
                // The area is kept as typed; nothing here checks that it is a number.
                OutlinedTextField(viewModel.sizeField.value, { viewModel.sizeField.value = it; invalid.value = false },
                    Modifier.fillMaxWidth(), label = { Text("Area (ha)") }, singleLine = true)
                // Shown only while the flag that SaveElrinexAction was given stays true.
                if (invalid.value) Text("Enter a name no other paddock has and an area above 0", color = colorResource(R.color.remove_border))
                // Only the name and area are editable here, so the view model's areaField and
                // notesField keep whatever edit loaded into them.
                Button(SaveElrinexAction(viewModel, navController, invalid), Modifier.padding(vertical = 8.dp)) { Text("Save") }
            }
        }
    }
}
