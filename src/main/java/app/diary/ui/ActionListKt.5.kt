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
    // floatToIntBits folds every NaN into one canonical bit pattern, so any two NaN inputs pack to
    // the same long.
    val xBits = java.lang.Float.floatToIntBits(x).toLong()
    val yBits = java.lang.Float.floatToIntBits(y).toLong()
    // toLong() sign-extends, so y is masked to its low 32 bits; without the mask a negative y such
    // as -1f (bits 0xBF800000) would fill the high half with ones and wipe out x. Example: x = 1f
    // (0x3F800000) and y = -1f give 0x3F800000BF800000, with x in the high half and y in the low
    // half.
    return (xBits shl 32) or (yBits and 0xFFFFFFFFL)
}

/** Elrinex row with its title, grazing summary, area, withholding label and selection mark. */
@Composable
fun elrinexItem(
    showDetails: Boolean,
    hasWithholding: Boolean,
    model: Item,
    selectedAll: MutableState<Boolean>,
    onItemSelected: () -> Unit,
) {
    // The click handler sits on the outer Column, so taps on the text, the icon and the divider
    // all toggle selection.
    Column(
        modifier = Modifier
            .background(getThemeColor(R.color.white_background), RectangleShape)
            .fillMaxWidth()
            .clickableSimple() {
                // Only this item's own flag is toggled. selectedAll is left as it is, so while it
                // is true the row keeps looking selected after a tap. onItemSelected runs after
                // the flip, so it reads the new value.
                model.isSelected.value = !model.isSelected.value
                onItemSelected()
            }
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left over, which keeps the selection
            // icon at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 4.dp)
                        .align(Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val annotatedText = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = if (!model.isSelected.value && !selectedAll.value)
                                    getThemeColor(R.color.grey_dark_text)
                                else
                                    getThemeColor(R.color.blue_primary),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // A null title throws here, so every Item passed in must have one. The
                            // two trailing spaces keep the title apart from the grazing summary.
                            append(model.title!! + "  ")
                        }
                        // With showDetails false, the row shows only the title.
                        if (showDetails) {
                            val history: PaddockHistoryModel? = model.elrinexHistory
                            if (history != null) {
                                if (history.recordType == DairyConstants.GRAZING_TYPE) {
                                    val lastGrazed = history.lastGrazed
                                    if (lastGrazed.isNotEmpty()) {
                                        val days = DairyUtils.daysBetweenDates(lastGrazed)
                                        // A negative day count is shown as "Not yet grazed" and
                                        // skips the portion text. Because of this, the when below
                                        // only ever sees zero or a positive number.
                                        if (days < 0L) {
                                            withStyle(
                                                style = SpanStyle(
                                                    color = getThemeColor(R.color.medium_gray),
                                                    fontSize = 14.sp,
                                                    fontWeight = FontWeight.Normal
                                                )
                                            ) {
                                                append("Not yet grazed")
                                            }
                                        } else {
                                            // Each branch is exclusive, so their order does not
                                            // matter. 1 gives "Grazed 1 day ago", more than 1
                                            // gives the plural, and 0 shows the mob name followed
                                            // by "grazing".
                                            when {
                                                days == 1L -> {
                                                    withStyle(
                                                        style = SpanStyle(
                                                            color = getThemeColor(R.color.medium_gray),
                                                            fontSize = 14.sp,
                                                            fontWeight = FontWeight.Normal
                                                        )
                                                    ) {
                                                        append("Grazed ")
                                                    }
                                                    withStyle(
                                                        style = SpanStyle(
                                                            color = getThemeColor(R.color.grey_dark_text),
                                                            fontSize = 14.sp,
                                                            fontWeight = FontWeight.Bold
                                                        )
                                                    ) {
                                                        append("$days ")
                                                    }
                                                    withStyle(
                                                        style = SpanStyle(
                                                            color = getThemeColor(R.color.medium_gray),
                                                            fontSize = 14.sp,
                                                            fontWeight = FontWeight.Normal
                                                        )
                                                    ) {
                                                        append("day ago ")
                                                    }
                                                }
                                                days > 1L -> {
                                                    withStyle(
                                                        style = SpanStyle(
                                                            color = getThemeColor(R.color.medium_gray),
                                                            fontSize = 14.sp,
                                                            fontWeight = FontWeight.Normal
                                                        )
                                                    ) {
                                                        append("Grazed ")
                                                    }
                                                    withStyle(
                                                        style = SpanStyle(
                                                            color = getThemeColor(R.color.grey_dark_text),
                                                            fontSize = 14.sp,
                                                            fontWeight = FontWeight.Bold
                                                        )
                                                    ) {
                                                        append("$days ")
                                                    }
                                                    withStyle(
                                                        style = SpanStyle(
                                                            color = getThemeColor(R.color.medium_gray),
                                                            fontSize = 14.sp,
                                                            fontWeight = FontWeight.Normal
                                                        )
                                                    ) {
                                                        append("days ago ")
                                                    }
                                                }
                                                days == 0L -> {
                                                    withStyle(
                                                        style = SpanStyle(
                                                            color = getThemeColor(R.color.medium_gray),
                                                            fontSize = 14.sp,
                                                            fontWeight = FontWeight.Normal
                                                        )
                                                    ) {
                                                        // The mob name is interpolated as it is, so a null
                                                        // mobName shows as the text "null".
                                                        append("${history.mobName} ")
                                                        withStyle(
                                                            style = SpanStyle(
                                                                color = getThemeColor(R.color.grey_dark_text),
                                                                fontSize = 14.sp,
                                                                fontWeight = FontWeight.Bold
                                                            )
                                                        ) {
                                                            append("grazing ")
                                                        }
                                                    }
                                                }
                                            }

                                            // Grazed portion, with its unit when one is known
                                            val grazedArea = history.grazedArea
                                            // The suffix starts as "%" and stays so when areaUnit
                                            // contains "Percentage". It becomes " m²" for "Square
                                            // Metres" and empty for any other unit. Example:
                                            // grazedArea "50" with "Percentage" gives "(50%)", and
                                            // with "Square Metres" gives "(50 m²)".
                                            var unitSuffix = "%"
                                            val areaUnit = history.areaUnit
                                            val portionText: String
                                            if (grazedArea.isNotEmpty()) {
                                                // A grazedArea of exactly "1" shows no portion text
                                                // at all, whatever the unit.
                                                if (grazedArea != "1") {
                                                    if (!areaUnit.contains("Percentage")) {
                                                        unitSuffix = if (areaUnit.contains("Square Metres")) {
                                                            " m\u00b2"
                                                        } else {
                                                            ""
                                                        }
                                                    }
                                                    portionText = "($grazedArea$unitSuffix)"
                                                } else {
                                                    portionText = ""
                                                }
                                            } else {
                                                val grazedAreaValue = history.grazedAreaValue
                                                // This branch runs only when grazedArea is empty,
                                                // and -1 means there is no value to show. Here only
                                                // a "Percentage" unit adds the "%" suffix; every
                                                // other unit, square metres included, shows the bare
                                                // number.
                                                portionText = if (grazedAreaValue != -1) {
                                                    "($grazedAreaValue${if (!areaUnit.contains("Percentage")) "" else unitSuffix}) "
                                                } else {
                                                    ""
                                                }
                                            }
                                            withStyle(
                                                style = SpanStyle(
                                                    color = getThemeColor(R.color.medium_gray),
                                                    fontSize = 14.sp,
                                                    fontWeight = FontWeight.Normal
                                                )
                                            ) {
                                                // The leading space is appended even when
                                                // portionText is empty.
                                                append(" $portionText")
                                            }
                                        }
                                    } else {
                                        withStyle(
                                            style = SpanStyle(
                                                color = getThemeColor(R.color.medium_gray),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Normal
                                            )
                                        ) {
                                            append("Not yet grazed")
                                        }
                                    }
                                } else {
                                    withStyle(
                                        style = SpanStyle(
                                            color = getThemeColor(R.color.medium_gray),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal
                                        )
                                    ) {
                                        append("Not yet grazed")
                                    }
                                }
                            } else {
                                withStyle(
                                    style = SpanStyle(
                                        color = getThemeColor(R.color.medium_gray),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                ) {
                                    append("Not yet grazed")
                                }
                            }
                        }
                    }
                    Text(text = annotatedText)
                }
                Row(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .fillMaxWidth()
                        .align(Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null areaHectares still renders the unit, as " Ha".
                    Text(
                        text = "${model.areaHectares ?: ""} Ha",
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .wrapContentWidth(),
                        color = getThemeColor(R.color.grey_dark_faint_text),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // The withholding label is the string resource in upper case and shows only
                    // when hasWithholding is true.
                    if (hasWithholding) {
                        Text(
                            text = stringResource(R.string.withholding).uppercase(),
                            color = getThemeColor(R.color.remove_border),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            }

            // The icon is added or removed rather than hidden, so the text column widens when
            // nothing is selected.
            if (model.isSelected.value || selectedAll.value) {
                Icon(
                    imageVector = selectedIcon(),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 12.dp, end = 2.dp)
                        .size(22.dp)
                        .semantics(mergeDescendants = false) { },
                    tint = getThemeColor(R.color.blue_primary)
                )
            }
        }
        // The divider is inside the clickable column, so it is drawn under every row, including
        // the last one.
        Divider(
            color = getThemeColor(R.color.hint_color),
            thickness = 0.5.dp
        )
    }
}
