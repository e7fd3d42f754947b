/*
 * Four callbacks that only log a debug line under the tag MHC. When one is passed as
 * CheckSubmitter's afterAction, it runs on the main thread after the store write and the month's
 * re-read.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation

import android.util.Log

/** The vat upload's callbacks (MonthlyHygieneSyncAction): each vat's entry written; the screen goes on after the last. */
class OnVatCreated private constructor() : () -> Unit {
    override fun invoke() { Log.d("MHC", "vat created") }
    /**
     * The private constructor leaves this shared instance as the only one; the other three classes
     * follow the same pattern.
     */
    companion object { @JvmField val INSTANCE = OnVatCreated() }
}

class OnNewVatCreated private constructor() : () -> Unit {
    override fun invoke() { Log.d("MHC", "vat added") }
    companion object { @JvmField val INSTANCE = OnNewVatCreated() }
}

class OnVatUpdated private constructor() : () -> Unit {
    override fun invoke() { Log.d("MHC", "vat updated") }
    companion object { @JvmField val INSTANCE = OnVatUpdated() }
}

class OnRecordUpdated private constructor() : () -> Unit {
    override fun invoke() { Log.d("MHC", "vat entry updated") }
    companion object { @JvmField val INSTANCE = OnRecordUpdated() }
}
