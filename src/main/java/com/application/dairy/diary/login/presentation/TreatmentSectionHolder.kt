/*
 * Holds three fixed lazy-list item bodies that any to-do list can add as items: a shaded
 * "Upcoming" heading, a plain divider and an 80 dp spacer. Each is a lambda built once with the
 * object, so every list that uses it shares the same value.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The fixed items of the to-do list: the Upcoming heading with its divider, and the room under the list. */
object TreatmentSectionHolder {
    @JvmField
    val sectionHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Upcoming",
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            modifier = Modifier.fillMaxWidth().background(colorResource(R.color.greybackground)).padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }

    /**
     * A divider as an item of its own, for separating blocks of rows.
     */
    @JvmField
    val sectionDivider: @Composable LazyItemScope.() -> Unit = { Divider() }

    /**
     * Leaves 80 dp of empty room after the last row of the list.
     */
    @JvmField
    val sectionFooter: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }
}
