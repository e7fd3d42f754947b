// kotlinx.coroutines.c0_2 is a minified class into which R8 merged androidx.compose.animation's AnimatedVisibilityKt
// (k = AnimatedVisibility(visible, modifier, enter, exit, label, content), j = the same in a ColumnScope; bridges:
// the decompiled code passes the explicit Composer, $changed and $default arguments, handed on unchanged to the
// compiled library method), the app's custom product screen (q), its photo evidence screens (r), the screens'
// title bar (b, c, g), today's date as the forms show it (K) and the green bar of a page (d).
package kotlinx.coroutines

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.land.AgriProductRequest
import callbacks.DuplicateFoundCallback
import callbacks.NoDuplicateCallback
import callbacks.ProcessResultCallback
import com.application.dairy.diary.customproduct.CustomProductActivity
import com.application.dairy.diary.customproduct.CustomProductViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.dratano.PhotoEvidenceViewModel
import com.application.dairy.diary.photoevidence.PhotoEvidenceActivity
import com.application.dairy.diary.photoevidence.PhotoEvidenceScreens
import dialogs.ConfirmDialog
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

object c0_2 {
    /** The network [context] is on: "WIFI", "MOBILE", or "" with none (the feed docket's download asks before it uses mobile data). */
    @JvmStatic
    fun S(context: android.content.Context): String {
        val manager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ""
        return when {
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            else -> ""
        }
    }

    /** Whether the app has a network (the red pages' download checks it first). */
    @JvmStatic
    fun T(): Boolean = S(app.compose.support.ComposeUtils.getAppContext()).isNotEmpty()

    /** The space under a list, so that its last row clears the record button over the bottom bar (the lists' footer). */
    @JvmStatic
    fun n(composer: androidx.compose.runtime.Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (listFooter as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed)
    }

