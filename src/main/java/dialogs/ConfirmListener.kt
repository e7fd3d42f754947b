package dialogs

/** The answer to a confirmation: yes or no. */
fun interface ConfirmListener {
    fun onConfirm(confirmed: Boolean)
}
