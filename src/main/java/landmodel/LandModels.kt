package landmodel

/**
 * The nutrient card's names (ComposeLambda kind 11) for AllaLix.products' pairs: a product line of the
 * application and the product with its nutrient percentages.
 */
typealias ApplicationProduct = land.ProductApplication
typealias NutrientInfo = app.land.AgriProductRequest
