package nj

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The members of the minifier's merged class nj.b_2 that the app calls. */
object b_2 {
    /** Foundation's Modifier.verticalScroll(state) with its defaults (the FEP completed page's column). */
    @JvmStatic
    fun I(modifier: Modifier, state: androidx.compose.foundation.ScrollState): Modifier =
        modifier.verticalScroll(state)

    /** Foundation's rememberScrollState(0), composer, changed 0, default 1. */
    @JvmStatic
    fun C(composer: androidx.compose.runtime.Composer): androidx.compose.foundation.ScrollState =
        k0.ComposeJvm.call("androidx.compose.foundation.ScrollKt", "rememberScrollState", 0, composer, 0, 1) as androidx.compose.foundation.ScrollState

    /** A read-only field of a form: [label] in capitals above its [value]. */
    @Composable
    fun e(label: String, value: String) {
        Column {
            Text(label.trim().uppercase(), Modifier.padding(bottom = 6.dp), fontSize = 12.sp, color = colorResource(R.color.grey_dark_faint_text))
            Text(value, fontWeight = FontWeight.Bold, color = colorResource(R.color.grey_dark_text))
        }
    }
}
