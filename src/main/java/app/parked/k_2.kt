package app.parked

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import android.os.Bundle
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import app.dairy.support.TreatmentUtils
import org.threeten.bp.jdk8.Jdk8Methods
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The members of the minifier's merged class k_2 that the app calls. The minifier had parked it in
 * kotlin.jvm.internal, where the test host (Robolectric) loads classes outside the app's class loader.
 */
object k_2 {
    /** The text of the raw resource [id]. */
    @JvmStatic
    fun U(id: Int, context: Context): String? =
        context.resources.openRawResource(id).bufferedReader().use { it.readText() }

    /** Logs the analytics event [name] with [params]. */
    @JvmStatic
    fun Q(name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(MainApplication.appContext).logEvent(name, params)
    }

    /** Shows [message] in a short toast (the farm practices entry, ElrinexNavigationAction). */
    @JvmStatic
    fun T(context: Context, message: String) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    // withholding: analytics events with the farm source id
    /** The date field of the end use page (the field of app.parked.f). */
    @androidx.compose.runtime.Composable
    fun f(modifier: androidx.compose.ui.Modifier, label: String, selectedDate: String, hint: String, onClick: () -> Unit) =
        app.parked.f(modifier, label, selectedDate, hint, onClick)

    /** The date field ([f]) as the decompiled code calls it (ComposeLambda kind 17). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun f(changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier,
          label: String, selectedDate: String, hint: String, onClick: () -> Unit) {
        val content: @androidx.compose.runtime.Composable () -> Unit = { app.parked.f(modifier, label, selectedDate, hint, onClick) }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /** Logs the analytics event [name] with "Farm_Source_ID" ("Unknown" while none is known). */
    @JvmStatic
    fun P(name: String) {
        val bundle = Bundle()
        val source = TreatmentUtils.cachedLabel
        bundle.putString("Farm_Source_ID", if (source.isNullOrEmpty()) "Unknown" else source)
        Q(name, bundle)
    }

