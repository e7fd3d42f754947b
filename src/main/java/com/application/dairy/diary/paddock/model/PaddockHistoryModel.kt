package com.application.dairy.diary.paddock.model

/** One entry of a paddock's history: when it was applied ([sortDate], in milliseconds) and when the paddock is clear again ([clearDate], ISO date-time). */
open class PaddockHistoryModel(@JvmField var sortDate: Long = 0L, @JvmField var clearDate: String = "")
