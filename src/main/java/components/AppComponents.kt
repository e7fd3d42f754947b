package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The app's shared controls, as the decompiled screens call them (with their composer). */
object AppComponents {
    /**
     * The app's full-width button: [text] on the app's green, grey while not [enabled]. Every caller leaves the five
     * arguments after [enabled] at their defaults ([defaults] 496), so they take none.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun actionButton(
        modifier: Modifier, text: String, onClick: () -> Unit, enabled: Boolean, backgroundColor: Long, textColor: Long,
        disabledColor: Long, icon: Any?, outlined: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            Button(onClick, modifier.fillMaxWidth(), enabled = enabled,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.green_dairy), contentColor = Color.White)) { Text(text) }
        }
        (content as ComposableLambda).invoke(composer, 0)
    }

    /**
     * A selection field: [label] above the value of [selected] (or "Select" while empty), in [color]; a tap opens a menu
     * of [options], and a pick runs [onSelect]. The nine arguments between [selected] and [color] (placeholder, error
     * text, flags, icons) are left at their defaults by every caller, so it takes none.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun selectionField(
        modifier: Modifier?, label: String, options: List<String>, onSelect: (String) -> Unit, selected: MutableState<String>,
        placeholder: String?, errorText: String?, readOnly: Boolean, isError: Boolean, disabled: Boolean, leadingIcon: Any?,
        trailingIcon: Any?, singleLine: Boolean, outlined: Boolean, color: Long, composer: Composer, changed: Int, defaults: Int,
        defaults2: Int,
    ) {
        val content: @Composable () -> Unit = {
            val expanded = remember { mutableStateOf(false) }
            Column((modifier ?: Modifier).fillMaxWidth().clickable { expanded.value = true }.padding(vertical = 8.dp)) {
                Text(label, style = MaterialTheme.typography.caption)
                Text(selected.value.ifEmpty { "Select" }, color = Color(color.toULong()))
                DropdownMenu(expanded.value, { expanded.value = false }) {
                    for (option in options) DropdownMenuItem({ expanded.value = false; onSelect(option) }) { Text(option) }
                }
            }
        }
        (content as ComposableLambda).invoke(composer, 0)
    }

    /**
     * A full-width button in [containerColor] with [text] in [contentColor], bordered in [borderColor] when one is
     * given (packed Color values, 0 for none), as the animal treatment's cow and drug buttons call it.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun coloredButton(
        modifier: Modifier, text: String, onClick: () -> Unit, loading: Boolean, contentColor: Long, containerColor: Long,
        borderColor: Long, pressedColor: Long, disabledColor: Long, disabledTextColor: Long, enabled: Boolean,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            Button(onClick, modifier.fillMaxWidth(),
                border = if (borderColor == 0L) null else androidx.compose.foundation.BorderStroke(1.dp, Color(borderColor.toULong())),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()))) { Text(text) }
        }
        (content as ComposableLambda).invoke(composer, 0)
    }
}
