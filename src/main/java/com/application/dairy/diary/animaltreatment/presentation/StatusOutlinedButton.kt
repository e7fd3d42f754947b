/*
 * Draws the text label inside an outlined status button: for an AnimalTreatmentState screen when
 * delegate is 0, and for an OsamState screen otherwise. drawButton takes the label at index from
 * legLabels or quarterNames, falling back to an empty string. It holds the label in a Ref shared
 * with the semantics block so both see the same value, and colours the text by whether index is in
 * the state's selectedIndices. uiState must hold the state type its branch casts to, or drawing
 * throws.
 */
package com.application.dairy.diary.animaltreatment.presentation

import cq.a
import com.application.dairy.diary.osam.presentation.LabelClickHandler
import com.application.dairy.diary.osam.presentation.quarterNames
import g0.b9_2
import g0.c9_2
import g0.z8_2
import kotlin.jvm.internal.Ref
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import osam.OsamState
import treatment.AnimalTreatmentState
import k0.*
import u1.*
import z1.*
import v0.*
import g0.*
import z.*

/**
 * Label inside an outlined status button; the colour shows whether [index] is selected.
 */
class StatusOutlinedButton(
    @JvmField val index: Int,
    @JvmField val delegate: Int,
    @JvmField val uiState: k0.a1_2<*>
) : kotlin.jvm.internal.Lambda<Any?>(3), oq.f_2 {

    // o1 must be a z.x0_2, o2 a k0.i_2 and o3 a Number. Both branches forward identically, and
    // drawButton repeats the delegate choice.
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val unit = cq.n_2.a
        when (delegate) {
            0 -> {
                drawButton(o1 as z.x0_2, o2 as k0.i_2, (o3 as Number).toInt())
                return unit
            }
            else -> {
                drawButton(o1 as z.x0_2, o2 as k0.i_2, (o3 as Number).toInt())
                return unit
            }
        }
    }

    fun drawButton(buttonScope: z.x0_2, composer: k0.i_2, changed: Int) {
        val modifier: v0.i_2 = v0.i_2.d
        val state: k0.n2_2<*> = uiState
        when (delegate) {
            0 -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as k0.w_2
                    if (skipComposer.D()) {
                        skipComposer.X()
                        return
                    }
                }
                // Empty label when the list has no entry for this index.
                val labelRef = Ref.ObjectRef<Any?>()
                labelRef.element = ""
                val labels: List<*> = legLabels
                // Example: with four labels, index 3 picks the fourth and index 4 leaves the empty
                // string. A negative index passes this size test and makes labels[index] throw.
                if (labels.size > index) {
                    labelRef.element = labels[index]
                }
                // An entry that is not a String makes this cast throw. The Ref itself, not this
                // copy, goes to NavOptionsBuilderText, and nothing reassigns it afterwards, so
                // both hold the same label.
                val label = labelRef.element as String?
                val labelModifier: v0.l_2 = e0.h1_2.I0(
                    com.bumptech.glide.f_2.v0(modifier, 0.0f, 0.0f, 3), false, NavOptionsBuilderText(labelRef, 0)
                )
                val fontWeight: z1.n_2 = z1.n_2.k
                val typographyLocal: k0.o2_2 = c9_2.a
                val composerImpl = composer as k0.w_2
                val textStyle: u1.a0_2 = (composerImpl.k(typographyLocal) as b9_2).j
                val textColor: Long
                // selectedIndices is itself a state whose value must be a List. If it contains
                // index the label uses white_background, otherwise treatment_status_label, and
                // each branch has its own d0 key followed by s(false).
                if (((state.value as AnimalTreatmentState).selectedIndices.value as List<*>).contains(index)) {
                    composerImpl.d0(-766294697)
                    textColor = bm.f_2.u(R.color.white_background, composer)
                    composerImpl.s(false)
                } else {
                    composerImpl.d0(-766294583)
                    textColor = bm.f_2.u(R.color.treatment_status_label, composer)
                    composerImpl.s(false)
                }
                // label is null only when the chosen entry is null, since the fallback is the
                // empty string.
                z8_2.b(label, labelModifier, textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196608, 0, 65496)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as k0.w_2
                    if (skipComposer.D()) {
                        skipComposer.X()
                        return
                    }
                }
                // Empty label when the list has no entry for this index.
                val labelRef = Ref.ObjectRef<Any?>()
                labelRef.element = ""
                // Same steps as delegate 0, but the labels come from quarterNames, the Ref goes to
                // LabelClickHandler with code 2, and the selection test reads OsamState.
                val labels: List<*> = quarterNames
                if (labels.size > index) {
                    labelRef.element = labels[index]
                }
                val label = labelRef.element as String?
                val labelModifier: v0.l_2 = e0.h1_2.I0(
                    com.bumptech.glide.f_2.v0(modifier, 0.0f, 0.0f, 3), false, LabelClickHandler(labelRef, 2)
                )
                val fontWeight: z1.n_2 = z1.n_2.k
                val typographyLocal: k0.o2_2 = c9_2.a
                val composerImpl = composer as k0.w_2
                val textStyle: u1.a0_2 = (composerImpl.k(typographyLocal) as b9_2).j
                val textColor: Long
                // The selection colours match delegate 0; only the d0 keys differ.
                if (((state.value as OsamState).selectedIndices.value as List<*>).contains(index)) {
                    composerImpl.d0(1031895123)
                    textColor = bm.f_2.u(R.color.white_background, composer)
                    composerImpl.s(false)
                } else {
                    composerImpl.d0(1031895237)
                    textColor = bm.f_2.u(R.color.treatment_status_label, composer)
                    composerImpl.s(false)
                }
                z8_2.b(label, labelModifier, textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196608, 0, 65496)
                return
            }
        }
    }
}
