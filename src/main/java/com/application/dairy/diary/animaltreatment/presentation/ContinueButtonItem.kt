/*
 * Draws a "Continue" action button as a three-argument lazy-list item lambda, and recomputes from
 * four state holders whether it is enabled each time it is drawn. invoke casts its arguments and
 * hands them to drawItem. There the delegate chooses one of three enabling rules (0, 1, or any
 * other value) and a ContinueClickAction built with the same holders and the branch number. What
 * each holder must contain depends on the delegate: delegate 1 reads both dairyList and drugName
 * as a2.f0_2, while the other two read only dairyList that way and drugName as a String.
 */
package com.application.dairy.diary.animaltreatment.presentation

import cq.a
import app.sync.AnimalTreatmentViewModel
import app.dairy.util.DairyUtils
import k0.*
import a2.*
import u1.*
import v0.*
import i4.*

/**
 * Lazy-list item with the "Continue" button; [delegate] picks the form whose fields enable it.
 */
class ContinueButtonItem : kotlin.jvm.internal.Lambda<Any?>, oq.f_2 {
    @JvmField val delegate: Int
    @JvmField val modifier: v0.l_2
    @JvmField val dairyList: k0.a1_2<*>
    @JvmField val selectedAnimalId: k0.a1_2<*>
    @JvmField val drugName: k0.a1_2<*>
    @JvmField val dosagePerCow: k0.a1_2<*>
    @JvmField val viewModel: AnimalTreatmentViewModel
    @JvmField val navController: i4.z_2

    constructor(
        modifier: v0.l_2,
        dairyList: k0.a1_2<*>,
        selectedAnimalId: k0.a1_2<*>,
        drugName: k0.a1_2<*>,
        dosagePerCow: k0.a1_2<*>,
        viewModel: AnimalTreatmentViewModel,
        navController: i4.z_2,
        delegate: Int
    ) : super(3) {
        this.delegate = delegate
        this.modifier = modifier
        this.dairyList = dairyList
        this.selectedAnimalId = selectedAnimalId
        this.drugName = drugName
        this.dosagePerCow = dosagePerCow
        this.viewModel = viewModel
        this.navController = navController
    }

    // This seven-argument form fixes delegate 0 and takes viewModel before dosagePerCow, unlike
    // the eight-argument form, so positional callers must follow each order.
    constructor(
        modifier: v0.l_2,
        dairyList: k0.a1_2<*>,
        selectedAnimalId: k0.a1_2<*>,
        drugName: k0.a1_2<*>,
        viewModel: AnimalTreatmentViewModel,
        dosagePerCow: k0.a1_2<*>,
        navController: i4.z_2
    ) : super(3) {
        this.delegate = 0
        this.modifier = modifier
        this.dairyList = dairyList
        this.selectedAnimalId = selectedAnimalId
        this.drugName = drugName
        this.viewModel = viewModel
        this.dosagePerCow = dosagePerCow
        this.navController = navController
    }

