package app.core.chars

/** The character test of FinishAnimalAction's event names. */
object CharChecks {
    /** Whether [c] is white space, which an event name drops. */
    @JvmStatic
    fun isSeparator(c: Char): Boolean = c.isWhitespace()
}
