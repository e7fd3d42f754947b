// Bridge: r0.c_2 is the minified name of androidx.compose.runtime.internal.ComposableLambda (the runtime's
// ComposableLambdaImpl). It is a class here, because Java code uses it as a type: it wraps the runtime's lambda
// and hands every invoke on to it.
package r0

import androidx.compose.runtime.internal.ComposableLambda

class c_2(private val lambda: ComposableLambda) : ComposableLambda by lambda