    fun drawItem(itemScope: a0.g_2, composer: k0.i_2, changed: Int) {
        when (delegate) {
            0 -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as k0.w_2
                    if (skipComposer.D()) {
                        skipComposer.X()
                        return
                    }
                }
                val paddedModifier: v0.l_2 = com.bumptech.glide.f_2.x0(modifier, 0.0f, 24f, 0.0f, 0.0f, 13)
                // && binds before ||, so the button is enabled when dairyList's .a.d parses to 0.
                // It is also enabled when .a.d is filled and either selectedAnimalId and drugName
                // are both filled or the three-value isFilled holds. Example: .a.d "0" enables
                // regardless of the other fields, and .a.d "3" with an animal and a drug filled
                // enables.
                val canContinue = DairyUtils.parseInt((dairyList.value as a2.f0_2).a.d) == 0 ||
                    (DairyUtils.isFilled(selectedAnimalId.value as String?) && DairyUtils.isFilled(drugName.value as String?) ||
                        DairyUtils.isFilled((dairyList.value as a2.f0_2).a.d, selectedAnimalId.value as String?, drugName.value as String?)) &&
                    DairyUtils.isFilled((dairyList.value as a2.f0_2).a.d)
                components.AppComponents.actionButton(paddedModifier, "Continue", ContinueClickAction(viewModel, selectedAnimalId, dairyList, dosagePerCow, drugName, navController, 0), canContinue, 0L, 0L, 0L, null, false, composer, 54, 496)
                return
            }
            1 -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as k0.w_2
                    if (skipComposer.D()) {
                        skipComposer.X()
                        return
                    }
                }
                val paddedModifier: v0.l_2 = com.bumptech.glide.f_2.x0(modifier, 0.0f, 24f, 0.0f, 0.0f, 13)
                // A single dose is enough; more than one also needs the last field filled.
                val canContinue = DairyUtils.isFilled((dairyList.value as a2.f0_2).a.d, selectedAnimalId.value as String?) &&
                    DairyUtils.parseDouble((dairyList.value as a2.f0_2).a.d) >= 1.0 &&
                    (DairyUtils.parseInt((drugName.value as a2.f0_2).a.d) == 1 ||
                        DairyUtils.parseInt((drugName.value as a2.f0_2).a.d) > 1 && DairyUtils.isFilled(dosagePerCow.value as String?))
                // Example: with .a.d and the animal filled and .a.d parsing to at least 1.0, a
                // drugName .a.d that parses to 1 enables. One that parses to 3 also needs
                // dosagePerCow filled, and one that parses to 0 disables. The click action gets
                // dairyList before selectedAnimalId and drugName before dosagePerCow, unlike
                // delegates 0 and 2.
                components.AppComponents.actionButton(paddedModifier, "Continue", ContinueClickAction(viewModel, dairyList, selectedAnimalId, drugName, dosagePerCow, navController, 1), canContinue, 0L, 0L, 0L, null, false, composer, 54, 496)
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
                val paddedModifier: v0.l_2 = com.bumptech.glide.f_2.x0(modifier, 0.0f, 24f, 0.0f, 0.0f, 13)
                // Like delegate 0, but the two-field path also rejects a selectedAnimalId equal to
                // "Milking", and the fallback isFilled takes four values including dosagePerCow.
                // Example: "Milking" with a drug filled enables only if .a.d parses to 0, or if
                // the four-value check holds with .a.d filled.
                val canContinue = DairyUtils.parseInt((dairyList.value as a2.f0_2).a.d) == 0 ||
                    (DairyUtils.isFilled(selectedAnimalId.value as String?) && selectedAnimalId.value != "Milking" && DairyUtils.isFilled(drugName.value as String?) ||
                        DairyUtils.isFilled((dairyList.value as a2.f0_2).a.d, selectedAnimalId.value as String?, dosagePerCow.value as String?, drugName.value as String?)) &&
                    DairyUtils.isFilled((dairyList.value as a2.f0_2).a.d)
                components.AppComponents.actionButton(paddedModifier, "Continue", ContinueClickAction(viewModel, selectedAnimalId, dairyList, dosagePerCow, drugName, navController, 2), canContinue, 0L, 0L, 0L, null, false, composer, 54, 496)
                return
            }
        }
    }

    // o1, o2 and o3 must be an a0.g_2, a k0.i_2 and a Number. All branches forward identically and
    // return cq.n_2.a.
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val unit = cq.n_2.a
        when (delegate) {
            0 -> {
                drawItem(o1 as a0.g_2, o2 as k0.i_2, (o3 as Number).toInt())
                return unit
            }
            1 -> {
                drawItem(o1 as a0.g_2, o2 as k0.i_2, (o3 as Number).toInt())
                return unit
            }
            else -> {
                drawItem(o1 as a0.g_2, o2 as k0.i_2, (o3 as Number).toInt())
                return unit
            }
        }
    }
}
