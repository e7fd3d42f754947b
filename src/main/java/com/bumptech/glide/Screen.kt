package com.bumptech.glide

/** The routes that a land application's product page opens. */
sealed class Screen(val route: String) {
    /** The products of the application's type to pick from. */
    object CustomProductsScreen : Screen("la_custom_products")
}
