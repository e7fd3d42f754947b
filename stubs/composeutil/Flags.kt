// Bridge: composeutil.Flags.updateChangedFlags is the Compose runtime's updateChangedFlags, which a restart lambda
// applies to the $changed flags it hands back to its function.
package composeutil

object Flags {
    /** updateChangedFlags(flags). */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = bm.i_2.W(flags)
}
