package com.application.dairy.diary.animaltreatment.models

/**
 * A field of an object's describe (the metadata soups), as gson reads it: its API name and, for a pick list,
 * its entries, each a map with "label" and "value".
 */
data class FieldsItem(
    @JvmField val name: String? = null,
    @JvmField val type: String? = null,
    @JvmField val picklistValues: List<Any?>? = null,
)
