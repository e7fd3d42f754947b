package app.parked

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import android.os.Bundle
import com.application.dairy.diary.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics
import app.dairy.support.TreatmentUtils
import org.threeten.bp.jdk8.Jdk8Methods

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

    // withholding: analytics events with the farm source id
    /** The date field of the end use page (the field of app.parked.f). */
    @androidx.compose.runtime.Composable
    fun f(modifier: androidx.compose.ui.Modifier, label: String, selectedDate: String, hint: String, onClick: () -> Unit) =
        app.parked.f(modifier, label, selectedDate, hint, onClick)

    /** Shows [message] in a short toast. */
    @JvmStatic
    fun T(context: Context, message: String) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** Logs the analytics event [name] with "Farm_Source_ID" ("Unknown" while none is known). */
    @JvmStatic
    fun P(name: String) {
        val bundle = Bundle()
        val source = TreatmentUtils.cachedLabel
        bundle.putString("Farm_Source_ID", if (source.isNullOrEmpty()) "Unknown" else source)
        Q(name, bundle)
    }

    // DairyUtils: ThreeTen's Jdk8Methods, which the minifier merged into k_2
    /** Jdk8Methods.requireNonNull(value, parameterName): [value], or a NullPointerException naming it. */
    @JvmStatic
    fun <T> V(value: T?, parameterName: String): T = Jdk8Methods.requireNonNull<T>(value, parameterName)

    /** Jdk8Methods.safeToInt(value): [value] as an Int, or an ArithmeticException when it does not fit. */
    @JvmStatic
    fun b0(value: Long): Int = Jdk8Methods.safeToInt(value)

    // Main screen (issue 4)
    /** navArgument(name) { builder() }: a named argument of a route. */
    @JvmStatic
    fun R(name: String, builder: Function1<androidx.navigation.NavArgumentBuilder, Unit>): androidx.navigation.NamedNavArgument =
        androidx.navigation.navArgument(name) { builder(this) }

    // Monthly numbers (issue 15)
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
}
