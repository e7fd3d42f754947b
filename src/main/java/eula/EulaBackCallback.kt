package eula

import androidx.activity.OnBackPressedCallback

/** Back does nothing on the EULA: the user accepts or declines. */
class EulaBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}
