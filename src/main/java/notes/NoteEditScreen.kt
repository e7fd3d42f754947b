package notes

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.dairy.tasks.TreatmentViewModel
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import com.application.dairy.diary.paddock.presentation.ElrinexHistorySave
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Add Note (ELRINEX_ADD_NOTE) of the paddock [elrinex], as AppHelpers.noteEditScreen lays it out: the date (today at
 * first, "(Today)" marked) and notes of at most 255 characters; Save (ElrinexHistorySave kind 0) is enabled once the
 * notes hold more than spaces.
 */
@Composable
fun NoteEditScreen(navigator: NavHostController, viewModel: TreatmentViewModel, elrinex: PaddockHistoryModel) {
    val dateText = remember { mutableStateOf(SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date()) + " (Today)") }
    val notesText = remember { mutableStateOf(TextFieldValue("")) }
    // The picker starts at the current day.
    val calendar = Calendar.getInstance()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background)).padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton({ navigator.popBackStack() }) { Text("Back", color = colorResource(R.color.green_dairy)) }
            Text("Add Note", style = MaterialTheme.typography.h6, color = colorResource(R.color.grey_dark_text))
        }
        Text("DATE", fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
        Text(dateText.value, Modifier.fillMaxWidth().clickable {
            DatePickerDialog(context, R.style.Dialogs, { _, y, m, d ->
                val picked = Calendar.getInstance().apply { set(y, m, d) }
                val today = calendar.get(Calendar.YEAR) == y && calendar.get(Calendar.MONTH) == m && calendar.get(Calendar.DAY_OF_MONTH) == d
                dateText.value = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(picked.time) + if (today) " (Today)" else ""
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }.padding(vertical = 12.dp))
        OutlinedTextField(notesText.value, { if (it.text.length <= 255) notesText.value = it }, Modifier.fillMaxWidth().padding(top = 15.dp),
            label = { Text("NOTES") }, minLines = 3)
        // Whitespace-only notes cannot be saved: "  " trims to an empty string.
        val canSave = notesText.value.text.trim().isNotEmpty() && dateText.value.isNotEmpty()
        Button(ElrinexHistorySave(viewModel, elrinex, notesText, dateText, navigator, 0), Modifier.fillMaxWidth().padding(top = 62.dp),
            enabled = canSave, colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy), contentColor = Color.White),
        ) { Text("Save") }
    }
}
