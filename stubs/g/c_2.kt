// Bridge: g.c_2 is the minified name of a merged androidx.activity.result.contract.ActivityResultContracts class
// whose constructor Int picks the contract; kind 1 is RequestPermission, the one the callers build. Java builds
// it with `new g.c_2(1)`, so it is a class that hands every call on to the chosen contract.
package g

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
class c_2<I, O>(kind: Int) : ActivityResultContract<I, O>() {
    private val contract: ActivityResultContract<I, O> = when (kind) {
        1 -> ActivityResultContracts.RequestPermission()
        else -> throw IllegalArgumentException("contract kind $kind")
    } as ActivityResultContract<I, O>

    override fun createIntent(context: Context, input: I): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): O = contract.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? =
        contract.getSynchronousResult(context, input)
}
