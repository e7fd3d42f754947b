package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.application.dairy.diary.login.presentation.TreatmentSectionHolder
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/**
 * The fixed items around the two lists of a treatment list (TreatmentListLambda mode 1, through the composable
 * singletons of AnimalTreatmentLambdaHolder4): the first list under the Today heading, the second under the
 * Upcoming heading, as in the to-do.
 */
object PresentationLambdas {
    @JvmField
    val firstListContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Today",
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            modifier = Modifier.fillMaxWidth().background(colorResource(R.color.greybackground)).padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }

    @JvmField
    val secondListContent: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

    @JvmField
    val thirdListContent: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }

    @JvmField
    val fourthListContent: @Composable LazyItemScope.() -> Unit = TreatmentSectionHolder.sectionHeader

    @JvmField
    val fifthListContent: @Composable LazyItemScope.() -> Unit = TreatmentSectionHolder.sectionDivider

    @JvmField
    val sixthListContent: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
}
