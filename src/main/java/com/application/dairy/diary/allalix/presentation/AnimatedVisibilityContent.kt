/*
 * Chooses one of four composable calls using the caseIndex fixed at construction, and passes
 * dataSource to each of them. Indexes 0 to 2 require the first invoke argument to be an
 * AnimatedVisibilityScope and go through renderContent. Any other index renders a nav entry and
 * never reads that argument. Case 0 passes a literal title, while cases 1 and 2 pass a string
 * resolved from resources through the same composer.
 */
package com.application.dairy.diary.allalix.presentation

import app.dates.DateUtils
import app.navigation.NavController
import app.ui.animation.AnimatedVisibilityScope
import app.ui.common.CoroutineLauncher
import app.ui.state.Composer
import kotlinx.coroutines.c0_2
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import app.ui.state.*
import k0.*

class AnimatedVisibilityContent(
    val dataSource: NavController,
    private val caseIndex: Int
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        // The range check runs before the cast, so an index such as 5 with a null first argument
        // still renders without a ClassCastException.
        if (caseIndex !in 0..2) {
            DateUtils.renderNavEntry(
                dataSource,
                p2,
                0x8
            )
        } else {
            // For indexes 0 to 2 the cast throws ClassCastException if p1 is not an
            // AnimatedVisibilityScope.
            renderContent(p1 as AnimatedVisibilityScope, p2)
        }
    }

    private fun renderContent(scope: AnimatedVisibilityScope, composer: Composer) {
        when (caseIndex) {
            0 -> c0_2.c(
                null,
                true,
                null,
                "Select Product",
                null,
                dataSource,
                false,
                false,
                null,
                null,
                null,
                composer,
                0x46C30,
                0,
                0x7C5
            )
            // Cases 1 and 2 differ only in the string resource. Both call c0_2.b with identical
            // flags.
            1 -> c0_2.b(
                null,
                true,
                null,
                CoroutineLauncher.stringResource(R.string.select_reason_, composer),
                null,
                dataSource,
                false,
                false,
                false,
                composer,
                0x46030,
                0x1C5
            )
            else -> c0_2.b(
                null,
                true,
                null,
                CoroutineLauncher.stringResource(R.string.select_elrinex_s, composer),
                null,
                dataSource,
                false,
                false,
                false,
                composer,
                0x46030,
                0x1C5
            )
        }
    }
}
