package com.application.dairy.diary.landapplication.presentation

/** What a paddock picked from the recently used list (PaddockListSection) goes to. */
fun interface ElrinexSelectionHandler {
    fun onSelect(item: Any?)
}
