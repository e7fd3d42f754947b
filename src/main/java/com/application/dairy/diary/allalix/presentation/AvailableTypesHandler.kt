package com.application.dairy.diary.allalix.presentation

/** What the Available Types list (ComposeLambda kind 13) calls with the application type picked. */
typealias AvailableTypesHandler = (String) -> Unit
