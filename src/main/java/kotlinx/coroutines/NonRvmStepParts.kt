package kotlinx.coroutines

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ui.state2.DateTimeState
import forms.FormData
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

// App code the minifier parked in kotlinx.coroutines: the non-RVM steps' date state and top bar.

/** The date and time state of the non-RVM form [uiState]. */
fun X(uiState: FormData): DateTimeState = DateTimeState(uiState)

/**
 * A step's top bar: [firstButtonText] (going back a step, when [showFirstButton]) and [secondButtonText]
 * (leaving the activity after [onSecondClick]) above the [title]. The callers pass their edit mode twice
 * ([isEditMode], [isEditing]); their tags already tell an edit from an add.
 */
@Composable
fun h(
    modifier: Modifier,
    showFirstButton: Boolean,
    firstButtonText: String?,
    title: String,
    secondButtonText: String,
    navController: NavHostController,
    isEditMode: Boolean,
    isEditing: Boolean,
    onSecondClick: () -> Unit,
    secondButtonTag: String = "",
    tag: String = "",
) {
    val activity = LocalContext.current as? Activity
    Column(modifier.fillMaxWidth().background(colorResource(R.color.white_background)).padding(16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            if (showFirstButton && firstButtonText != null) {
                Text(firstButtonText, Modifier.testTag(tag).clickable { navController.popBackStack() },
                    color = colorResource(R.color.blue_primary))
            }
            Spacer(Modifier.weight(1f))
            Text(secondButtonText, Modifier.testTag(secondButtonTag).clickable {
                onSecondClick()
                activity?.finish()
            }, color = colorResource(R.color.blue_primary))
        }
        Text(title, Modifier.padding(top = 16.dp), color = colorResource(R.color.heading), fontSize = 24.sp, fontWeight = FontWeight.Bold)
    }
}
