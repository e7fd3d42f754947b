// Piece of app.delivery.ui.AppUtils: the Material theme overlay attribute (library); the land application's
// first step (allaLixScreen, TypeAndApplicationRow) moved to AppUtils.main.kt.
package app.delivery.ui

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

public object AppUtils {
    @JvmField
    public val themeOverlayAttrs = intArrayOf(R.attr.materialThemeOverlay)

}