    /**
     * The red pages' manual download (DoseActionLambda kind 2): the file [fileId] (a ContentVersion of the org) into the
     * app's folder "redpages", in [viewModel]'s scope. [granted] tells whether the permissions asked were given; the
     * app's own folder needs none.
     */
    @JvmStatic
    fun K(viewModel: app.dairy.tasks.TreatmentViewModel, fileId: String, granted: Boolean) {
        val user = viewModel.currentUser ?: return
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            try {
                val connection = java.net.URL(user.instanceServer + "/services/data/${com.salesforce.androidsdk.rest.RestRequest.API_VERSION}/sobjects/ContentVersion/$fileId/VersionData")
                    .openConnection() as java.net.HttpURLConnection
                try {
                    connection.setRequestProperty("Authorization", "Bearer ${user.authToken}")
                    if (connection.responseCode != 200) return@launch
                    val folder = java.io.File(MainApplication.appContext.filesDir, "redpages").apply { mkdirs() }
                    connection.inputStream.use { input -> java.io.File(folder, "$fileId.pdf").outputStream().use { input.copyTo(it) } }
                } finally {
                    connection.errorStream?.close()
                    connection.disconnect()
                }
            } catch (e: java.io.IOException) {
                // No connection: the file stays as it was until the next download.
            }
        }
    }

    // DairyUtils: ThreeTen's Jdk8Methods, which the minifier merged into k_2
    /** Jdk8Methods.requireNonNull(value, parameterName): [value], or a NullPointerException naming it. */
    @JvmStatic
    fun <T> V(value: T?, parameterName: String): T = Jdk8Methods.requireNonNull<T>(value, parameterName)

    /** Jdk8Methods.safeToInt(value): [value] as an Int, or an ArithmeticException when it does not fit. */
    @JvmStatic
    fun b0(value: Long): Int = Jdk8Methods.safeToInt(value)

    // Main screen
    /** navArgument(name) { builder() }: a named argument of a route. */
    @JvmStatic
    fun R(name: String, builder: Function1<androidx.navigation.NavArgumentBuilder, Unit>): androidx.navigation.NamedNavArgument =
        androidx.navigation.navArgument(name) { builder(this) }

    // Photo evidence and feedback: a form's text fields
    /**
     * A text field under [label] bound to [state], keeping at most [maxLength] characters and showing up to [maxLines]
     * lines; [placeholder] while it is empty.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun c(
        modifier: androidx.compose.ui.Modifier, label: String, placeholder: String, maxLength: Int,
        state: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>, maxLines: Int,
    ) {
        androidx.compose.foundation.layout.Column(modifier.fillMaxWidth()) {
            androidx.compose.material.Text(label, color = androidx.compose.ui.res.colorResource(nz.co.pelsatra.mobile.fonterra.dqmsApp.R.color.grey_dark_faint_text))
            androidx.compose.material.OutlinedTextField(state.value, { if (it.text.length <= maxLength) state.value = it },
                androidx.compose.ui.Modifier.fillMaxWidth().padding(end = 12.dp), placeholder = { androidx.compose.material.Text(placeholder) },
                singleLine = maxLines == 1, maxLines = maxLines)
        }
    }

    /** The same text field as a single or several lines ([singleLine]), bound to [textState], with no placeholder. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun c(
        modifier: androidx.compose.ui.Modifier, label: String, maxLength: Int, singleLine: Boolean,
        textState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>, maxLines: Int,
    ) = c(modifier, label, "", maxLength, textState, if (singleLine) 1 else maxLines)

    // Monthly numbers
    /**
     * A number field under [title]: digits (and a point), at most [maxLength] of them, taken only while the number
     * stays within [minValue]..[maxValue]; the keyboard's Done runs [onDone]. Its callers hand the field's state in
     * as [errorState] too.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun n(
        modifier: androidx.compose.ui.Modifier, title: String, maxLength: Int, minValue: Int,
        valueState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
        errorState: androidx.compose.runtime.MutableState<*>, keyboardOptions: androidx.compose.foundation.text.KeyboardOptions,
        onDone: () -> Unit, maxValue: Int,
    ) {
        androidx.compose.material.OutlinedTextField(
            valueState.value,
            { value ->
                val text = value.text
                val number = text.toDoubleOrNull()
                if (text.length <= maxLength && text.all { it.isDigit() || it == '.' } && (text.isEmpty() || number != null && number >= minValue && number <= maxValue)) {
                    valueState.value = value
                }
            },
            modifier.fillMaxWidth(),
            label = { androidx.compose.material.Text(title) },
            keyboardOptions = keyboardOptions.copy(imeAction = androidx.compose.ui.text.input.ImeAction.Done),
            keyboardActions = androidx.compose.foundation.text.KeyboardActions(onDone = { onDone() }),
            singleLine = true,
        )
    }

    // Land application: the Application Type and Product fields, and the amount fields
    /**
     * A text field: [label] above it ([placeholder] while empty), at most [maxLength] characters; [valueState]
     * holds what is typed; the keyboard is [keyboardOptions], and its action runs [onDone]. [maxLines] 0 lets it
     * grow; [singleLine] keeps it to one line; [readOnly] takes nothing.
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun e(
        modifier: androidx.compose.ui.Modifier, label: String, placeholder: String?, maxLength: Int, singleLine: Boolean,
        readOnly: Boolean, valueState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
        keyboardOptions: androidx.compose.foundation.text.KeyboardOptions, maxLines: Int, isError: Boolean, onDone: (() -> Unit)?,
    ) {
        androidx.compose.foundation.layout.Column(modifier.fillMaxWidth()) {
            androidx.compose.material.Text(label, color = androidx.compose.ui.res.colorResource(nz.co.pelsatra.mobile.fonterra.dqmsApp.R.color.grey_dark_faint_text))
            androidx.compose.material.OutlinedTextField(
                valueState.value,
                { value -> if (value.text.length <= maxLength) valueState.value = value },
                androidx.compose.ui.Modifier.fillMaxWidth(),
                readOnly = readOnly,
                placeholder = placeholder?.let { { androidx.compose.material.Text(it) } },
                isError = isError,
                keyboardOptions = keyboardOptions,
                keyboardActions = androidx.compose.foundation.text.KeyboardActions(onDone = { onDone?.invoke() }),
                singleLine = singleLine,
                maxLines = if (singleLine) 1 else if (maxLines > 0) maxLines else Int.MAX_VALUE,
                minLines = if (singleLine) 1 else 3,
            )
        }
    }

    /** The text field ([e]) as the decompiled code calls it (ComposeLambda's milk withholding period). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun e(
        modifier: androidx.compose.ui.Modifier, label: String, placeholder: String?, maxLength: Int, singleLine: Boolean,
        readOnly: Boolean, valueState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
        keyboardOptions: androidx.compose.foundation.text.KeyboardOptions, maxLines: Int, isError: Boolean, onDone: (() -> Unit)?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            e(modifier, label, placeholder, maxLength, singleLine, readOnly, valueState, keyboardOptions, maxLines, isError, onDone)
        }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /** The search field ([app.parked.h]) as the decompiled non-RVM search calls it: text, focus, typing, has text, empty. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun h(modifier: androidx.compose.ui.Modifier?, textContent: androidx.compose.runtime.MutableState<*>, p2: Any?,
          highlighted: androidx.compose.runtime.MutableState<*>, onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
          hasText: androidx.compose.runtime.MutableState<*>, isEmpty: androidx.compose.runtime.MutableState<*>, p7: Any?,
          composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            app.parked.h(textContent as androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
                highlighted, onValueChange, hasText, isEmpty)
        }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /** The picked-elsewhere field ([dropdownField]) as the decompiled first step calls it. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun g(changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier,
          label: String, value: String, placeholder: String, onClick: () -> Unit) {
        val content: @androidx.compose.runtime.Composable () -> Unit = { dropdownField(modifier, label, value, placeholder, onClick) }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }

    /** The picked-elsewhere field ([dropdownField]): a drug's summary row, a form's read-only picker field. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun g(modifier: androidx.compose.ui.Modifier, label: String, value: String, placeHolder: String, onClick: () -> Unit) =
        dropdownField(modifier, label, value, placeHolder, onClick)

    /**
     * A number field: [label] above it, [valuePlaceHolder] while empty, at most [maxWords] characters on up to
     * [maxLine] lines (0: one); while not [isEnabled] it takes nothing. Each change goes to [valueState] and then
     * to [onValueChange].
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun m(
        modifier: androidx.compose.ui.Modifier, label: String, valuePlaceHolder: String, maxWords: Int, maxLine: Int,
        valueState: androidx.compose.runtime.MutableState<*>, keyboardOptions: androidx.compose.foundation.text.KeyboardOptions,
        onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit, isEnabled: Boolean,
    ) {
        @Suppress("UNCHECKED_CAST")
        val state = valueState as androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>
        androidx.compose.foundation.layout.Column(modifier.fillMaxWidth()) {
            androidx.compose.material.Text(label, color = androidx.compose.ui.res.colorResource(nz.co.pelsatra.mobile.fonterra.dqmsApp.R.color.grey_dark_faint_text))
            androidx.compose.material.OutlinedTextField(
                state.value,
                { value -> if (value.text.length <= maxWords) { state.value = value; onValueChange(value) } },
                androidx.compose.ui.Modifier.fillMaxWidth(),
                enabled = isEnabled,
                placeholder = { androidx.compose.material.Text(valuePlaceHolder) },
                keyboardOptions = keyboardOptions,
                singleLine = maxLine <= 1,
                maxLines = if (maxLine <= 1) 1 else maxLine,
            )
        }
    }
}
