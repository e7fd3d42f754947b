// Bridge: y.l_2 is the minified name of foundation's InteractionSource and y.m_2 of MutableInteractionSource.
package y

typealias l_2 = androidx.compose.foundation.interaction.InteractionSource
typealias m_2 = androidx.compose.foundation.interaction.MutableInteractionSource
