package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import app.sync.AnimalTreatmentViewModel
import com.application.dairy.diary.login.presentation.LifecycleObserverDisposable

// The small lambdas of the drug's details summary (AddTreatmentScreen), under the merged classes' names it calls.

/** Hides the dialog that [state] shows ([kind] 14: the leave question). */
class a_2(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}

/**
 * The summary's navigation: [kind] 5 leaves the drug (the leave question's answer), 6 to 9 open its details
 * ("TreatmentDetails": the dose, the disease, the withholding, the start).
 */
class f_2(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 5) navController.popBackStack() else navController.navigate("TreatmentDetails")
    }
}

/**
 * The summary's screen view ([kind] 0): while it shows, the drug selection's observer logs it, the edit variant
 * ($3) for a drug already on the treatment and the add variant ($4) otherwise.
 */
class c1_2(private val kind: Int, private val owner: LifecycleOwner, private val viewModel: AnimalTreatmentViewModel) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = if (viewModel.treatmentIndex.value >= 0) `TreatmentSelectionComposableKt$TreatmentSelectionComposible$3$observer$1`.instance
            else `TreatmentSelectionComposableKt$TreatmentSelectionComposible$4$observer$1`.instance
        owner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(owner, observer, kind)
    }
}

/** Restarts the summary ([kind] 2: AddTreatmentScreen) when its state changes. */
class e0_2(private val changed: Int, private val kind: Int, private val navController: NavHostController,
           private val viewModel: AnimalTreatmentViewModel) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        app.util2.AddTreatmentScreen(navController, viewModel, composer, changed or 1)
    }
}

/** Restarts the in-app web page ([kind] 14: WebViewScreen) when its state changes. */
class c2_2(private val url: String, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        app.util2.WebViewScreen(changed or 1, composer, url)
    }
}
