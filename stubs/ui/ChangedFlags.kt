// Bridge: ui.ChangedFlags.update is Compose runtime's updateChangedFlags (the same as bm.i_2.W), which a restart
// lambda applies to the $changed it hands back to its composable.
package ui

object ChangedFlags {
    @JvmStatic
    fun update(flags: Int): Int = bm.i_2.W(flags)
}
