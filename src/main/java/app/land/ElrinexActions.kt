package app.land

import block.Item
import land.ProductRecord
import sobject.SObjectParser

/**
 * The land application being recorded: its type (ApplicationTypeOptions) and where it went (selectedOption 0:
 * the paddocks in selectedItems; else a location: its description, or for Grazing / Feed the place it was fed
 * at, selectedSubOption), which the first step (AppUtils.allaLixScreen) shows; its step (the application type's
 * form), the location's text, and the product details that a change of step clears (ActionLambda kind 4); the
 * form's date (year -1: none stored), category, method, quantity, count and notes that ApplicationFormState is
 * seeded from, and the products added to the application (ProductRecord rows).
 */
class ElrinexActions {
    @JvmField var applicationType: String = ""
    @JvmField var selectedOption: Int = 0
    @JvmField var selectedSubOption: Int = -1
    @JvmField var selectedItems: HashSet<Item>? = null
    @JvmField var locationDescription: String = ""
    @JvmField var windSpeed: String = ""
    @JvmField var windDirection: String = ""
    @JvmField var selectedStep: SObjectParser? = null
    @JvmField var elrinexText: String = ""
    @JvmField var productName: String = ""
    @JvmField var productId: String = ""
    @JvmField var rate: String = ""
    @JvmField var unit: String = ""
    @JvmField var comments: String = ""
    @JvmField var startDate: String = ""
    @JvmField var endDate: String = ""
    @JvmField var quantity: String = ""
    @JvmField val selectedPaddocks: MutableList<Any?> = ArrayList()
    @JvmField val nutrients: MutableList<Any?> = ArrayList()
    @JvmField var selectedProduct: AgriProductRequest? = null
    @JvmField var selectedProductIndex: Int = -1
    @JvmField var selectedUnitIndex: Int = -1
    @JvmField var selectedMethodIndex: Int = -1
    @JvmField var selectedIndex: Int = 0
    @JvmField var year: Int = -1
    @JvmField var month: Int = 0
    @JvmField var day: Int = 0
    @JvmField var category: String = ""
    @JvmField var otherCategory: String = ""
    @JvmField var newProductName: String = ""
    @JvmField var count: String = ""
    @JvmField var method: String = ""
    @JvmField var notes: String = ""
    @JvmField val products: ArrayList<ProductRecord> = ArrayList()

    /** The step picked. */
    fun currentSelection(): SObjectParser = selectedStep!!

    /** The step picked, if any. */
    fun findStep(): SObjectParser? = selectedStep
}
