/*
 * Holds every argument of one of three e0.h1_2 draw calls (a, d or p, chosen by variant), so that
 * invoking it with a composer repeats that call with the same values. The first constructor always
 * sets variant 2 and stores a Map as source. The second takes variant explicitly and stores a
 * k0.a1_2, and drawContent casts source back to the type its branch needs. The stored changed gets
 * bit 1 set before going through bm.i_2.W, while changed1 goes through W as stored and defaults is
 * passed directly.
 */
package com.application.dairy.diary.animaltreatment.presentation

import cq.a
import forms.FormField
import k0.*

/**
 * Restart block for the form controls; [variant] picks which control is drawn again.
 */
class FormControlContent : kotlin.jvm.internal.Lambda<Any?>, oq.e_2 {
    @JvmField val variant: Int
    @JvmField val title: String
    @JvmField val source: Any?
    @JvmField val formField: FormField
    @JvmField val placeholder: String
    @JvmField val valueState: k0.a1_2
    @JvmField val textState: k0.a1_2
    @JvmField val expandedState: k0.a1_2
    @JvmField val errorState: k0.a1_2
    @JvmField val enabled: Boolean
    @JvmField val options: List<*>
    @JvmField val selectionState: k0.a1_2
    @JvmField val changed: Int
    @JvmField val changed1: Int
    @JvmField val defaults: Int

    // Fixes variant 2, so objects from this constructor always take the p branch.
    constructor(
        title: String,
        source: Map<*, *>,
        formField: FormField,
        placeholder: String,
        valueState: k0.a1_2,
        textState: k0.a1_2,
        expandedState: k0.a1_2,
        errorState: k0.a1_2,
        enabled: Boolean,
        options: List<*>,
        selectionState: k0.a1_2,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) : super(2) {
        this.variant = 2
        this.title = title
        this.source = source
        this.formField = formField
        this.placeholder = placeholder
        this.valueState = valueState
        this.textState = textState
        this.expandedState = expandedState
        this.errorState = errorState
        this.enabled = enabled
        this.options = options
        this.selectionState = selectionState
        this.changed = changed
        this.changed1 = changed1
        this.defaults = defaults
    }

    constructor(
        title: String,
        valueState: k0.a1_2,
        formField: FormField,
        placeholder: String,
        textState: k0.a1_2,
        expandedState: k0.a1_2,
        errorState: k0.a1_2,
        selectionState: k0.a1_2,
        enabled: Boolean,
        options: List<*>,
        source: k0.a1_2,
        changed: Int,
        changed1: Int,
        defaults: Int,
        variant: Int
    ) : super(2) {
        this.variant = variant
        this.title = title
        this.valueState = valueState
        this.formField = formField
        this.placeholder = placeholder
        this.textState = textState
        this.expandedState = expandedState
        this.errorState = errorState
        this.selectionState = selectionState
        this.enabled = enabled
        this.options = options
        this.source = source
        this.changed = changed
        this.changed1 = changed1
        this.defaults = defaults
    }

    fun drawContent(composer: k0.i_2, flags: Int) {
        when (variant) {
            0 -> {
                // Worked flags: changed = 6 becomes 7 and changed = 7 stays 7 before W, so bit 1
                // always reaches the call. source must be a k0.a1_2 or null for variants 0 and 1.
                e0.h1_2.a(title, valueState, formField, placeholder, textState, expandedState, errorState, selectionState, enabled, options, source as k0.a1_2?, composer, bm.i_2.W(changed or 1), bm.i_2.W(changed1), defaults)
                return
            }
            1 -> {
                e0.h1_2.d(title, valueState, formField, placeholder, textState, expandedState, errorState, selectionState, enabled, options, source as k0.a1_2?, composer, bm.i_2.W(changed or 1), bm.i_2.W(changed1), defaults)
                return
            }
            else -> {
                // p takes source as a Map and moves valueState after placeholder and
                // selectionState after options, matching the first constructor's order. source
                // must be a Map or null here, whichever constructor stored it.
                e0.h1_2.p(title, source as Map<*, *>?, formField, placeholder, valueState, textState, expandedState, errorState, enabled, options, selectionState, composer, bm.i_2.W(changed or 1), bm.i_2.W(changed1), defaults)
                return
            }
        }
    }

    // o1 must be a k0.i_2 and o2 a Number. Every branch makes the same call to drawContent, which
    // does the variant dispatch.
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val unit = cq.n_2.a
        when (variant) {
            0 -> {
                drawContent(o1 as k0.i_2, (o2 as Number).toInt())
                return unit
            }
            1 -> {
                drawContent(o1 as k0.i_2, (o2 as Number).toInt())
                return unit
            }
            else -> {
                drawContent(o1 as k0.i_2, (o2 as Number).toInt())
                return unit
            }
        }
    }
}
