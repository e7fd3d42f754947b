/*
 * Returns an item's description and throws NullPointerException when that description is null.
 */
package com.application.dairy.diary.allalix.presentation

import app.selection.Item

object ItemDescriptionSelector : Function1<Item, String> {
    override fun invoke(p1: Item): String {
        return p1.description!!
    }
}
