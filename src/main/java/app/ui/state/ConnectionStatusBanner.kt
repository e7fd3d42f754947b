package app.ui.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.dialog.offlineDialog
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** The bar under a refreshing list that tells the device is offline (DialogContent's "You're offline"). */
@Composable
fun ConnectionStatusBanner() {
    Box(Modifier.fillMaxWidth().background(colorResource(R.color.yellow_light)).padding(8.dp), contentAlignment = Alignment.Center) {
        offlineDialog()
    }
}
