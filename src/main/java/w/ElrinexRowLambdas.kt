package w

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.application.dairy.diary.paddock.model.PaddockHistoryModel

// The lambdas of a paddock's row (app.util2.ElrinexHistoryItem), under the merged classes' names it calls.

/** A tap on a paddock's row ([kind] 27) opens its history (elrinex_history), told whether it is withholding. */
class y_2(private val kind: Int, private val elrinexHistoryModel: PaddockHistoryModel, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val model = elrinexHistoryModel
        navController.navigate("elrinex_history?elrinex_id=${model.elrinexId}?ELRINEX_NAME=${Uri.encode(model.elrinexName)}" +
            "?IS_ELRINEX_WITH_HOLDING=${model.isWithholding}?external_id=${model.externalGuid.orEmpty()}")
    }
}

/** Restarts a paddock's row ([kind] 26: ElrinexHistoryItem) when its state changes. */
class t_2(private val elrinexHistoryModel: PaddockHistoryModel, private val navController: NavHostController, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        app.util2.ElrinexHistoryItem(elrinexHistoryModel, navController, composer, changed or 1)
    }
}
