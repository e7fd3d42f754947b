// Bridge: unit.Density and unit.LayoutDirection are Compose ui-unit's Density and LayoutDirection.
package unit

typealias Density = androidx.compose.ui.unit.Density
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
