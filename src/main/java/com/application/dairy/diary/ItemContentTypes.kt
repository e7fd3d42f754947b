package com.application.dairy.diary

/** The content types of the paddock search list's rows (LambdaDispatcher kind 9): filtered results and all entries. */
object ItemContentTypes {
    @JvmField val filtered: (Int, Any?) -> Any? = { _, _ -> "filtered" }
    @JvmField val unfiltered: (Int, Any?) -> Any? = { _, _ -> "unfiltered" }
}
