package com.application.dairy.diary.allalix.presentation

import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import forms.ProductInfo
import viewmodel.NonRvmState

/**
 * A tap on a product of the non-RVM search ([kind] 4): the first "Other" asks for the product's name in the search
 * field (v6.d_2.a), the second puts "Other" with that name on the treatment; any other product goes on it at once,
 * the search keeping its text for the next one. Then the search closes.
 */
class k3_2(private val vm: NonRvmState, private val search: v6.d_2, private val navController: NavHostController, private val kind: Int) :
    (String) -> Unit {
    override fun invoke(name: String) {
        val product = vm.products.value.firstOrNull { it.name == name } ?: ProductInfo(name)
        if (name == "Other") {
            if (!search.a.value) {
                search.a.value = true
                search.f.value = TextFieldValue("")
                return
            }
            val typed = search.f.value.text.trim()
            if (typed.isEmpty()) return
            vm.addDrug(product.copy(otherName = typed))
        } else {
            vm.productSearch = search.f.value.text
            vm.addDrug(product)
        }
        navController.popBackStack()
    }
}
