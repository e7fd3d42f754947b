/*
 * Holds two Android attribute-id arrays and a function that packs two floats into one Long. The
 * function keeps the raw bit pattern of x in the high 32 bits and of y in the low 32 bits.
 */
package app.diary.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dairy.constants.DairyConstants
import app.dairy.util.DairyUtils
import app.diary.model.Item
import app.diary.ui.icons.selectedIcon
import com.application.dairy.diary.paddock.model.PaddockHistoryModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

// The fading mode attribute set.
val fadingModeAttrs = intArrayOf(android.R.attr.fadingMode)

// The reparent attribute set.
val reparentAttrs = intArrayOf(android.R.attr.reparent, android.R.attr.reparentWithOverlay)

/** Packs two float values into a single long. */
public fun packFloats(x: Float, y: Float): Long {
    // floatToIntBits turns every NaN into one canonical NaN pattern. The sign extension from
    // toLong does no harm here, because the shift on the return line pushes those upper bits out.
    val xBits = java.lang.Float.floatToIntBits(x).toLong()
    val yBits = java.lang.Float.floatToIntBits(y).toLong()
    // The mask is needed because a negative y sign-extends into all upper 32 bits and would
    // overwrite x. For example, x=1.0f (0x3F800000) and y=-1.0f (0xBF800000) give
    // 0x3F800000BF800000.
    return (xBits shl 32) or (yBits and 0xFFFFFFFFL)
}
