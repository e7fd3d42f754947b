package com.application.dairy.diary.allalix.presentation

import app.land.ElrinexActions

/**
 * The land application's product list, a product not listed (kind 0: Add Custom Product, kind 1: the "New..."
 * row): the application's product becomes "New...", whose name the form then asks for, and the list closes.
 */
class AddProductClick(
    private val elrinexActions: ElrinexActions,
    private val navController: i4.z_2,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        elrinexActions.productName = "New..."
        elrinexActions.selectedProduct = null
        navController.popBackStack()
    }
}
