// Bridge: app.ui.common.CoroutineLauncher is a stand-in name for the Compose resources' stringResource, as the
// decompiled code calls it with an explicit Composer.
package app.ui.common

import androidx.compose.runtime.Composer

object CoroutineLauncher {
    /** stringResource(id). */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = sm.a_2.D0(id, composer)
}
