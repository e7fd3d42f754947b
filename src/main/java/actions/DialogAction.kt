package actions

import functions.AfterAction

/** An action of a dialog or of a link in its text: [kind] tells which; [perform] runs it. */
interface DialogAction : AfterAction {
    val kind: Int

    fun perform()
}
