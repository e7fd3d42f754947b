package com.application.dairy.diary.allalix.presentation

/** What the wind direction list (ComposeLambda kind 14) calls with the direction picked. */
typealias WindDirectionHandler = (String) -> Unit
