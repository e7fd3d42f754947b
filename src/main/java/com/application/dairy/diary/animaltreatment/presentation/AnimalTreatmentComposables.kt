package com.application.dairy.diary.animaltreatment.presentation

import java.text.SimpleDateFormat

/** The members of the minifier's merged helper class AnimalTreatmentComposables that the app calls. */
object AnimalTreatmentComposables {
    /** [time] formatted with [format]; [expression] names the call in the null check. */
    @JvmStatic
    fun formatTime(time: Long, format: SimpleDateFormat, expression: String): String =
        checkNotNull(format.format(time)) { expression }

    /** [parts] joined as text (a date's day, "/", month, "/", year). */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
    /** startReplaceableGroup(key1); columnMeasurePolicy(arrangement, alignment); startReplaceableGroup(key2). */
    @JvmStatic
    fun columnPolicyInGroups(
        c1: androidx.compose.runtime.Composer, key1: Int, arrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
        alignment: androidx.compose.ui.Alignment.Horizontal, c2: androidx.compose.runtime.Composer, key2: Int,
    ): androidx.compose.ui.layout.MeasurePolicy {
        c1.startReplaceableGroup(key1)
        val policy = z.z_2.a(arrangement, alignment, c2)
        c2.startReplaceableGroup(key2)
        return policy
    }

    /** startReplaceableGroup(key) (a Column's), then [modifier] as it is. */
    @JvmStatic
    fun startColumnGroup(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier, key: Int): androidx.compose.ui.Modifier {
        composer.startReplaceableGroup(key)
        return modifier
    }

    /** A new mutableStateOf([value]), remembered in the current slot. */
    @JvmStatic
    fun rememberIntState(value: Int, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.MutableState<Int> {
        val state = androidx.compose.runtime.mutableStateOf(value)
        composer.updateRememberedValue(state)
        return state
    }

    /** The four ends of a layout, then endRestartGroup() (h0.m). */
    @JvmStatic
    fun endAndRestartGroup(composer: androidx.compose.runtime.Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean): androidx.compose.runtime.ScopeUpdateScope? =
        h0.m(composer, a, b, c, d)
}
