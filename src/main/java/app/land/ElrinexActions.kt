package app.land

import sobject.SObjectParser

/**
 * The land application being recorded: its step (the application type's form), the paddocks' text, and the
 * product details that a change of step clears. Brought in with ActionLambda (kind 4) as far as it compiles;
 * the land application job (issue 16) completes it.
 */
class ElrinexActions {
    @JvmField var selectedStep: SObjectParser? = null
    @JvmField var elrinexText: String = ""
    @JvmField var productName: String = ""
    @JvmField var productId: String = ""
    @JvmField var rate: String = ""
    @JvmField var unit: String = ""
    @JvmField var comments: String = ""
    @JvmField var startDate: String = ""
    @JvmField var endDate: String = ""
    @JvmField var quantity: Int = 0
    @JvmField val selectedPaddocks: MutableList<Any?> = ArrayList()
    @JvmField val nutrients: MutableList<Any?> = ArrayList()
    @JvmField var selectedProduct: Any? = null
    @JvmField var selectedProductIndex: Int = -1
    @JvmField var selectedUnitIndex: Int = -1
    @JvmField var selectedMethodIndex: Int = -1

    /** The step picked. */
    fun currentSelection(): SObjectParser = selectedStep!!
}
