// Bridge: y0 holds the minified names of Compose UI's focus package; y0.e_2 is FocusManager.
package y0

typealias e_2 = androidx.compose.ui.focus.FocusManager
