/*
 * Predicate that accepts every modal bottom-sheet value except HalfExpanded, so both Hidden and
 * Expanded pass.
 */
package com.application.dairy.diary.montlynumber.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
object SheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue) = it != ModalBottomSheetValue.HalfExpanded
}
