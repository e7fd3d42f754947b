package com.application.dairy.diary.nonrvm.presentation

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import app.dairy.support.TreatmentUtils
import com.application.dairy.diary.login.presentation.LifecycleObserverDisposable
import kotlinx.coroutines.CoroutineScope
import viewmodel.NonRvmState

// The small lambdas of the non-RVM product search (app.util2.NonRvmScreen), under the merged classes' names it calls.

/** While the search shows ([kind] 2), each start of [owner] logs its screen view. */
class m_2(private val owner: LifecycleOwner, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                val bundle = Bundle()
                val context = android.support.v4.media.c_2.d(bundle, "screen_name", "NonRVMAddDrug", "screen_class", "NonRVMactivity")
                val farm = TreatmentUtils.cachedLabel
                android.support.v4.media.c_2.u(bundle, "Farm_Source_ID", if (farm.isNullOrEmpty()) "Unknown" else farm, context, "screen_view", bundle)
            }
        }
        owner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(owner, observer, kind)
    }
}

/** Loads the products the farm has recorded before, once, when the search first shows. */
class b0_2(private val vm: NonRvmState, private val search: v6.d_2, ignored: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (vm.products.value.isEmpty()) vm.initailiseData()
    }
}

/** Keeps the search's two lists on the view model's products: those recorded before ([v6.d_2.d]) and "Other" ([v6.d_2.e]). */
class c0_2(private val vm: NonRvmState, private val search: v6.d_2, ignored: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { vm.products.value }.collect { products ->
            val names = products.map { it.name }
            search.d.value = names.filter { it != "Other" }
            search.e.value = names.filter { it == "Other" }
        }
    }
}

/** The search's title bar (shown while no "Other" name is asked): Previous goes back, Cancel too. */
class d0_2(private val navController: NavHostController) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        kotlinx.coroutines.c0_2.c(Modifier, true, "Previous", "Add Drug", "Cancel", navController, false, false, null, null, null,
            composer, 0, 0, 0)
    }
}

/** Takes what is typed into the search ([kind] 2). */
class p_2(private val search: v6.d_2, private val kind: Int) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        search.f.value = value
    }
}

/** Restarts the search ([kind] 4: NonRvmScreen) when its state changes. */
class q_2(private val navController: NavHostController, private val vm: NonRvmState, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        app.util2.NonRvmScreen(navController, vm, composer, changed or 1)
    }
}
