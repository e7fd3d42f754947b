/*
 * Forwards items and viewModel to FepActionLists.ActionList for kind 0, or to SecondaryActionList
 * for any other kind, passing the composer from p1. The flags value sent on is always the
 * constructor's flags with the lowest bit set, passed through bm.i_2.W.
 */
package com.application.dairy.diary.paddock.presentation

import fep.FepActionLists
import k0.*
import i4.*

class ListContent(
    val items: List<*>,
    val viewModel: i4.o_2,
    val flags: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        Content(p1 as k0.i_2?, (p2 as Number).toInt())
        return Unit
    }

    // Inside Content, flags names the parameter, so this.flags is needed to reach the constructor
    // value that gets forwarded.
    fun Content(composer: k0.i_2?, flags: Int) {
        when (kind) {
            0 -> {
                FepActionLists.ActionList(
                    items,
                    viewModel,
                    composer,
                    bm.i_2.W(this.flags or 1)
                )
            }

            else -> {
                FepActionLists.SecondaryActionList(
                    items,
                    viewModel,
                    composer,
                    bm.i_2.W(this.flags or 1)
                )
            }
        }
    }
}
