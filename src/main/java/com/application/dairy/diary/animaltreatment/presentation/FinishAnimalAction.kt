/*
 * When invoked, picks one of two finish paths by mode, logs an analytics event named by the shared
 * name reference, then moves the navigation on. The name is held in a Ref.ObjectRef, so when a
 * path rebuilds it from animalId plus farmSourceId, whoever owns that reference sees the new value
 * too. The event carries Farm_Source_ID, which is TreatmentUtils.cachedLabel, or "Unknown" when
 * that label is null or empty.
 */
package com.application.dairy.diary.animaltreatment.presentation

import analytics.AnalyticsLogger
import app.core.chars.CharChecks
import app.dairy.support.TreatmentUtils
import com.application.dairy.diary.MainApplication
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import i4.*

// Logs the animal event and continues the navigation.
class FinishAnimalAction(
    private val isEdit: Boolean,
    private val name: Ref.ObjectRef<String>,
    private val navController: i4.z_2?,
    private val animalId: String,
    private val farmSourceId: String,
    private val mode: Int
) : Lambda<Unit>(0), Function0<Unit> {

    // Fixes mode at 3, so invoke runs finishForEdit; navController moves to the last parameter
    // here, unlike in the primary constructor.
    constructor(
        isEdit: Boolean,
        name: Ref.ObjectRef<String>,
        animalId: String,
        farmSourceId: String,
        navController: i4.z_2?
    ) : this(isEdit, name, navController, animalId, farmSourceId, 3)

    override fun invoke() {
        // Only mode 3 reaches finishForEdit; every other value, including 0, goes to
        // finishForNewAnimal.
        when (mode) {
            3 -> finishForEdit()
            else -> finishForNewAnimal()
        }
    }

    // Here isEdit true keeps the existing name and navigates to FinishActivity, while isEdit false
    // rebuilds the name; finishForEdit uses the opposite polarity.
    private fun finishForNewAnimal() {
        if (isEdit) {
            val eventName = name.element
            val bundle = AnalyticsLogger.eventBundle(eventName, "event")
            val treatment = TreatmentUtils.cachedLabel
            bundle.putString(
                "Farm_Source_ID",
                if (treatment == null || treatment.length == 0) "Unknown" else TreatmentUtils.cachedLabel
            )
            AnalyticsLogger.logEvent(MainApplication.helper, eventName, bundle)
            if (navController != null) {
                i4.o_2.l(navController, "FinishActivity", null, 6)
            }
        } else {
            // The ID is trimmed, every char that CharChecks.isSeparator accepts is dropped, then
            // farmSourceId is appended; e.g. if only '-' were a separator, " 12-34 " with "F9"
            // gives "1234F9".
            val sanitizedId = animalId.trim().filterNot { CharChecks.isSeparator(it) } + farmSourceId
            name.element = sanitizedId
            val bundle = AnalyticsLogger.eventBundle(name.element, "event")
            val treatment = TreatmentUtils.cachedLabel
            bundle.putString(
                "Farm_Source_ID",
                if (treatment == null || treatment.length == 0) "Unknown" else TreatmentUtils.cachedLabel
            )
            AnalyticsLogger.logEvent(MainApplication.helper, name.element, bundle)
            // This is the only path that calls m() on the controller instead of navigating to
            // FinishActivity; a null controller skips it.
            navController?.m()
        }
    }

    private fun finishForEdit() {
        if (isEdit) {
            val sanitizedId = animalId.trim().filterNot { CharChecks.isSeparator(it) } + farmSourceId
            name.element = sanitizedId
            val bundle = AnalyticsLogger.eventBundle(name.element, "event")
            val treatment = TreatmentUtils.cachedLabel
            bundle.putString(
                "Farm_Source_ID",
                if (treatment == null || treatment.length == 0) "Unknown" else TreatmentUtils.cachedLabel
            )
            AnalyticsLogger.logEvent(MainApplication.helper, name.element, bundle)
            if (navController != null) {
                i4.o_2.l(navController, "FinishActivity", null, 6)
            }
        } else {
            val eventName = name.element
            val bundle = AnalyticsLogger.eventBundle(eventName, "event")
            val treatment = TreatmentUtils.cachedLabel
            bundle.putString(
                "Farm_Source_ID",
                if (treatment == null || treatment.length == 0) "Unknown" else TreatmentUtils.cachedLabel
            )
            AnalyticsLogger.logEvent(MainApplication.helper, eventName, bundle)
            if (navController != null) {
                i4.o_2.l(navController, "FinishActivity", null, 6)
            }
        }
    }
}
