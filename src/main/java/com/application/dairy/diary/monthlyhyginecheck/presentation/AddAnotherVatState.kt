package com.application.dairy.diary.monthlyhyginecheck.presentation

/** The form state of one vat of the monthly hygiene check; the vats are listed by [name]. */
open class AddAnotherVatState(@JvmField var name: String? = null)
