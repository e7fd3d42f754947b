/*
 * Runs as a suspend lambda: create builds a fresh copy for the same viewModel and index, and
 * invokeSuspend does the work. On its first step it reads the "shared_all" flag, which defaults to
 * false when unset. If the flag is true, it starts SharedDataFetch through sm.a_2.s0 and keeps the
 * result in viewModel.sharedDataJob; otherwise it calls viewModel.loadUnshared(null).
 */
package com.application.dairy.diary.allalix.presentation

import cq.a
import app.dairy.tasks.TreatmentViewModel

/** Starts loading shared data when sharing is enabled, otherwise loads the unshared data. */
class SharedDataRefresh(
    val viewModel: TreatmentViewModel,
    val index: Int,
    completion: gq.d_2
) : iq.h_2(2, completion), oq.e_2 {

    /**
     * Step counter for the resumable body: 0 before the first step and 1 after the shared path is
     * taken. Any other value makes invokeSuspend throw IllegalStateException.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: gq.d_2): gq.d_2 {
        return SharedDataRefresh(viewModel, index, completion)
    }

    /**
     * Each call builds a new instance through create, so label starts at 0 on every invocation,
     * and the body runs with cq.n_2.a as its result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as gq.d_2) as SharedDataRefresh).invokeSuspend(cq.n_2.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = hq.a_2.COROUTINE_SUSPENDED
        val unit = cq.n_2.a
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.e_2.G0(result)
        } else {
            com.bumptech.glide.e_2.G0(result)
            bm.f_2.A()
            val sharedAll = qj.a_2.u().getBoolean("shared_all", false)
            if (sharedAll) {
                label = 1
                viewModel.sharedDataJob = sm.a_2.s0(
                    ve.c_2.s0(viewModel), null, 0, app.dairy.tasks.SharedDataFetch(viewModel, index, null), 3
                )
                if ((unit as Any) === suspended) {
                    return suspended
                }
            } else {
                viewModel.loadUnshared(null)
            }
        }
        return unit
    }
}
