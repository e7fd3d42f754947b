/*
 * Keeps two values shared across the app in one singleton object: a DefaultHandler built with the
 * argument 20, and an array of two theme attribute ids. Kotlin creates the object the first time
 * any of its members is read, and then builds both values once.
 */
package app.delivery.ui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.application.dairy.diary.elrinex.presentation.FeedDocketGroup
import dialogs.ConfirmationDialog
import dialogs.InfoDialog
import dialogs.MessageDialog
import formatting.formatQuantity
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import scrolling.isScrolledDown
import support.DefaultHandler
import app.dairy.tasks.TreatmentViewModel
import java.util.Locale

/**
 * Being an object, it has exactly one instance and no constructor, so callers read
 * AppUtils.defaultHandler directly.
 */
object AppUtils {

    /**
     * Every caller gets this same instance, so any state DefaultHandler holds is shared by all of
     * them.
     */
    val defaultHandler = DefaultHandler(20)

    /**
     * The order is fixed: index 0 is the platform theme attribute and index 1 is the app's own
     * R.attr.theme.
     */
    val themeAttributes = intArrayOf(android.R.attr.theme, R.attr.theme)


}
