// Bridge: eg.a_2 is a minified class into which the minifier merged small library singletons, picked by a kind
// number; kind 7 is the Compose runtime's empty-slot sentinel (Composer.Empty), which rememberedValue() returns
// for a slot that holds nothing yet.
package eg

import androidx.compose.runtime.Composer

fun a_2(kind: Int): Any {
    require(kind == 7) { "eg.a_2 kind $kind" }
    return Composer.Empty
}
