// Bridge: r0.c_2 is the minified name of androidx.compose.runtime.internal.ComposableLambda (the runtime's
// ComposableLambdaImpl). It is a class here, because Java code uses it as a type: it wraps the runtime's lambda
// and hands every invoke on to it; it is also the function types of a composable lambda with one and two
// parameters, as the lists' item contents are called.
package r0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class c_2(private val lambda: ComposableLambda) : ComposableLambda by lambda,
    Function3<Any?, Composer, Int, Any?>, Function4<Any?, Any?, Composer, Int, Any?>