    private val listFooter: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Spacer(Modifier.padding(bottom = 96.dp))
    }

    /**
     * A step's top bar ([title] with [cancelText], which goes back), as the drug's details summary calls it; [c] is the
     * same bar where more than Cancel may sit (none here).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(modifier: Modifier, elevated: Boolean, icon: Any?, title: String, cancelText: String, navController: androidx.navigation.NavHostController,
          showBack: Boolean, loading: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        val bar: @Composable () -> Unit = {
            androidx.compose.foundation.layout.Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween) {
                Text(title, fontWeight = FontWeight.Bold, fontSize = 22.sp, color = colorResource(R.color.heading))
                Text(cancelText, color = colorResource(R.color.blue_primary),
                    modifier = Modifier.clickable { navController.popBackStack() }.padding(4.dp))
            }
        }
        (bar as androidx.compose.runtime.internal.ComposableLambda).invoke(composer, 0)
    }

    @JvmStatic
    fun k(vararg args: Any?) {
        k0.ComposeJvm.call("androidx.compose.animation.AnimatedVisibilityKt", "AnimatedVisibility", *args)
    }

    /**
     * CustomProductActivity's screen: the product of the view model's selected item, its name to change and
     * "Save", refused while another active product of its category has that name, and "Remove". Either ends
     * the activity with RESULT_OK (request 116), a removal with "arg_deleted".
     */
    @JvmStatic
    @Composable
    fun q(activity: CustomProductActivity, viewModel: CustomProductViewModel, title: String? = null) {
        Column(Modifier.fillMaxSize().background(colorResource(R.color.white_background))) {
            TopAppBar(title = { Text(title ?: "Custom Product", color = colorResource(R.color.white_all)) }, backgroundColor = colorResource(R.color.green_dairy))
            val product = viewModel.selectedItem.value as AgriProductRequest? ?: return@Column
            var name by remember(product.id) { mutableStateOf(product.name ?: "") }
            var duplicate by remember(product.id) { mutableStateOf(false) }
            var confirmRemove by remember(product.id) { mutableStateOf(false) }
            val finish = { deleted: Boolean ->
                ProcessResultCallback {
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("arg_deleted", deleted))
                    activity.finish()
                }
            }
            Column(Modifier.padding(16.dp)) {
                Text("PRODUCT TYPE", fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text))
                Text(viewModel.productType.value as String, fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it; duplicate = false },
                    label = { Text("Product Name") },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    isError = duplicate,
                )
                if (duplicate) {
                    Text("A product with this name already exists.", color = colorResource(R.color.overdue_red), fontSize = 12.sp)
                }
                Button(
                    onClick = {
                        val changed = product.copy(name = name.trim())
                        viewModel.checkDuplicate(changed, DuplicateFoundCallback { duplicate = true }, NoDuplicateCallback {
                            viewModel.processProduct(changed, k0_2.b, finish(false))
                        })
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy)),
                ) { Text("Save", color = colorResource(R.color.white_all)) }
                OutlinedButton(onClick = { confirmRemove = true }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    Text("Remove", color = colorResource(R.color.overdue_red))
                }
            }
            if (confirmRemove) {
                ConfirmDialog(
                    msg = "Are you sure you wish to remove this product?",
                    onDismissRequest = { confirmRemove = false },
                    onConfirmRequest = { confirmRemove = false; viewModel.processProduct(product.copy(active = "false"), k0_2.b, finish(true)) },
                    title = "Remove Product",
                )
            }
        }
    }

    /**
     * The green bar of a page: its [title] and, when [showLeftButton], [leftButtonText] on the left, which goes back
     * (and ends the activity from its first page).
     */
    @JvmStatic
    @Composable
    fun d(modifier: Modifier, title: String, leftButtonText: String, navController: androidx.navigation.NavController, showLeftButton: Boolean) {
        androidx.compose.foundation.layout.Box(modifier.fillMaxWidth().background(colorResource(R.color.green_dairy)).padding(horizontal = 12.dp, vertical = 14.dp)) {
            if (showLeftButton) {
                Text(leftButtonText, Modifier.align(androidx.compose.ui.Alignment.CenterStart).clickable {
                    if (!navController.popBackStack()) (navController.context as Activity).finish()
                }, color = colorResource(R.color.white_all))
            }
            Text(title, Modifier.align(androidx.compose.ui.Alignment.Center), color = colorResource(R.color.white_all), fontWeight = FontWeight.Bold)
        }
    }

    /**
     * PhotoEvidenceActivity's screens, one route each: the form (title and category, ProductComposables.addEvidenceScreen),
     * the category list (PhotoEvidenceSelectReason), then date, notes and photos with the save (PhotoEvidenceSteptwo,
     * EvidenceForms.DateField); FieldPickerLambda shows the first and the last.
     */
    @JvmStatic
    @Composable
    fun r(activity: PhotoEvidenceActivity, viewModel: PhotoEvidenceViewModel, title: String) {
        val navController = rememberNavController()
        NavHost(navController, startDestination = title) {
            composable(title) { app.ui.category.FieldPickerLambda(navController, viewModel, 0, 1).render() }
            composable("PhotoEvidenceSelectReason") { PhotoEvidenceScreens.SelectReason(navController, viewModel) }
            composable("PhotoEvidenceSteptwo") { app.ui.category.FieldPickerLambda(navController, viewModel, 0, 0).render() }
            // Where CompositeLambda 17 goes once the evidence is stored: the activity ends with what it put in the
            // saving page's saved state.
            composable("SaveActivity") {
                val state = navController.previousBackStackEntry?.savedStateHandle
                val saved = android.os.Bundle().apply {
                    for (key in listOf("arg_record_id", "arg_category", "externalid", "sfid", "paname", "invoicedate")) putString(key, state?.get<String>(key))
                }
                androidx.compose.runtime.LaunchedEffect(Unit) { activity.finishWithResult(saved) }
            }
        }
    }

    /** AnimatedVisibility(visible, modifier, enter, exit, label, content) in a ColumnScope ([scope]). */
    @JvmStatic
    fun j(vararg args: Any?) {
        k0.ComposeJvm.call("androidx.compose.animation.AnimatedVisibilityKt", "AnimatedVisibility", *args)
    }

    /** Today as the forms show a date: dd/MM/yyyy. */
    @JvmStatic
    fun K(): String = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(java.util.Date())

    /**
     * A screen's title bar: [title] in the middle; with [showBack] a back link ([backText], else "Back") that goes
     * back; with [actionText] a link on the right that runs [onAction], or without one ends the activity
     * ([finishActivity]) or goes back. [showInfo] adds an info mark after the title.
     */
    @Composable
    private fun TitleBar(
        modifier: Modifier?, showBack: Boolean, backText: String?, title: String, actionText: String?,
        navController: androidx.navigation.NavController, showInfo: Boolean, finishActivity: Boolean, onAction: (() -> Unit)?,
    ) {
        val context = androidx.compose.ui.platform.LocalContext.current
        androidx.compose.foundation.layout.Box((modifier ?: Modifier).fillMaxWidth().background(colorResource(R.color.green_dairy))
            .padding(horizontal = 12.dp, vertical = 14.dp)) {
            if (showBack) {
                Text("< " + (backText ?: "Back"), Modifier.align(androidx.compose.ui.Alignment.CenterStart)
                    .clickable { navController.popBackStack() }, color = colorResource(R.color.white_all))
            }
            Text(if (showInfo) "$title \u24D8" else title, Modifier.align(androidx.compose.ui.Alignment.Center),
                color = colorResource(R.color.white_all), fontWeight = FontWeight.Bold)
            if (actionText != null) {
                Text(actionText, Modifier.align(androidx.compose.ui.Alignment.CenterEnd).clickable {
                    when {
                        onAction != null -> onAction()
                        finishActivity && context is Activity -> context.finish()
                        else -> navController.popBackStack()
                    }
                }, color = colorResource(R.color.white_all))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun titleBar(
        composer: androidx.compose.runtime.Composer, modifier: Modifier?, showBack: Boolean, backText: String?, title: String,
        actionText: String?, navController: androidx.navigation.NavController, showInfo: Boolean, finishActivity: Boolean, onAction: (() -> Unit)?,
    ) {
        val content: @Composable () -> Unit = { TitleBar(modifier, showBack, backText, title, actionText, navController, showInfo, finishActivity, onAction) }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /** The title bar as the land application's first step calls it (its Cancel ends the activity). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun g(
        modifier: Modifier?, showBack: Boolean, backText: String?, title: String, actionText: String?,
        navController: androidx.navigation.NavController, showInfo: Boolean, finishActivity: Boolean, onAction: (() -> Unit)?,
        p10: Any?, p11: Any?, p12: Any?, p13: Any?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = titleBar(composer, modifier, showBack, backText, title, actionText, navController, showInfo, finishActivity, onAction)

    /** The title bar of a land application's product: [actionText] runs [onAction]. */
    @JvmStatic
    @Composable
    fun g(modifier: Modifier = Modifier, title: String, actionText: String?, navController: androidx.navigation.NavController,
          showInfo: Boolean = false, onAction: (() -> Unit)? = null) =
        TitleBar(modifier, false, null, title, actionText, navController, showInfo, false, onAction)

    /** The title bar with a back link (a picker's header); its flags other than [showBack] show nothing more. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(
        modifier: Modifier?, showBack: Boolean, backText: String?, title: String, actionText: String?,
        navController: androidx.navigation.NavController, showInfo: Boolean, finishActivity: Boolean, p9: Boolean,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = titleBar(composer, modifier, showBack, backText, title, actionText, navController, showInfo, finishActivity, null)

    /** The title bar with a back link and an action (a picker's or a note's header); [showInfo] shows nothing more. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun c(
        modifier: Modifier?, showBack: Boolean, backText: String?, title: String, actionText: String?,
        navController: androidx.navigation.NavController, showInfo: Boolean, finishActivity: Boolean, p9: Any?, p10: Any?, p11: Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = titleBar(composer, modifier, showBack, backText, title, actionText, navController, false, finishActivity, null)

    /** The same title bar from a composable caller. */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun c(
        modifier: Modifier?, showBack: Boolean, backText: String?, title: String, actionText: String?,
        navController: androidx.navigation.NavController, showInfo: Boolean, finishActivity: Boolean, p9: Any?, p10: Any?, p11: Any?,
    ) = TitleBar(modifier, showBack, backText, title, actionText, navController, false, finishActivity, null)
}
