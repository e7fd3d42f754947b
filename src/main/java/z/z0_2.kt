/*
 * Draws the sort-direction arrow through a raw Composer. invoke builds a composable lambda that
 * shows the upward drawable while the view model's elrinexSortReversed state is true and the
 * downward drawable otherwise. It then calls that lambda through ComposableLambda with changed 0.
 */
package z

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.dairy.tasks.TreatmentViewModel
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The paddock list's order arrow ([kind] 18): downward in the sort's own order, upward once it is reversed. */
class z0_2(private val viewModel: TreatmentViewModel, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val arrow: @Composable () -> Unit = {
            Icon(painterResource(if (viewModel.elrinexSortReversed.value) R.drawable.baseline_arrow_upward else R.drawable.baseline_arrow_downward_24),
                "", tint = colorResource(R.color.grey_dark_text))
        }
        (arrow as ComposableLambda).invoke(composer, 0)
    }
}
