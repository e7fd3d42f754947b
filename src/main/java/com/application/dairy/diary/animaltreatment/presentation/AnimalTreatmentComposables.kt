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
}
