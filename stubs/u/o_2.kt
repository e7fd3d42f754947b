// Bridge: u.o_2 is the minified name of Compose animation's AnimatedVisibilityScope, the receiver of an
// AnimatedVisibility's content.
package u

typealias o_2 = androidx.compose.animation.AnimatedVisibilityScope
