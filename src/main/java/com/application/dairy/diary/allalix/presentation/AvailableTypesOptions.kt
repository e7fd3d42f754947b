package com.application.dairy.diary.allalix.presentation

/** The product types that the custom product's Available Types list offers (AddElrinexViewModel.productType's names). */
object AvailableTypesOptions {
    @JvmField
    val types: List<String> = listOf("Fertiliser Product", "Agrichemical Product", "Feed Product")
}
