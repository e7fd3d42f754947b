// Bridge: util.AppUtils.toBundle is AndroidX core's bundleOf.
package util

import android.os.Bundle
import androidx.core.os.bundleOf

object AppUtils {
    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
