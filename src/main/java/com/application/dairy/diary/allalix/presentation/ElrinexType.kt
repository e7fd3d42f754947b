package com.application.dairy.diary.allalix.presentation

/** The kind of a paddock the add form creates, as its Block_Type__c. */
enum class ElrinexType(@JvmField val blockType: String) {
    Default("Paddock"),
}
