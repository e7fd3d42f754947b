package com.application.dairy.diary.elrinex.presentation

import app.dairy.tasks.TreatmentViewModel as b5_2
import app.dairy.tasks.q2_2
import app.ui.compose.v_2
import com.bumptech.glide.d_2
import k0.*
import a0.b

class ElrinexLazyListBuilder(
    val __viewModel: b5_2,
    val __errorState: k0.a1_2<String>,
    val __mode: Int
) : (Any) -> Any {

    // Mode 0 fills the paddock's history list; any other mode is the disposable effect.
    override fun invoke(__receiver: Any): Any {
        when (__mode) {
            0 -> {
                // Mode 0 requires an a0.j0_2 receiver; the else branch never reads the receiver.
                val __lazyListScope = __receiver as a0.j0_2
                val __list = __viewModel.elrinexHistoryState.value

                // One item per entry of the history. An empty list still gets the footer added
                // below.
                __lazyListScope.b(
                    __list.size,
                    null,
                    v_2(q2_2.q, __list, 12),
                    d_2.G(
                        ElrinexLazyListContent(__list, __viewModel, __errorState),
                        -632812321,
                        true
                    )
                )
                a0.j0_2.a(__lazyListScope, null, ElrinexListSingletons.footerItem, 3)
                return Unit
            }
            else -> {
                // Returns the effect object instead of Unit, built from the same view model and
                // error state.
                return v.n0_2(11, __viewModel, __errorState)
            }
        }
    }
}
