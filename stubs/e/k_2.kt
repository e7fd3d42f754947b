// Bridge: e.k_2 is the minified name of androidx.activity.compose.LocalActivityResultRegistryOwner (a = the
// object itself).
package e

import androidx.activity.compose.LocalActivityResultRegistryOwner

object k_2 {
    @JvmField val a = LocalActivityResultRegistryOwner
}
