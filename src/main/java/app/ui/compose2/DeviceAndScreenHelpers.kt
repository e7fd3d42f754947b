package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import prefs.PreferenceUtils

object DeviceAndScreenHelpers {
    /** Remembers the selected My Farm tab. */
    @JvmStatic
    fun saveMyFarmTab(tab: Int) {
        PreferenceUtils.getEncryptedPreferences().edit().putInt("shared_pref_my_farm_tab", tab).apply()
    }

    /** A row of the preferences page that opens [name]'s page. */
    @Composable
    fun renderSettingsRow(name: String, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(name, Modifier.weight(1f), color = colorResource(R.color.grey_dark_text), style = MaterialTheme.typography.body1)
            Text("›", color = colorResource(R.color.grey_dark_text), style = MaterialTheme.typography.h6)
        }
        Divider()
    }
}
