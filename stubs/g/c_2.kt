// Bridge: g.c_2 is the minified name of a merged androidx.activity.result.contract.ActivityResultContracts class
// whose constructor Int picks the contract; kind 1 is RequestPermission, the one the callers build.
package g

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

typealias c_2 = ActivityResultContract<*, *>

/** The contract of the given kind: 1 = RequestPermission. */
fun c_2(kind: Int): ActivityResultContract<*, *> = when (kind) {
    1 -> ActivityResultContracts.RequestPermission()
    else -> throw IllegalArgumentException("contract kind $kind")
}
