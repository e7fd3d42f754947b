/*
 * Renders a list of actions as tappable rows on a white column background. Each row shows a risk
 * icon tinted by rating, a bold one-line title, a completion line and a trailing chevron, and is
 * followed by a divider. Tapping a row builds a FepSummaryNavigation from the nav controller, the
 * tapped item and 0, then invokes it at once. An empty list draws nothing.
 */
package app.diary.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.application.dairy.diary.paddock.model.Actions
import com.application.dairy.diary.paddock.presentation.FepSummaryNavigation
import app.dairy.util.DairyUtils
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

@Composable
fun ActionList(feplist: List<Actions>, navController: NavController) {

    // With an empty list not even the background column is emitted, so the caller sees no space
    // taken.
    if (feplist.isNotEmpty()) {


        Column(modifier = Modifier.background(colorResource(id = R.color.white_background), RectangleShape)) {

            // The index is ignored. Each item yields one clickable row plus one divider, so the
            // last item is also followed by a divider.
            feplist.forEachIndexed { _, feps ->
                Row(
                    modifier = Modifier
                        .clickable { FepSummaryNavigation(navController, feps, 0)() }
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weights 9 and 1 give the text block nine tenths of the row width and the
                    // chevron the remaining tenth.
                    Row(
                        modifier = Modifier
                            .weight(9f)
                            .padding(top = 15.dp, end = 8.dp)
                    ) {
                        Row(modifier = Modifier.padding(end = 8.dp)) {
                            //set icon and colour based on risk rating
                            val showRiskTag = !feps.riskRating.equals("none", ignoreCase = true)
                            // The plain icon is used when the rating is "none" in any casing, null
                            // or empty. For example, "NONE" and "" both give risk_rating_none,
                            // while "High" gives risk_rating. A null rating does not match "none",
                            // so it is caught by the isNullOrEmpty check instead.
                            val riskIcon = if (showRiskTag && !feps.riskRating.isNullOrEmpty()) R.drawable.risk_rating
                            else R.drawable.risk_rating_none
                            // The colour match is exact and case-sensitive, unlike the "none" test
                            // above. So "high" still gets the risk icon but falls through to the
                            // grey tint.
                            val riskColor = when (feps.riskRating) {
                                "Low" -> colorResource(id = R.color.yellow_light)
                                "Medium" -> colorResource(id = R.color.orange)
                                "High" -> colorResource(id = R.color.red_light)
                                "Critical" -> colorResource(id = R.color.critical_risk)
                                else -> colorResource(id = R.color.grey_dark_text)
                            }
                            Icon(
                                painter = painterResource(id = riskIcon),
                                contentDescription = "",
                                modifier = Modifier.size(20.dp),
                                tint = riskColor
                            )
                        }

                        Column(modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp)) {
                            // A null title shows as an empty line, and long titles are cut to one
                            // line with an ellipsis.
                            Text(
                                text = feps.title ?: "",
                                style = MaterialTheme.typography.body1,
                                color = colorResource(id = R.color.grey_dark_text),
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier
                                    .padding(horizontal = 0.dp, vertical = 0.dp)
                                    .semantics { },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )


                            // A null or whitespace-only date gives plain "COMPLETED". The
                            // safe-call test is false for null, which is why the separate null
                            // check is needed. Otherwise the untrimmed date is formatted and
                            // uppercased, so "  " shows "COMPLETED" while a real date shows
                            // "COMPLETED: " followed by the formatted date.
                            val completedText = if(feps.completedDate?.trim()?.isEmpty()==true || feps.completedDate==null) "COMPLETED"
                            else
                                "COMPLETED: " + DairyUtils.formatIsoDayMonthYear(feps.completedDate).uppercase()

                            Text(
                                text = completedText,
                                style = MaterialTheme.typography.body2,
                                color = colorResource(id = R.color.grey_dark_faint_text),
                                modifier = Modifier
                                    .padding(top = 4.dp)
                                    .semantics { }
                            )
                        }
                    }

                    // This narrow weighted cell keeps the chevron centred on the right, whatever
                    // the title length.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_navigate_next),
                            contentDescription = "",
                            modifier = Modifier.padding(start = 12.dp, top = 8.dp),
                            tint = colorResource(id = R.color.grey_dark_text)
                        )
                    }
                }

                // Padding is applied before the background, so the 12dp gap above the line shows
                // the column's white background rather than the divider's own.
                Divider(
                    color = colorResource(id = R.color.greydark),
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .background(colorResource(id = R.color.white_all))
                )
            }
        }
    }
}
