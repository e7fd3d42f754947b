// Bridge: g0.l3_2 is the minified name of Compose Material's InputPhase (internal to the library), the state
// of a text field's label transition; the constants keep the library's order, which the callers switch on.
package g0

enum class l3_2 {
    /** The field is focused. */
    Focused,

    /** The field is not focused and its text is empty. */
    UnfocusedEmpty,

    /** The field is not focused and its text is not empty. */
    UnfocusedNotEmpty,
}
