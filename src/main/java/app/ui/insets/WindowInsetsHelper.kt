package app.ui.insets

import android.view.WindowInsetsController

object WindowInsetsHelper {
    /** Light status-bar icons, readable on the green bar. */
    @JvmStatic
    fun configure(controller: WindowInsetsController) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
}
