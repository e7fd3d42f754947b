package com.bumptech.glide

/** The members of the minifier's merged class e_2 (outlines of the app's code) that the app calls. */
object e_2 {
    // Diary to-do (todo): the suspend blocks' first step.
    /** Throws the failure a suspend block was resumed with, if it was (Result.throwOnFailure). */
    @JvmStatic
    fun G0(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
