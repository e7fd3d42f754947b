package com.bumptech.glide

import androidx.compose.foundation.border

/** The members of the minifier's merged class e_2 (outlines of the app's code) that the app calls. */
object e_2 {
    // Diary to-do (todo): the suspend blocks' first step.
    /** Throws the failure a suspend block was resumed with, if it was (Result.throwOnFailure). */
    @JvmStatic
    fun G0(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }

    /** [e] as a failed result (Result.failure, boxed), as a runCatching step gives it. */
    @JvmStatic
    fun C(e: Throwable): Any = Result.failure<Any?>(e)

    // Land application
    /** Modifier.border(width dp, color, shape). */
    @JvmStatic
    fun z(modifier: androidx.compose.ui.Modifier, width: Float, color: Long, shape: androidx.compose.ui.graphics.Shape): androidx.compose.ui.Modifier =
        modifier.border(androidx.compose.ui.unit.Dp(width), androidx.compose.ui.graphics.Color(color.toULong()), shape)

    /**
     * The link that adds a product to a land application of [step], [count] products in: "Add Fertiliser
     * Product +", then "Add Another Fertiliser Product (Optional) +" (effluent, feed and agrichemical alike).
     * A dose ([isDosingMode]) is added instead of a product.
     */
    @JvmStatic
    fun O(step: sobject.SObjectParser?, count: Int, isDosingMode: Boolean): String {
        val kind = when (step) {
            is app.land.ProductStep -> "Effluent"
            is app.land.ProductDetailStep -> "Fertiliser"
            is app.land.ProductQuantityStep -> "Feed"
            is app.land.AddProductFormStep -> "Agrichemical"
            else -> ""
        }
        val what = (if (kind.isEmpty()) "" else "$kind ") + if (isDosingMode) "Dose" else "Product"
        return if (count == 0) "Add $what +" else "Add Another $what (Optional) +"
    }
}
