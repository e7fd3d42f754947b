package land

import app.land.AgriProductRequest

/**
 * A product added to the land application being recorded (ElrinexActions.products): its name, the amount
 * applied with its unit, the rate and the method (label) it was given with, and the product record itself.
 * ApplicationFormState checks each one has a name and an amount.
 */
class ProductRecord(
    @JvmField var name: String = "",
    @JvmField var amount: String = "",
    @JvmField var unit: String = "",
    @JvmField var rate: String = "",
    @JvmField var label: String = "",
    @JvmField var product: AgriProductRequest? = null,
)
