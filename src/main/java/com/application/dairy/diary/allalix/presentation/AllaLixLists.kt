package com.application.dairy.diary.allalix.presentation

/**
 * The land application's list handlers under the names CompositeLambda 12 and 13 give them: the type list's
 * (ComposeLambda kind 13's AvailableTypesHandler) and the wind direction list's (kind 14's WindDirectionHandler).
 */
typealias AllaLixState = AvailableTypesHandler
typealias AllaLixForm = WindDirectionHandler
