package com.application.dairy.diary.allalix.presentation

/** The directions the wind can come from that the spray's wind direction list offers. */
object WindDirectionOptions {
    @JvmField
    val directions: List<String> = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
}
