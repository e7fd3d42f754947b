// Stand-in for the app-upgrade SDK's listener of the user's answer to an upgrade prompt (see README,
// stubs): it remembers the answer.
package upgradeui

class UpgradeListener {
    @JvmField var upgradeChosen: Boolean? = null

    fun onUpdateClicked() {
        upgradeChosen = true
    }

    fun onLaterClicked() {
        upgradeChosen = false
    }
}
