// Bridge: modifier.UiModifier is Compose's Modifier under an invented name.
package modifier

typealias UiModifier = androidx.compose.ui.Modifier
