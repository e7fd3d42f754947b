// Bridge: kotlinx.coroutines.c0_2 is a minified class into which R8 merged androidx.compose.animation's
// AnimatedVisibilityKt (k = AnimatedVisibility(visible, modifier, enter, exit, label, content)); the decompiled code
// passes the explicit Composer, $changed and $default arguments, handed on unchanged to the compiled library method.
package kotlinx.coroutines

object c0_2 {
    @JvmStatic
    fun k(vararg args: Any?) {
        k0.ComposeJvm.call("androidx.compose.animation.AnimatedVisibilityKt", "AnimatedVisibility", *args)
    }
}
