package com.application.dairy.diary.customproduct

/** The custom product form's state under the name CompositeLambda 9 gives it: CustomProductViewModel (its product type). */
typealias CustomProductState = CustomProductViewModel
