/*
 * Predicate that keeps farms whose type ends with internal, ignoring letter case.
 */
package com.application.dairy.diary.montlynumber.presentation

import model.FarmInformation

val InternalFarmFilter: (FarmInformation) -> Boolean = {
    it.type.endsWith("internal", true)
}
