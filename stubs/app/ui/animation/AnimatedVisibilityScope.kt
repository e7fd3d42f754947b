// Bridge: app.ui.animation.AnimatedVisibilityScope is a stand-in name for androidx.compose.animation
// AnimatedVisibilityScope.
package app.ui.animation

typealias AnimatedVisibilityScope = androidx.compose.animation.AnimatedVisibilityScope
