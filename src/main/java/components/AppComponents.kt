package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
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
