// Bridge: ui.Modifier is a stand-in name for androidx.compose.ui.Modifier and ui.ModifierCompanion for its
// companion (instance / INSTANCE = Modifier); v0.Modifier is the same type under the minified package.
package ui

typealias Modifier = androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField val instance: androidx.compose.ui.Modifier.Companion = androidx.compose.ui.Modifier
    @JvmField val INSTANCE: androidx.compose.ui.Modifier.Companion = androidx.compose.ui.Modifier
}

/** The empty Modifier (the companion object) that modifier chains start from. */
@JvmField val EmptyModifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
