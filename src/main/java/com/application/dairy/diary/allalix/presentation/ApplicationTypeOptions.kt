package com.application.dairy.diary.allalix.presentation

/** The land application types that the Application Type field offers (AllaLix.applicationTypeLabel's names). */
object ApplicationTypeOptions {
    @JvmField
    val types: List<String> = listOf("Fertiliser Application", "Effluent Application", "Agrichemical Spray", "Grazing / Feed")
}
