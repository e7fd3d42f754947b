// Bridge: compat.ReceiverCompat is AndroidX's ContextCompat receiver registration.
package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

object ReceiverCompat {
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) =
        ContextCompat.registerReceiver(context, receiver, filter, flags)
}
