package com.application.dairy.diary.monthlyhyginecheck.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The hygiene check form's list of entries, which LandActionCallback branch 2 edits in place (removing one). */
class HygieneCheckFormState(@JvmField val entries: MutableState<MutableList<Any?>> = mutableStateOf(mutableListOf()))
